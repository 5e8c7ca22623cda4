package com.app.sdk;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Takes the search key, so that only the dialog's buttons close it.
 */
class BillingKeyListener implements DialogInterface.OnKeyListener
{
	final BillingDialogTask task;

	BillingKeyListener(BillingDialogTask task)
	{
		this.task = task;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
