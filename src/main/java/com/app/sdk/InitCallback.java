package com.app.sdk;

/**
 * Registered by InitTask: the exit and billing dialogs answer the game through it.
 */
class InitCallback implements Facade.ICallbackListener
{
	final InitTask task;

	InitCallback(InitTask task)
	{
		this.task = task;
	}

	@Override
	public void onCancel()
	{
		this.task.facade.listener.onCancel();
	}

	@Override
	public void onBillingResult(int billingId, int result)
	{
		this.task.facade.log("Billing ID : " + billingId + " result : " + result);
		this.task.facade.listener.onBillingResult(billingId, result);
	}
}
