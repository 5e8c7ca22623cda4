package com.app.sdk;

import android.content.Context;

class NotifScheduleCallback implements Facade.IScheduleCallback
{
	final Facade facade;

	NotifScheduleCallback(Facade facade, String title, String desc, String tip)
	{
		this.facade = facade;
		this.title = title;
		this.desc = desc;
		this.tip = tip;
	}

	@Override
	public void callback(Context ctx)
	{
		// ctx is ignored; the Facade activity and texts fixed at construction are used.
		Facade.startNotif(Facade.getActivity(), title, desc, tip);
	}
	
	private final String title;
	private final String desc;
	private final String tip;
}
