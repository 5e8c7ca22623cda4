/*
 * Runs the example game under Robolectric as a player would and prints each step. Setup runs
 * onCreate, and each idle of the main looper runs the tasks Facade posted: init first, then the
 * boost, notif and pay that success posts.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example game under Robolectric, the Android host here, presses what a player would
 * and prints what the SDK did. Not one of the tests: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample
{
	/**
	 * Takes the newest dialog, prints its title, message and the chosen button's label, clicks it,
	 * then idles so work the click posts has run.
	 */
	private static AlertDialog press(int button)
	{
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("Dialog \"" + shadowOf(dialog).getTitle() + "\": " + shadowOf(dialog).getMessage() + ", pressing " + dialog.getButton(button).getText());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void run()
	{
		ShadowLog.stream = System.out;
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		// After this idle, the newest dialog is the billing dialog for id 1.
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shadowOf(game.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " / " + notification.extras.getString(Notification.EXTRA_TEXT) + " / " + notification.tickerText);
		// POSITIVE pays, so the game logs billing 1 with result 0.
		press(DialogInterface.BUTTON_POSITIVE);

		((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// NEGATIVE on the exit dialog is RATE, which starts the store intent and then reports a
		// cancel.
		press(DialogInterface.BUTTON_NEGATIVE);
		System.out.println("Store page opened: " + shadowOf(game).getNextStartedActivity().getDataString());
	}
}
