// Stand-in: wraps an outside push service that is not part of this source. It does nothing, so
// that init runs.
package com.app.sdk.umeng;

import android.app.Activity;

public class UMengNotif
{
	public static void onCreate(Activity activity)
	{
	}
}
