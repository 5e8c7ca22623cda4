package com.app.sdk;

import android.app.AlertDialog;

class ExitDialogTask implements Runnable
{
	final Facade facade;
	private final Facade.ICallbackListener onCancel;

	ExitDialogTask(Facade facade, Facade.ICallbackListener onCancel)
	{
		this.facade = facade;
		this.onCancel = onCancel;
	}

	@Override
	public void run()
	{
		// RATE and a back-key cancel both receive onCancel; YES does not. Must run on the UI
		// thread.
		new AlertDialog.Builder(Facade.getActivity()).setTitle("EXIT").setMessage("Are you sure?").setPositiveButton("YES", new ExitYesListener(this)).setNegativeButton("RATE", new ExitRateListener(this, onCancel)).setOnCancelListener(new ExitCancelListener(this, onCancel)).show();
	}
}
