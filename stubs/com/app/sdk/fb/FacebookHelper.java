// Stand-in: wraps an outside social sign-in service that is not part of this source. It does
// nothing, so that init runs.
package com.app.sdk.fb;

import android.app.Activity;
import android.os.Bundle;

public class FacebookHelper
{
	public static void onCreate(Activity activity, Bundle options)
	{
	}
}
