/*
 * Finishes the Activity given to the latest Facade and reports nothing, so no cancel reaches the
 * game.
 */
package com.app.sdk;

import android.content.DialogInterface;

/**
 * YES leaves the game.
 */
class ExitYesListener implements DialogInterface.OnClickListener
{
	final ExitDialogTask task;

	ExitYesListener(ExitDialogTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Facade.getActivity().finish();
	}
}
