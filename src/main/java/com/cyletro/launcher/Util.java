package com.cyletro.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

/**
 * 默认桌面相关的小工具。
 */
public final class Util {

    private Util() {}

    public static boolean isDefaultHome(Context c) {
        Intent it = new Intent(Intent.ACTION_MAIN);
        it.addCategory(Intent.CATEGORY_HOME);
        // With no default chosen, the HOME intent resolves to the system chooser, not to us.
        ResolveInfo ri = c.getPackageManager().resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY);
        return ri != null && ri.activityInfo != null
                && c.getPackageName().equals(ri.activityInfo.packageName);
    }

    public static void openHomeSettings(Context c) {
        try {
            c.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (Exception e) {
            // Some systems have no home settings page: fall back to the main settings.
            try { c.startActivity(new Intent(Settings.ACTION_SETTINGS)); } catch (Exception ignored) {}
        }
    }
}
