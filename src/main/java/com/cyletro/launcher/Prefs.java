/*
 * Reads and writes the launcher's settings in one private SharedPreferences file, using static
 * helpers that need only a Context. Grid sizes are clamped on read, and the hidden-app set is
 * copied on both read and write. Every write uses apply, which commits asynchronously.
 */
package com.cyletro.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 桌面配置的集中读写。
 */
public final class Prefs {

    public static final String NAME = "cyletro_launcher";

    public static final String KEY_WP = "wallpaper_index";
    public static final String KEY_COLS = "grid_cols";
    public static final String KEY_ROWS = "grid_rows";
    public static final String KEY_CLOCK = "show_clock";
    public static final String KEY_SEARCH = "show_search";
    public static final String KEY_DOCK = "show_dock";
    public static final String KEY_LABELS = "show_labels";
    public static final String KEY_DOTS = "show_dots";
    public static final String KEY_HIDDEN = "hidden_apps";
    public static final String KEY_GUIDE = "guide_dismissed";

    public static final int MIN_COLS = 4;
    public static final int MAX_COLS = 6;
    public static final int MIN_ROWS = 4;
    public static final int MAX_ROWS = 6;

    private Prefs() {}

    private static SharedPreferences sp(Context c) {
        return c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBool(Context c, String key, boolean def) {
        return sp(c).getBoolean(key, def);
    }

    public static void setBool(Context c, String key, boolean v) {
        sp(c).edit().putBoolean(key, v).apply();
    }

    public static int getInt(Context c, String key, int def) {
        return sp(c).getInt(key, def);
    }

    public static void setInt(Context c, String key, int v) {
        sp(c).edit().putInt(key, v).apply();
    }

    public static int wallpaper(Context c) {
        return getInt(c, KEY_WP, 0);
    }

    public static void setWallpaper(Context c, int idx) {
        setInt(c, KEY_WP, idx);
    }

    public static int cols(Context c) {
        // Clamped to 4–6 with a default of 4; for example, a stored 8 reads as 6, and a stored 2
        // reads as 4.
        return Math.max(MIN_COLS, Math.min(MAX_COLS, getInt(c, KEY_COLS, MIN_COLS)));
    }

    public static int rows(Context c) {
        // Same 4–6 clamp as cols, but with a default of 5 rows.
        return Math.max(MIN_ROWS, Math.min(MAX_ROWS, getInt(c, KEY_ROWS, 5)));
    }

    public static Set<String> hiddenApps(Context c) {
        Set<String> s = sp(c).getStringSet(KEY_HIDDEN, null);
        // Returns a new set, so callers can add to it without changing the instance that
        // SharedPreferences holds.
        return s == null ? new HashSet<String>() : new HashSet<>(s);
    }

    public static void setHiddenApps(Context c, Set<String> set) {
        // Stores a copy, so later changes to the caller's set do not reach the stored value.
        sp(c).edit().putStringSet(KEY_HIDDEN, new HashSet<>(set)).apply();
    }

    public static void reset(Context c) {
        // Clears every key, so each getter falls back to its default.
        sp(c).edit().clear().apply();
    }
}
