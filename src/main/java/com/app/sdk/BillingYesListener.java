/*
 * Answers a billing dialog click with BILLING_PAID for its id.
 */
package com.app.sdk;

class BillingYesListener extends BillingResultListener
{
	BillingYesListener(BillingDialogTask task, int billingId)
	{
		super(task, billingId, Facade.BILLING_PAID);
	}
}
