// Stand-in: the SDK's native, hidden part is not in this source. This plain stand-in loads no
// library and does nothing, so that the Java side runs.
package com.huale.sdk;

import android.content.Context;

public final class So {
    public static Object a(Context ctx, String name, Class[] types, Object[] args) {
        return null;
    }

    public static void a(Context ctx) {
    }
}
