// Stand-in: wraps an outside analytics service that is not part of this source. It does nothing,
// so that init runs.
package com.app.sdk.umeng;

import android.app.Activity;
import android.os.Bundle;

public class UMengHelper
{
	public static void onCreate(Activity activity, Bundle options)
	{
	}
}
