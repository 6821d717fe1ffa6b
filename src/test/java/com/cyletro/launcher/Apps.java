package com.cyletro.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs apps into Robolectric's package manager, starts the home screen and reads its grid. */
final class Apps {

    private Apps() {}

    static ComponentName install(String pkg, String label) {
        return install(pkg, "Main", label, Intent.CATEGORY_LAUNCHER);
    }

    static ComponentName install(String pkg, String cls, String label, String category) {
        ShadowPackageManager spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName cn = new ComponentName(pkg, pkg + "." + cls);
        ActivityInfo ai = spm.addActivityIfNotPresent(cn);
        ai.nonLocalizedLabel = label;
        ai.applicationInfo.nonLocalizedLabel = label;
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(category);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        spm.addIntentFilterForActivity(cn, f);
        return cn;
    }

    static LauncherActivity start() {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The labels on each page of the grid, in order. */
    static List<List<String>> pages(Activity a) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.pager)).getChildAt(0);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            List<String> page = new ArrayList<>();
            labels(strip.getChildAt(i), page);
            out.add(page);
        }
        return out;
    }

    static List<String> grid(Activity a) {
        List<String> out = new ArrayList<>();
        for (List<String> p : pages(a)) out.addAll(p);
        return out;
    }

    private static void labels(View v, List<String> out) {
        if (v.getId() == R.id.appLabel) out.add(((TextView) v).getText().toString());
        if (!(v instanceof ViewGroup)) return;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) labels(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first view under root that shows this text, or, for a grid label, its cell. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root.getId() == R.id.appLabel ? (View) root.getParent() : root;
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }
}
