/*
 * Answers a billing dialog click with BILLING_FAILED for its id.
 */
package com.app.sdk;

class BillingTryFailureListener extends BillingResultListener
{
	BillingTryFailureListener(BillingDialogTask task, int billingId)
	{
		super(task, billingId, Facade.BILLING_FAILED);
	}
}
