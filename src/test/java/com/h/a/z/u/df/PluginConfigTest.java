/*
 * Tests PluginConfig's loading of a zipped asset archive, its numbered settings and its stored
 * properties and payment data. The setup builds a Facade only to set its static activity and
 * editor, which getDB and putDB use for reads and writes.
 */
package com.h.a.z.u.df;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.app.sdk.Facade;
import com.h.a.z.u.ad.IAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PluginConfigTest
{
	private Activity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.setupActivity(Activity.class);
		// A null listener is enough here, because nothing in these tests fires a Facade callback.
		new Facade(activity, null);
	}

	@Test
	public void loadKillsTheProcessWithoutConfThenUnpacksFilesAssetsZip() throws Exception
	{
		File zip = new File(activity.getFilesDir(), "assets.zip");
		// An empty assets.zip holds no conf entry, so load ends the process and init stays unset.
		new FileOutputStream(zip).close();
		PluginConfig.load(activity);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(PluginConfig.hasInit());

		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("raw/cf"));
		}
		// Loading through the application context works too; an empty raw/cf entry gives the conf
		// data "{}" and can be found with a leading slash.
		PluginConfig.load(activity.getApplicationContext());
		assertTrue(PluginConfig.hasInit());
		assertEquals("{}", PluginConfig.getConfData());
		assertNotNull(PluginConfig.getAssets(activity, "/raw/cf"));
	}

	@Test
	public void settingsByIndexPositionAndModeAndSaved()
	{
		assertEquals(2, PluginConfig.getSetting(activity, PluginConfig.SETTING_IDX.PUSH));
		assertEquals(0, PluginConfig.getSetting(activity, PluginConfig.SETTING_IDX.BANNER));
		assertEquals(7, PluginConfig.getSetting(activity, PluginConfig.SETTING_IDX.KEEP_SERVICE, 7));

		// An exit ad mode of NONE reads back as 0 through EXIT_AD.
		PluginConfig.setSetting(activity, IAd.AD_POS.GAME_EXIT, IAd.INTERSTITIAL_MODE.NONE);
		PluginConfig.setSetting(activity, PluginConfig.SETTING_IDX.FREECOIN, 11);
		assertEquals(0, PluginConfig.getSetting(activity, PluginConfig.SETTING_IDX.EXIT_AD));
		assertEquals(11, PluginConfig.getSetting(activity, PluginConfig.SETTING_IDX.FREECOIN));
		PluginConfig.setSetting(activity, PluginConfig.SETTING_IDX.KEEP_SERVICE, 5);
		// Changing KEEP_SERVICE leaves PUSH at 2, so each setting is kept on its own.
		assertEquals(2, PluginConfig.getSetting(activity, PluginConfig.SETTING_IDX.PUSH));

		PluginConfig.saveSetting(activity, "301111111100011");
		assertEquals("301111111100011", Facade.getDB().getString(".CONF_SETTING", null));
		// Once a setting string is saved, KEEP_SERVICE is read from it and the default of 7 no
		// longer applies.
		assertEquals(1, PluginConfig.getSetting(activity, PluginConfig.SETTING_IDX.KEEP_SERVICE, 7));
	}

	@Test
	public void propertiesAreKeptUnderPropsAndPaymentDataIsReadBack() throws Exception
	{
		PluginConfig.setProperties(new JSONObject("{\"level\":5,\"name\":\"x\"}"));
		assertEquals(5, PluginConfig.getProperty("level", 0));
		assertEquals("y", PluginConfig.getProperty("other", "y"));
		// Properties are saved as JSON under "_PROPS".
		assertEquals("x", new JSONObject(Facade.getDB().getString("_PROPS", "{}")).getString("name"));

		Facade.putDB("ORIGIN_PAYMENT_DATA", "{\"1\":\"gems\"}");
		assertEquals("gems", PluginConfig.getPaymentData().getString("1"));
		JSONObject payment = new JSONObject("{\"1\":\"coins\"}");
		PluginConfig.setPaymentData(payment);
		assertSame(payment, PluginConfig.getPaymentData());
		// Once set, the same payment object is returned from both getters, not the stored string.
		assertSame(payment, PluginConfig.getOriginPaymentData(activity));
	}
}
