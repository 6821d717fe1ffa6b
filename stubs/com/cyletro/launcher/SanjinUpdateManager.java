package com.cyletro.launcher;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the outside update service, which is not here: it logs the request and never
 * offers an update.
 */
public final class SanjinUpdateManager {

    private SanjinUpdateManager() {}

    public static void check(Context c, String deviceId, String packageName, int versionCode) {
        Log.i("SanjinUpdate", "check " + packageName + " " + versionCode
                + " device=" + deviceId + ": no update");
    }
}
