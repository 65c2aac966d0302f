/*
 * Static helpers that read facts about this app's own install. Version name and code come from its
 * PackageInfo, the channel from the CHANNEL manifest meta-data, the device id from the ANDROID_ID
 * secure setting, and the source from the installer package. Each call queries the PackageManager
 * or the settings again; nothing is cached. getSource falls back to getChannel, and getChannel and
 * getDeviceId fall back to "", so none of those three returns null.
 */
package com.evrovan.gamemall.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Facts about this install, read from the package manager and the manifest.
 */
public class DeviceUtils {

    /**
     * Throws instead of defaulting, leaving the caller to decide what an unknown version means.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    /**
     * The "CHANNEL" meta-data of the manifest's application, or "" when it has none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // A numeric value in the manifest comes back as an Integer or Float rather than a
            // String, so String.valueOf turns it into text instead of casting it.
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is printed and execution falls through to return "".
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Secure.getString can return null; "" spares callers a null check.
        return id == null ? "" : id;
    }

    /**
     * Where the install came from: the installer's package, or the channel when none is known.
     */
    public static String getSource(Context context) {
        // Null when no installer package is recorded, e.g. for an install over adb, which hands
        // the choice to the channel.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? getChannel(context) : installer;
    }
}
