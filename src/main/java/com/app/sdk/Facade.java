package com.app.sdk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.h.a.z.u.u.PluginUtils;

/**
 * The SDK's entry for a game's Activity. Each call posts its task on the UI thread. init comes
 * first: the exit and billing dialogs answer through the callback that it registers.
 */
public class Facade
{
	public interface ICompleteListener
	{
		void success();
	}

	/**
	 * The game's answers: an exit dialog left without exiting, and a billing id's result.
	 */
	public interface ICallbackListener
	{
		void onCancel();

		void onBillingResult(int billingId, int result);
	}

	public interface IScheduleCallback
	{
		void callback(Context ctx);
	}

	public static final int BILLING_PAID = 0;
	public static final int BILLING_FAILED = 1;
	public static final int BILLING_CANCELLED = 2;

	private static Activity activity;
	private static SharedPreferences.Editor editor;
	final ICallbackListener listener;
	ICallbackListener initCallback;

	public Facade(Activity activity, ICallbackListener listener)
	{
		Facade.activity = activity;
		this.listener = listener;
		editor = getDB().edit();
	}

	public static Activity getActivity()
	{
		return activity;
	}

	public static SharedPreferences getDB()
	{
		return activity.getSharedPreferences("sdk", Context.MODE_PRIVATE);
	}

	/**
	 * Seen by getDB() at once; saveDB() writes all that was put before it returns.
	 */
	public static void putDB(String key, String value)
	{
		editor.putString(key, value).apply();
	}

	public static void saveDB()
	{
		editor.commit();
	}

	void setInitCallback(InitCallback callback)
	{
		this.initCallback = callback;
	}

	void log(String msg)
	{
		PluginUtils.println(msg);
	}

	public void init(ICompleteListener listener)
	{
		post(new InitTask(this, listener));
	}

	public void pay(int billingId)
	{
		post(new BillingDialogTask(this, billingId));
	}

	/**
	 * The dialog takes the init callback when it shows, so an init posted before it has set it.
	 */
	public void showExitDialog()
	{
		post(() -> new ExitDialogTask(this, this.initCallback).run());
	}

	/**
	 * Any click on the view then opens the exit dialog.
	 */
	public void setExitButton(View view)
	{
		view.setOnClickListener(new ButtonClickListener(this));
	}

	public void boost()
	{
		post(new BoostTask(this));
	}

	public void notif(String title, String desc, String tip)
	{
		IScheduleCallback callback = new NotifScheduleCallback(this, title, desc, tip);
		post(() -> callback.callback(activity));
	}

	/**
	 * desc is the text and tip the ticker.
	 */
	public static void startNotif(Activity activity, String title, String desc, String tip)
	{
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel("sdk", "Game", NotificationManager.IMPORTANCE_DEFAULT));
		manager.notify(1, new Notification.Builder(activity, "sdk").setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(desc).setTicker(tip).build());
	}

	private void post(Runnable task)
	{
		new Handler(Looper.getMainLooper()).post(task);
	}
}
