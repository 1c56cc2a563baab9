/*
 * Reads the app's version name and version code from the package manager through one shared
 * instance. Both getters go through packageInfo, which looks the current package up via the
 * context stored in MRGService, so MRGService.setAppContext must have run first. A failed lookup
 * is logged, and the getter then returns null.
 */
package ru.pelraro.mrgservice;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class MRGSApplication {
    private static final String TAG = MRGSApplication.class.getSimpleName();
    private static final MRGSApplication INSTANCE = new MRGSApplication();

    public static MRGSApplication instance() {
        return INSTANCE;
    }

    /**
     * The app's versionName.
     */
    public String getApplicationVersion() {
        final PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    /**
     * The app's versionCode.
     */
    public String getApplicationBuild() {
        final PackageInfo info = packageInfo();
        // versionCode is an int turned into text, so a code of 42 comes back as "42".
        return info == null ? null : String.valueOf(info.versionCode);
    }

    private PackageInfo packageInfo() {
        final Context context = MRGService.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            MRGSLog.error(TAG + " could not read package info: " + ex);
            return null;
        }
    }

    private MRGSApplication() {
    }
}
