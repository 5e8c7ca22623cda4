package com.h.a.z.u.u;

import android.util.Log;

public final class PluginUtils {
    /**
     * The SDK's log line.
     */
    public static void println(String msg) {
        Log.i("SDK", msg);
    }
}
