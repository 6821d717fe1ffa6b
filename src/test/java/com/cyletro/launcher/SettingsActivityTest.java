package com.cyletro.launcher;

import static com.cyletro.launcher.Apps.find;
import static com.cyletro.launcher.Apps.grid;
import static com.cyletro.launcher.Apps.install;
import static com.cyletro.launcher.Apps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open(Intent it) {
        return Robolectric.buildActivity(SettingsActivity.class, it).setup().get();
    }

    private static Switch toggle(Activity s, String label) {
        return (Switch) ((ViewGroup) find(s.findViewById(R.id.settingsList), label).getParent()).getChildAt(1);
    }

    @Test
    public void settingsChangeTheHomeScreen() {
        for (int i = 0; i < 10; i++) install("p.app" + i, "应用" + i);
        install("com.mail", "邮件");
        LauncherActivity a = start();
        find(a.findViewById(R.id.pager), "邮件").performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertFalse(grid(a).contains("邮件"));

        a.findViewById(R.id.btnSettings).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        SettingsActivity s = open(req.intent);
        View list = s.findViewById(R.id.settingsList);
        assertNotNull(find(list, "邮件"));
        toggle(s, "时钟").setChecked(false);
        find(list, "5").performClick();
        find(list, "取消隐藏").performClick();
        assertNotNull(find(list, "没有隐藏的应用"));
        s.findViewById(R.id.btnBack).performClick();
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

        shadowOf(a).receiveResult(req.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals(View.GONE, a.findViewById(R.id.clockBox).getVisibility());
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.pager)).getChildAt(0);
        assertEquals(5, ((ViewGroup) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getChildCount());
        assertTrue(grid(a).contains("邮件"));
    }

    @Test
    public void restoreDefaults() {
        Context c = RuntimeEnvironment.getApplication();
        Prefs.setBool(c, Prefs.KEY_DOTS, false);
        Prefs.setInt(c, Prefs.KEY_COLS, 6);
        Prefs.setInt(c, Prefs.KEY_ROWS, 4);
        Prefs.setHiddenApps(c, Collections.singleton("gone.pkg"));
        SettingsActivity s = open(new Intent());
        View list = s.findViewById(R.id.settingsList);
        assertFalse(toggle(s, "页面指示点").isChecked());
        assertNotNull(find(list, "gone.pkg"));

        find(list, "恢复默认设置").performClick();
        for (String label : new String[]{"时钟", "搜索按钮", "Dock 栏", "应用名称", "页面指示点"}) {
            assertTrue(label, toggle(s, label).isChecked());
        }
        assertEquals(4, Prefs.cols(s));
        assertEquals(5, Prefs.rows(s));
        assertTrue(Prefs.hiddenApps(s).isEmpty());
        assertNotNull(find(s.findViewById(R.id.settingsList), "没有隐藏的应用"));
    }
}
