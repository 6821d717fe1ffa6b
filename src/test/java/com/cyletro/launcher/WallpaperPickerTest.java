package com.cyletro.launcher;

import static com.cyletro.launcher.Apps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPickerTest {

    /** Colour of wp3.png, the third built-in wallpaper. */
    private static final int THIRD = 0xFF7B1F3A;

    private static int shown(LauncherActivity a) {
        ImageView wp = a.findViewById(R.id.wallpaper);
        return ((BitmapDrawable) wp.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void longPressPicksWallpaperForHomeAndSystem() {
        LauncherActivity a = start();
        a.findViewById(R.id.content).performLongClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup thumbs = dlg.findViewById(R.id.thumbs);
        assertEquals(4, thumbs.getChildCount());

        ((CheckBox) dlg.findViewById(R.id.cbSystem)).setChecked(true);
        thumbs.getChildAt(2).performClick();
        assertTrue(!dlg.isShowing());
        assertEquals(THIRD, shown(a));
        assertEquals(a.getString(R.string.system_wallpaper_set), ShadowToast.getTextOfLatestToast());
        Bitmap sys = shadowOf(WallpaperManager.getInstance(a)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(sys);
        assertEquals(THIRD, sys.getPixel(0, 0));

        assertEquals(THIRD, shown(start()));
    }

    @Test
    public void longPressWithSearchOpenShowsNothing() {
        LauncherActivity a = start();
        a.findViewById(R.id.btnSearch).performClick();
        a.findViewById(R.id.content).performLongClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
