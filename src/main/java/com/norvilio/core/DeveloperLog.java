/*
 * Sends every message to android.util.Log only while a static switch is on. The switch starts off,
 * so nothing is logged until setAppDebuggable(true) is called. Each level has a plain form and a
 * Throwable form, and all of them use the class's simple name as both tag and message prefix.
 */
package com.norvilio.core;

import android.util.Log;

public class DeveloperLog {
    private static final String TAG = DeveloperLog.class.getSimpleName();
    /**
     * Messages therefore read, for example, "DeveloperLog: started" under the tag DeveloperLog.
     */
    private static final String prefix = TAG + ": ";

    /**
     * Shared by every logging method and read at call time, so changing it affects later calls
     * immediately.
     */
    private static boolean isAppDebuggable = false;

    public static void setAppDebuggable(boolean appDebuggable) {
        isAppDebuggable = appDebuggable;
    }

    public static void v(String msg) {
        if (isAppDebuggable) {
            Log.v(TAG, prefix + msg);
        }
    }

    public static void v(String msg, Throwable e) {
        if (isAppDebuggable) {
            Log.v(TAG, prefix + msg, e);
        }
    }

    public static void d(String msg) {
        if (isAppDebuggable) {
            Log.d(TAG, prefix + msg);
        }
    }

    public static void d(String msg, Throwable e) {
        if (isAppDebuggable) {
            Log.d(TAG, prefix + msg, e);
        }
    }

    public static void i(String msg) {
        if (isAppDebuggable) {
            Log.i(TAG, prefix + msg);
        }
    }

    public static void i(String msg, Throwable e) {
        if (isAppDebuggable) {
            Log.i(TAG, prefix + msg, e);
        }
    }

    public static void w(String msg) {
        if (isAppDebuggable) {
            Log.w(TAG, prefix + msg);
        }
    }

    public static void w(String msg, Throwable e) {
        if (isAppDebuggable) {
            Log.w(TAG, prefix + msg, e);
        }
    }

    public static void e(String msg) {
        if (isAppDebuggable) {
            Log.e(TAG, prefix + msg);
        }
    }

    public static void e(String msg, Throwable e) {
        if (isAppDebuggable) {
            Log.e(TAG, prefix + msg, e);
        }
    }
}
