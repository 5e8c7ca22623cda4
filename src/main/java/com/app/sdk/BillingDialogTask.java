package com.app.sdk;

import android.app.AlertDialog;

class BillingDialogTask implements Runnable
{
	final Facade facade;
	private final int billingId;

	BillingDialogTask(Facade facade, int billingId)
	{
		this.facade = facade;
		this.billingId = billingId;
	}

	@Override
	public void run()
	{
		// Not cancelable, so back does not cancel it; keys still reach BillingKeyListener. Only
		// the key handler lacks billingId.
		new AlertDialog.Builder(Facade.getActivity()).setTitle("Do Billing").setMessage("Do Billing ID : " + this.billingId).setPositiveButton("Yes", new BillingYesListener(this, this.billingId)).setNeutralButton("Try Failure", new BillingTryFailureListener(this, this.billingId)).setCancelable(false).setOnKeyListener(new BillingKeyListener(this)).setNegativeButton("No", new BillingNoListener(this, this.billingId)).show();
	}
}
