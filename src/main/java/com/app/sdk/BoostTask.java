package com.app.sdk;

import com.h.a.z.u.u.CommonUtil;

class BoostTask implements Runnable
{
	final Facade facade;
	
	BoostTask(Facade facade) {
		this.facade = facade;
	}

	@Override
	public void run()
	{
		// Uses the current shared activity, not one captured at construction.
		CommonUtil.boost(Facade.getActivity());
	}
}
