package com.cyletro.launcher;

import static com.cyletro.launcher.Apps.find;
import static com.cyletro.launcher.Apps.grid;
import static com.cyletro.launcher.Apps.install;
import static com.cyletro.launcher.Apps.pages;
import static com.cyletro.launcher.Apps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static void installMany(int n) {
        for (int i = 0; i < n; i++) install(String.format("p.app%02d", i), String.format("应用%02d", i));
    }

    private static Intent next(LauncherActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void startShowsSortedPagesDockAndClock() {
        installMany(41);
        install("com.android.camera", "相机");
        install("com.android.chrome", "网页");
        install("com.android.mms", "信息");
        install("com.android.dialer", "电话");
        install("com.android.dialer", "Second", "电话二", Intent.CATEGORY_LAUNCHER);
        LauncherActivity a = start();

        List<List<String>> pages = pages(a);
        assertEquals(Arrays.asList(20, 20, 5),
                Arrays.asList(pages.get(0).size(), pages.get(1).size(), pages.get(2).size()));
        assertEquals(Arrays.asList("电话", "网页", "相机", "信息", "应用00"), pages.get(0).subList(0, 5));
        assertEquals("应用40", pages.get(2).get(4));
        assertFalse(grid(a).contains(a.getString(R.string.app_name)));
        assertFalse(grid(a).contains("电话二"));
        ViewGroup dots = a.findViewById(R.id.dots);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(3, dots.getChildCount());

        ViewGroup dock = a.findViewById(R.id.dock);
        assertEquals(4, dock.getChildCount());
        String[] want = {"com.android.dialer", "com.android.mms", "com.android.chrome", "com.android.camera"};
        for (int i = 0; i < 4; i++) {
            dock.getChildAt(i).performClick();
            assertEquals(want[i], next(a).getComponent().getPackageName());
        }

        assertTrue(((TextView) a.findViewById(R.id.tvTime)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((TextView) a.findViewById(R.id.tvDate)).getText().toString().matches("\\d+月\\d+日 星期.+"));
    }

    @Test
    public void flingMovesOnePageAndDotsFollow() {
        installMany(45);
        LauncherActivity a = start();
        AppPager pager = a.findViewById(R.id.pager);
        ViewGroup dots = a.findViewById(R.id.dots);
        ViewGroup strip = (ViewGroup) pager.getChildAt(0);
        assertEquals(3 * pager.getWidth(), strip.getWidth());
        assertEquals(pager.getWidth(), strip.getChildAt(2).getWidth());

        pager.fling(100000);
        assertEquals(1, pager.getCurrentPage());
        assertEquals(1f, dots.getChildAt(1).getAlpha(), 0f);
        assertEquals(0.4f, dots.getChildAt(0).getAlpha(), 0f);

        pager.fling(-100000);
        assertEquals(0, pager.getCurrentPage());
        assertEquals(1f, dots.getChildAt(0).getAlpha(), 0f);

        pager.scrollTo(pager.getWidth() * 6 / 10, 0); // dragged past the middle
        pager.fling(100000);
        assertEquals(1, pager.getCurrentPage());
    }

    @Test
    public void tapOnCellStartsThatApp() {
        installMany(3);
        ComponentName mail = install("com.mail", "邮件");
        LauncherActivity a = start();

        find(a.findViewById(R.id.pager), "邮件").performClick();
        Intent it = next(a);
        assertEquals(mail, it.getComponent());
        assertTrue(it.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void searchFiltersShowsNoAppAndBackRestores() {
        installMany(3);
        install("com.mail", "邮件");
        LauncherActivity a = start();
        EditText et = a.findViewById(R.id.etSearch);
        assertEquals(View.GONE, et.getVisibility());

        a.findViewById(R.id.btnSearch).performClick();
        assertEquals(View.VISIBLE, et.getVisibility());
        et.setText(" 邮 ");
        assertEquals(Arrays.asList("邮件"), grid(a));
        et.setText("天气");
        assertTrue(grid(a).isEmpty());
        assertTrue(find(a.findViewById(R.id.pager), a.getString(R.string.no_app)) != null);

        a.onBackPressed();
        assertEquals(View.GONE, et.getVisibility());
        assertEquals(4, grid(a).size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void appMenuInfoHideAndUninstall() {
        installMany(5);
        install("com.mail", "邮件");
        LauncherActivity a = start();
        View pager = a.findViewById(R.id.pager);
        Uri pkg = Uri.parse("package:com.mail");

        find(pager, "邮件").performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent info = next(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(pkg, info.getData());

        find(pager, "邮件").performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent un = next(a);
        assertEquals(Intent.ACTION_DELETE, un.getAction());
        assertEquals(pkg, un.getData());

        ViewGroup dock = a.findViewById(R.id.dock);
        dock.getChildAt(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        dock.getChildAt(0).performClick();
        assertEquals("p.app01", next(a).getComponent().getPackageName());
        assertFalse(grid(a).contains("应用00"));

        LauncherActivity again = start();
        assertEquals(5, grid(again).size());
        assertFalse(grid(again).contains("应用00"));
    }

    @Test
    public void packageBroadcastReloads() {
        installMany(2);
        LauncherActivity a = start();
        install("com.mail", "邮件");
        a.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.mail")));
        Apps.idle();
        assertTrue(grid(a).contains("邮件"));
    }

    @Test
    public void guideShowsUntilClosedAndOpensHomeSettings() {
        LauncherActivity a = start();
        View guide = a.findViewById(R.id.guide);
        assertEquals(View.GONE, guide.getVisibility());

        install("com.android.launcher3", "Home", "系统桌面", Intent.CATEGORY_HOME);
        a = start();
        guide = a.findViewById(R.id.guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(Settings.ACTION_HOME_SETTINGS, next(a).getAction());

        a.findViewById(R.id.guideClose).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.GONE, start().findViewById(R.id.guide).getVisibility());
    }

    @Test
    public void guideFallsBackToSettingsWithoutHomeSettings() {
        ShadowPackageManager spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        spm.addActivityIfNotPresent(settings);
        IntentFilter f = new IntentFilter(Settings.ACTION_SETTINGS);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        spm.addIntentFilterForActivity(settings, f);
        install("com.android.launcher3", "Home", "系统桌面", Intent.CATEGORY_HOME);
        LauncherActivity a = start();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.guide).performClick();
        assertEquals(Settings.ACTION_SETTINGS, next(a).getAction());
        assertNull(next(a));
    }

    @Test
    public void prefsClampGridSize() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(4, Prefs.cols(c));
        assertEquals(5, Prefs.rows(c));
        Prefs.setInt(c, Prefs.KEY_COLS, 9);
        Prefs.setInt(c, Prefs.KEY_ROWS, 2);
        assertEquals(6, Prefs.cols(c));
        assertEquals(4, Prefs.rows(c));
    }
}
