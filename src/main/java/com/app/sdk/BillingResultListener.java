package com.app.sdk;

import android.content.DialogInterface;

/**
 * A billing dialog's button: reports its result for the billing id to the game.
 */
class BillingResultListener implements DialogInterface.OnClickListener
{
	final BillingDialogTask task;
	private final int billingId;
	private final int result;

	BillingResultListener(BillingDialogTask task, int billingId, int result)
	{
		this.task = task;
		this.billingId = billingId;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.task.facade.initCallback.onBillingResult(this.billingId, this.result);
	}
}
