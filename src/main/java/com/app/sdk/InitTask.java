/*
 * Performs SDK startup in one run: loads plugin configuration first, starts the UMeng, cloud and
 * Facebook helpers on the facade's activity, registers an init callback, logs, then reports
 * success.
 */
package com.app.sdk;

import com.h.a.z.u.df.PluginConfig;
import com.app.sdk.fb.FacebookHelper;
import com.app.sdk.umeng.UMengHelper;
import com.app.sdk.umeng.UMengNotif;

class InitTask implements Runnable
{
	InitTask(Facade facade, Facade.ICompleteListener hlListener)
	{
		this.facade = facade;
		this.hlListener = hlListener;
	}

	@Override
	public void run()
	{
		PluginConfig.load(Facade.getActivity());

		UMengHelper.onCreate(Facade.getActivity(), null);
		UMengNotif.onCreate(Facade.getActivity());
		IvyCloud.Instance().onCreate(Facade.getActivity());
		FacebookHelper.onCreate(Facade.getActivity(), null);

		this.facade.setInitCallback(new InitCallback(this));

		this.facade.log("Nimbus Sdk Initialize.");

		// A null listener is allowed; success is reported only after every step above has
		// returned.
		if (this.hlListener != null)
			this.hlListener.success();
	}

	final Facade facade;
	private final Facade.ICompleteListener hlListener;
}
