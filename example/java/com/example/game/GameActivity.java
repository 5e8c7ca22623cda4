package com.example.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.app.sdk.Facade;

/**
 * The example game: its button opens the exit dialog, and once the SDK is ready it boosts, shows a
 * notification and asks for billing id 1.
 */
public class GameActivity extends Activity implements Facade.ICompleteListener, Facade.ICallbackListener
{
	Facade facade;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Button exit = new Button(this);
		exit.setText("Exit");
		setContentView(exit);
		facade = new Facade(this, this);
		facade.setExitButton(exit);
		facade.init(this);
	}

	@Override
	public void success()
	{
		Log.i("Game", "SDK ready");
		facade.boost();
		facade.notif("Game", "Come back and play", "A new level");
		facade.pay(1);
	}

	@Override
	public void onCancel()
	{
		Log.i("Game", "exit cancelled");
	}

	@Override
	public void onBillingResult(int billingId, int result)
	{
		Log.i("Game", "billing " + billingId + " result " + result);
	}
}
