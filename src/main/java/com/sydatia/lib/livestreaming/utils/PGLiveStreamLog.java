/*
 * Wraps Android Log with static helpers that write debug and info output only when a flag is set,
 * while warnings and errors are written on every call. Messages are concatenated onto a string, so
 * a null message is logged as the text null.
 */
package com.sydatia.lib.livestreaming.utils;

import android.util.Log;

import com.sydatia.lib.livestreaming.core.PGLiveStreamManager;

public class PGLiveStreamLog {

	
    /**
     * Default tag for the overloads without a tag parameter; it is public and mutable, so changing
     * it retags later output.
     */
    public static String mDebugTag = "PGLiveStreamLog";
    /** Debug and info output is only written when enabled in the manager */
    public static boolean mDebugEnabled = PGLiveStreamManager.getInstance().isEnableDebug();
    
    public static void logDebug(String msg) {
        if (mDebugEnabled)
            Log.d(mDebugTag, ""+msg);
    }
    
    public static void logInfo(String msg) {
        if (mDebugEnabled)
            Log.i(mDebugTag, ""+msg);
    }
    
    public static void logError(String msg) {
        Log.e(mDebugTag, ""+msg);
    }
    
    public static void logWarn(String msg) {
        Log.w(mDebugTag, ""+msg);
    }
    
    public static void logDebug(String tag, String msg) {
        // Only the tag-and-message overloads replace a null tag with the default; the
        // three-argument ones pass the tag through unchanged.
        if (tag == null)
            tag = mDebugTag;

        if (mDebugEnabled)
            Log.d(tag, ""+msg);
    }
    
    public static void logInfo(String tag, String msg) {
        if (tag == null)
            tag = mDebugTag;

        if (mDebugEnabled)
            Log.i(tag, ""+msg);
    }
    
    public static void logError(String tag, String msg) {
        if (tag == null)
            tag = mDebugTag;

        Log.e(tag, ""+msg);
    }
    
    public static void logWarn(String tag, String msg) {
        if (tag == null)
            tag = mDebugTag;

        Log.w(tag, ""+msg);
    }
    
    public static void logDebug(String msg, Throwable tr) {
        if (mDebugEnabled)
            Log.d(mDebugTag, ""+msg, tr);
    }
    
    public static void logInfo(String msg, Throwable tr) {
        if (mDebugEnabled)
            Log.i(mDebugTag, ""+msg, tr);
    }
    
    public static void logError(String msg, Throwable tr) {
        Log.e(mDebugTag, ""+msg, tr);
    }
    
    public static void logWarn(String msg, Throwable tr) {
        Log.w(mDebugTag, ""+msg, tr);
    }
    
    public static void logDebug(String tag, String msg, Throwable tr) {
        if (mDebugEnabled)
            Log.d(tag, ""+msg, tr);
    }
    
    public static void logInfo(String tag, String msg, Throwable tr) {
        if (mDebugEnabled)
            Log.i(tag, ""+msg, tr);
    }
    
    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(tag, ""+msg, tr);
    }
    
    public static void logWarn(String tag, String msg, Throwable tr) {
        Log.w(tag, ""+msg, tr);
    }
	
}
