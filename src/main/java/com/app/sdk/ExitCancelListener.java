/*
 * Passes the exit dialog's cancel on to the given callback's onCancel; ExitRateListener reuses it
 * to answer after opening the store page.
 */
package com.app.sdk;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnCancelListener
{
	final ExitDialogTask task;
	private final Facade.ICallbackListener onCancel;

	ExitCancelListener(ExitDialogTask task, Facade.ICallbackListener onCancel)
	{
		this.task = task;
		this.onCancel = onCancel;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		this.onCancel.onCancel();
	}
}
