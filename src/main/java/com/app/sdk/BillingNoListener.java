/*
 * Answers a billing dialog click with BILLING_CANCELLED for its id.
 */
package com.app.sdk;

class BillingNoListener extends BillingResultListener
{
	BillingNoListener(BillingDialogTask task, int billingId)
	{
		super(task, billingId, Facade.BILLING_CANCELLED);
	}
}
