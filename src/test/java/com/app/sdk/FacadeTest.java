/*
 * Exercises Facade under Robolectric. Every public Facade call only posts a task to the main
 * looper, so each test idles that looper, directly or through shown and click, before it checks
 * dialogs, started activities, logs, notifications or the game listener. The listener writes each
 * event into heard as a string, so both the order and the count of callbacks are checked by list
 * equality. Dialog tests call init first, because the dialogs answer through the callback that
 * init registers.
 */
package com.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.h.a.z.u.df.PluginConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacadeTest
{
	/**
	 * Game listener events in arrival order: "cancel" for onCancel, and "id:result" for a billing
	 * answer, e.g. "7:0".
	 */
	private final List<String> heard = new ArrayList<>();
	private Activity activity;
	private Facade facade;

	@Before
	public void setUp()
	{
		// A fresh activity for each test; the Facade constructor stores it in a static field, so
		// each setUp replaces the previous test's activity.
		activity = Robolectric.setupActivity(Activity.class);
		facade = new Facade(activity, new Facade.ICallbackListener()
		{
			public void onCancel()
			{
				heard.add("cancel");
			}

			public void onBillingResult(int billingId, int result)
			{
				heard.add(billingId + ":" + result);
			}
		});
	}

	private AlertDialog shown()
	{
		// Runs the posted tasks first; without this idle the dialog would not have been created
		// yet.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Idles after the click so that tasks posted by the button handler run before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initUnpacksTheGamesAssetsLogsAndReportsSuccessOnceTheCallbackIsSet()
	{
		// Records whether initCallback was already set when success ran, so "success true" proves
		// that registration comes before success.
		facade.init(() -> heard.add("success " + (facade.initCallback != null)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("success true"), heard);
		assertTrue(PluginConfig.hasInit());
		// Checks the newest log line under the tag "SDK".
		assertEquals("Nimbus Sdk Initialize.", ShadowLog.getLogsForTag("SDK").get(ShadowLog.getLogsForTag("SDK").size() - 1).msg);
	}

	@Test
	public void initWithoutListenerStillCompletes()
	{
		// A null listener must not stop init from registering the callback.
		facade.init(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(facade.initCallback != null);
	}

	@Test
	public void exitDialogRateBackAndYes()
	{
		facade.init(null);
		View button = new View(activity);
		facade.setExitButton(button);
		button.performClick();
		AlertDialog dialog = shown();
		assertEquals("EXIT", shadowOf(dialog).getTitle());
		// The negative button is "rate": it opens the game's details page as a market: link,
		// restricted to the store app's package.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.game", store.getDataString());
		assertEquals("com.android.vending", store.getPackage());

		facade.showExitDialog();
		shown().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		// Rate also answers onCancel, so after this second dialog is cancelled there are two
		// entries.
		assertEquals(Arrays.asList("cancel", "cancel"), heard);

		facade.showExitDialog();
		click(shown(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// Exiting finishes the activity without calling the listener, so the count stays at 2.
		assertEquals(2, heard.size());
	}

	@Test
	public void rateOpensTheStoresWebPageWithoutTheStoreApp()
	{
		String page = "https://play.google.com/store/apps/details?id=com.example.game";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		// Only a browser resolves the web page, and checkActivities makes an unresolvable start
		// fail, so the market link cannot open and the web page is started instead.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		facade.init(null);
		facade.showExitDialog();
		click(shown(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(Arrays.asList("cancel"), heard);
	}

	@Test
	public void billingReportsEachAnswerForItsId()
	{
		facade.init(null);
		// Positive, neutral and negative map to BILLING_PAID 0, BILLING_FAILED 1 and
		// BILLING_CANCELLED 2, in the order the final list shows.
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE })
		{
			facade.pay(7);
			AlertDialog dialog = shown();
			assertEquals("Do Billing ID : 7", shadowOf(dialog).getMessage());
			// The dialog cannot be cancelled, so only one of its buttons can answer it.
			assertFalse(shadowOf(dialog).isCancelable());
			click(dialog, button);
		}
		assertEquals(Arrays.asList("7:0", "7:1", "7:2"), heard);
	}

	@Test
	public void boostEndsOtherAppsBackgroundProcesses()
	{
		ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("other", 2, new String[] { "com.other.app" });
		// The game's own process is listed too; the check is that the package last passed to
		// killBackgroundProcesses is the other app's.
		ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo("game", 1, new String[] { activity.getPackageName() });
		ActivityManager manager = activity.getSystemService(ActivityManager.class);
		shadowOf(manager).setProcesses(Arrays.asList(other, own));
		facade.boost();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.other.app", shadowOf(manager).getBackgroundPackage());
	}

	@Test
	public void notifShowsTitleTextAndTicker()
	{
		facade.notif("Title", "Desc", "Tip");
		shadowOf(Looper.getMainLooper()).idle();
		// The first posted notification; startNotif puts desc into its text and tip into its
		// ticker.
		Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Desc", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Tip", notification.tickerText);
	}
}
