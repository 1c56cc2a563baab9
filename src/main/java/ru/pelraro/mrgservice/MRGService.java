package ru.pelraro.mrgservice;

import android.content.Context;

import androidx.annotation.NonNull;

public final class MRGService {
    private static Context appContext;

    /**
     * Called once by the app at start, before any other SDK call.
     */
    public static void setAppContext(@NonNull Context context) {
        MRGSLog.function();
        // Keeps the application context rather than an Activity, so no screen is held past its
        // life.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    private MRGService() {
    }
}
