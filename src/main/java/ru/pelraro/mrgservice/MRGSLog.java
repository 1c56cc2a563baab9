/*
 * Writes SDK messages to the Android log under one tag, at error, verbose or debug level.
 */
package ru.pelraro.mrgservice;

import android.util.Log;

public final class MRGSLog {
    private static final String TAG = "MRGService";

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void vp(String message) {
        Log.v(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs the class and method name of its caller.
     */
    public static void function() {
        // Index 0 is this method's own frame, so index 1 is whoever called function().
        final StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.v(TAG, caller.getClassName() + "." + caller.getMethodName() + "()");
    }

    private MRGSLog() {
    }
}
