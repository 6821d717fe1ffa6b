package com.cyletro.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.InputStream;
import java.util.Arrays;

/**
 * 内置壁纸：assets/wallpapers/ 下的图片，按文件名排序，序号从 0 开始。
 */
public final class WallpaperPicker {

    private static final String DIR = "wallpapers";

    public interface Callback {
        void onPicked(int idx);
    }

    private WallpaperPicker() {}

    private static String[] names(Context c) {
        try {
            String[] n = c.getAssets().list(DIR);
            if (n == null) return new String[0];
            Arrays.sort(n);
            return n;
        } catch (Exception e) {
            return new String[0];
        }
    }

    public static Bitmap decode(Context c, int idx, int sample) {
        String[] n = names(c);
        if (idx < 0 || idx >= n.length) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        try (InputStream in = c.getAssets().open(DIR + "/" + n[idx])) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (Exception e) {
            return null;
        }
    }

    public static void show(final Activity a, final Callback cb) {
        View v = LayoutInflater.from(a).inflate(R.layout.dialog_wallpaper, null);
        LinearLayout thumbs = v.findViewById(R.id.thumbs);
        CheckBox cbSystem = v.findViewById(R.id.cbSystem);
        AlertDialog dlg = new AlertDialog.Builder(a, android.R.style.Theme_Material_Dialog_Alert)
            .setTitle(R.string.choose_wallpaper)
            .setView(v)
            .create();

        float d = a.getResources().getDisplayMetrics().density;
        int pad = Math.round(3 * d);
        int cur = Prefs.wallpaper(a);
        int n = names(a).length;
        for (int i = 0; i < n; i++) {
            final int idx = i;
            ImageView iv = new ImageView(a);
            LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(Math.round(72 * d), Math.round(128 * d));
            lp.setMargins(pad, 0, pad, 0);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setPadding(pad, pad, pad, pad);
            iv.setBackgroundResource(i == cur ? R.drawable.bg_thumb_sel : R.drawable.bg_thumb);
            iv.setImageBitmap(decode(a, i, 4));
            iv.setOnClickListener(x -> {
                Prefs.setWallpaper(a, idx);
                int msg = R.string.wallpaper_set;
                if (cbSystem.isChecked()) {
                    try {
                        WallpaperManager.getInstance(a).setBitmap(decode(a, idx, 1));
                        msg = R.string.system_wallpaper_set;
                    } catch (Exception ignored) {}
                }
                Toast.makeText(a, msg, Toast.LENGTH_SHORT).show();
                dlg.dismiss();
                cb.onPicked(idx);
            });
            thumbs.addView(iv, lp);
        }
        dlg.show();
    }
}
