/*
 * Routes every click on the view it is attached to into the facade's exit dialog.
 */
package com.app.sdk;

import android.view.View;

class ButtonClickListener implements View.OnClickListener
{
	final Facade facade;
	
	ButtonClickListener(Facade facade) {
		this.facade = facade;
	}

	@Override
	public void onClick(View view)
	{
		this.facade.showExitDialog();
	}
}
