package com.app.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.h.a.z.u.df.PluginConfig;

/**
 * RATE opens the game's page in the store app, or on the store's web site where no store app
 * takes it, and then answers as a cancel does.
 */
class ExitRateListener extends ExitCancelListener implements DialogInterface.OnClickListener
{
	ExitRateListener(ExitDialogTask task, Facade.ICallbackListener onCancel)
	{
		super(task, onCancel);
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Activity activity = Facade.getActivity();
		String page = "details?id=" + activity.getPackageName();
		try
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PluginConfig.GOOGLE_MARKET + page)).setPackage(PluginConfig.GOOGLE_PLAY_STORE_PACKAGE));
		}
		catch (ActivityNotFoundException e)
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PluginConfig.GOOGLE_MARKET_HTTPS + page)));
		}
		onCancel(dialog);
	}
}
