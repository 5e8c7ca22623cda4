package com.app.sdk;

import android.content.Context;

import com.h.a.z.u.df.PluginConfig;
import com.h.a.z.u.u.PluginUtils;

/**
 * The SDK's own cloud client. Its address is PluginConfig.CLOUD_API_URL: while that is empty it
 * reaches nothing.
 */
public class IvyCloud
{
	private static IvyCloud instance;

	public static IvyCloud Instance()
	{
		if (instance == null)
			instance = new IvyCloud();
		return instance;
	}

	public void onCreate(Context ctx)
	{
		PluginUtils.println("Cloud : " + (PluginConfig.HAS_RANK ? PluginConfig.CLOUD_API_URL : "none"));
	}
}
