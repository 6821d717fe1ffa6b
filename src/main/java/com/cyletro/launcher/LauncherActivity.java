/*
 * Runs the home-screen activity: it shows a wallpaper, a clock header, a paged grid of launchable
 * apps and a four-slot dock. Data flows from AppRepo through loadApps, which drops hidden packages
 * into allApps, then through filter into shownApps, and finally through renderPages into AppPager
 * pages. Prefs settings are read again on each rebuild, so returning from settings, picking a
 * wallpaper, hiding an app or a package broadcast all refresh the screen through the same path. A
 * main-thread Handler drives the clock while the activity is resumed.
 */
package com.cyletro.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * 桌面主界面：壁纸 + 顶部栏(日期/时钟/搜索/设置) + 分页应用宫格 + 底部 Dock。
 */
public class LauncherActivity extends Activity {

    /**
     * Request code that lets onActivityResult recognise the return from SettingsActivity.
     */
    private static final int REQ_SETTINGS = 1001;

    private ImageView wallpaperView;
    private AppPager pager;
    private LinearLayout dotsBox;
    private LinearLayout dockLayout;
    private LinearLayout guideBox;
    private EditText etSearch;
    private TextView tvTime;
    private TextView tvDate;

    /**
     * Launchable apps minus the hidden packages; the dock is built from this list, so a search
     * never changes the dock.
     */
    private final List<AppEntry> allApps = new ArrayList<>();
    /**
     * The subset of allApps that matches the current query; it is the only list the pager grid is
     * drawn from.
     */
    private final List<AppEntry> shownApps = new ArrayList<>();
    /**
     * Last trimmed search text, kept so that a reload can reapply the same filter.
     */
    private String query = "";

    private Handler handler;
    private SimpleDateFormat timeFmt;
    private SimpleDateFormat dateFmt;

    /**
     * Refreshes the clock and reposts itself every 15 seconds; only onResume starts it and onPause
     * stops it.
     */
    private final Runnable ticker = new Runnable() {
        @Override public void run() {
            updateClock();
            if (handler != null) handler.postDelayed(this, 15000);
        }
    };

    /**
     * Any package add, remove or change reloads the app list, the grid and the dock.
     */
    private final BroadcastReceiver pkgReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context c, Intent i) { loadApps(); }
    };

    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        // The update check runs before the layout is set, with the device id, the package name and
        // the version code.
        SanjinUpdateManager.check(this, deviceId(), getPackageName(), BuildConfig.VERSION_CODE);
        setContentView(R.layout.activity_launcher);

        handler = new Handler(Looper.getMainLooper());
        timeFmt = new SimpleDateFormat("HH:mm", Locale.CHINA);
        dateFmt = new SimpleDateFormat("M月d日 EEEE", Locale.CHINA);

        // bindViews must come first, because every later step uses the view fields it fills.
        bindViews();
        setupWindow();
        setupHeader();
        setupPager();
        applyPrefs();
        loadApps();
        updateClock();
        registerPkgReceiver();
        fadeIn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateClock();
        updateGuide();
        if (handler != null) {
            // Removing before posting keeps repeated resumes from queueing a second copy of the
            // ticker.
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the 15-second loop so the clock does not update while the launcher is hidden.
        if (handler != null) handler.removeCallbacks(ticker);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration can fail silently in registerPkgReceiver, and unregistering a receiver that
        // was never registered throws, so the exception is swallowed.
        try { unregisterReceiver(pkgReceiver); } catch (Exception ignored) {}
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // Any result code is accepted, because settings may have changed the grid size, hidden
        // apps, toggles or the guide state.
        if (req == REQ_SETTINGS) {
            applyPrefs();
            loadApps();
            updateGuide();
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back only closes an open search field and never finishes the
        // home activity.
        if (etSearch != null && etSearch.getVisibility() == View.VISIBLE) {
            toggleSearch();
        }
        // 在桌面上返回键不做任何事
    }

    // ---------- 初始化 ----------

    private void bindViews() {
        wallpaperView = findViewById(R.id.wallpaper);
        pager = findViewById(R.id.pager);
        dotsBox = findViewById(R.id.dots);
        dockLayout = findViewById(R.id.dock);
        guideBox = findViewById(R.id.guide);
        etSearch = findViewById(R.id.etSearch);
        tvTime = findViewById(R.id.tvTime);
        tvDate = findViewById(R.id.tvDate);
    }

    private void setupWindow() {
        Window w = getWindow();
        w.setStatusBarColor(Color.TRANSPARENT);
        w.setNavigationBarColor(Color.TRANSPARENT);
        View decor = w.getDecorView();
        decor.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // 内容区避让系统栏
        final View content = findViewById(R.id.content);
        // dp scales by screen density; for example, at density 2, the side padding is 32 px and
        // the top padding is 16 px.
        final int padH = dp(16);
        final int padT = dp(8);
        final int padB = dp(6);
        final int statusH = systemBarHeight("status_bar_height");
        final int navH = systemBarHeight("navigation_bar_height");
        // Starts from the framework's dimen-based bar heights, so the padding is roughly right
        // before any insets arrive.
        content.setPadding(padH, padT + statusH, padH, padB + navH);
        // When real insets are dispatched, they replace the dimen guesses while the same base
        // padding is kept.
        content.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(padH, padT + insets.getSystemWindowInsetTop(),
                    padH, padB + insets.getSystemWindowInsetBottom());
            return insets;
        });
        content.requestApplyInsets();
    }

    private void setupHeader() {
        findViewById(R.id.btnSearch).setOnClickListener(v -> toggleSearch());
        findViewById(R.id.btnSettings).setOnClickListener(v -> {
            Intent it = new Intent(this, SettingsActivity.class);
            startActivityForResult(it, REQ_SETTINGS);
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {
                // Filters on every keystroke; clearing the field elsewhere also comes through here
                // with an empty string and restores the full list.
                filter(s == null ? "" : s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        guideBox.setOnClickListener(v -> Util.openHomeSettings(this));
        findViewById(R.id.guideClose).setOnClickListener(v -> {
            // Saving the dismissal makes updateGuide hide the banner now and on later resumes.
            Prefs.setBool(this, Prefs.KEY_GUIDE, true);
            updateGuide();
        });
    }

    private void setupPager() {
        pager.setOnPageChanged((idx, total) -> updateDots(idx));
        // 长按桌面空白换壁纸
        findViewById(R.id.content).setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed while search is open, so no picker
            // appears during a search.
            if (etSearch.getVisibility() == View.VISIBLE) return false;
            WallpaperPicker.show(LauncherActivity.this, idx -> applyPrefs());
            return true;
        });
    }

    // ---------- 偏好应用 ----------

    private void applyPrefs() {
        boolean showClock = Prefs.getBool(this, Prefs.KEY_CLOCK, true);
        findViewById(R.id.clockBox).setVisibility(showClock ? View.VISIBLE : View.GONE);

        boolean showSearch = Prefs.getBool(this, Prefs.KEY_SEARCH, true);
        findViewById(R.id.btnSearch).setVisibility(showSearch ? View.VISIBLE : View.GONE);
        // If search is switched off while the field is open, the field is emptied, which refilters
        // to all apps, and then closed.
        if (!showSearch && etSearch.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            etSearch.setVisibility(View.GONE);
            hideKeyboard();
        }

        boolean showDock = Prefs.getBool(this, Prefs.KEY_DOCK, true);
        dockLayout.setVisibility(showDock ? View.VISIBLE : View.GONE);

        int wpIdx = Prefs.wallpaper(this);
        Bitmap bmp = WallpaperPicker.decode(this, wpIdx, 1);
        // A null decode leaves the current wallpaper image in place.
        if (bmp != null) wallpaperView.setImageBitmap(bmp);
    }

    // ---------- 默认桌面引导 ----------

    private void updateGuide() {
        if (guideBox == null) return;
        // The banner shows only when another app is the default home and the user has not closed
        // the banner.
        boolean show = !Util.isDefaultHome(this)
                && !Prefs.getBool(this, Prefs.KEY_GUIDE, false);
        guideBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ---------- 搜索 ----------

    private void toggleSearch() {
        if (etSearch.getVisibility() == View.VISIBLE) {
            // Clearing the text before hiding fires the watcher, so the grid goes back to every
            // app.
            etSearch.setText("");
            etSearch.setVisibility(View.GONE);
            hideKeyboard();
        } else {
            etSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && etSearch != null)
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    // ---------- 应用数据 ----------

    private void loadApps() {
        List<AppEntry> apps = AppRepo.load(this);
        // Package names in this set are left out of both the grid and the dock until they are
        // removed from the hidden list.
        Set<String> hidden = Prefs.hiddenApps(this);
        allApps.clear();
        for (AppEntry a : apps) {
            if (!hidden.contains(a.packageName)) allApps.add(a);
        }
        // Reapplies the stored query, so a reload during a search keeps the search results.
        filter(query);
        buildDock();
    }

    private void filter(String q) {
        // Uses lowercase Locale.CHINA substring matching on the label; for example, " Cam "
        // becomes "cam" and matches "Camera". Entries with a null label are dropped whenever the
        // query is not empty.
        query = q == null ? "" : q.trim();
        String kw = query.toLowerCase(Locale.CHINA);
        shownApps.clear();
        if (kw.isEmpty()) {
            shownApps.addAll(allApps);
        } else {
            for (AppEntry a : allApps) {
                if (a.label != null && a.label.toLowerCase(Locale.CHINA).contains(kw)) shownApps.add(a);
            }
        }
        renderPages();
    }

    // ---------- 分页宫格渲染 ----------

    private void renderPages() {
        int cols = Prefs.cols(this);
        int rows = Prefs.rows(this);
        // Holds cols×rows cells per page, with at least one; for example, 4×5 gives 20.
        int perPage = Math.max(1, cols * rows);
        boolean showLabel = Prefs.getBool(this, Prefs.KEY_LABELS, true);

        List<View> pages = new ArrayList<>();
        // With no matches, or no apps at all, there is still one page, which shows the no-app
        // message, so the pager is never empty.
        if (shownApps.isEmpty()) {
            LinearLayout empty = newPage();
            TextView tv = new TextView(this);
            tv.setText(R.string.no_app);
            tv.setTextColor(0x99FFFFFF);
            tv.setTextSize(13f);
            tv.setGravity(Gravity.CENTER);
            empty.addView(tv, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            pages.add(empty);
        } else {
            // Splits the list into pages; for example, 45 apps at 20 per page start at 0, 20 and
            // 40, which gives 3 pages with 20, 20 and 5 apps.
            for (int start = 0; start < shownApps.size(); start += perPage) {
                int end = Math.min(start + perPage, shownApps.size());
                pages.add(buildPage(shownApps.subList(start, end), cols, rows, showLabel));
            }
        }

        pager.setPages(pages);
        // Refreshes the dots against the pager's current page after the page set changes.
        updateDots(pager.getCurrentPage());
    }

    private LinearLayout newPage() {
        LinearLayout p = new LinearLayout(this);
        p.setOrientation(LinearLayout.VERTICAL);
        p.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        return p;
    }

    private View buildPage(List<AppEntry> list, int cols, int rows, boolean showLabel) {
        LinearLayout page = newPage();
        LayoutInflater inf = LayoutInflater.from(this);

        // Icons shrink as the columns grow: 40 dp at 6 or more, 44 dp at 5, and 48 dp otherwise.
        int iconDp = cols >= 6 ? 40 : (cols == 5 ? 44 : 48);
        int idx = 0;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Height 0 with weight 1 gives every row an equal share of the page height.
            LinearLayout.LayoutParams rp =
                new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f);
            page.addView(row, rp);
            for (int c = 0; c < cols; c++) {
                // Empty slots get weighted spacers, so a partial page keeps its columns aligned;
                // for example, 5 apps on a 4×5 page fill row one, put one app and three spacers in
                // row two, and leave rows three to five blank.
                if (idx >= list.size()) {
                    View spacer = new View(this);
                    row.addView(spacer, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1f));
                    continue;
                }
                final AppEntry app = list.get(idx++);
                View cell = inf.inflate(R.layout.item_app, row, false);
                ImageView ic = cell.findViewById(R.id.appIcon);
                LinearLayout.LayoutParams ip = (LinearLayout.LayoutParams) ic.getLayoutParams();
                ip.width = dp(iconDp);
                ip.height = dp(iconDp);
                ic.setLayoutParams(ip);
                ic.setImageDrawable(app.icon);

                TextView lbl = cell.findViewById(R.id.appLabel);
                lbl.setText(app.label);
                lbl.setVisibility(showLabel ? View.VISIBLE : View.GONE);

                cell.setOnClickListener(v -> launch(app));
                cell.setOnLongClickListener(v -> {
                    showAppMenu(app);
                    return true;
                });
                // Width 0 with weight 1 makes every cell, including the spacers, an equal column.
                row.addView(cell, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1f));
            }
        }
        return page;
    }

    private void updateDots(int idx) {
        if (dotsBox == null) return;
        int total = pager == null ? 0 : pager.getPageCount();
        // Dots are shown only when the setting is on and there are at least two pages.
        boolean show = Prefs.getBool(this, Prefs.KEY_DOTS, true) && total > 1;
        dotsBox.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) return;
        // Child views are rebuilt only when the page count changes; otherwise the existing dots
        // are just restyled.
        if (dotsBox.getChildCount() != total) {
            dotsBox.removeAllViews();
            for (int i = 0; i < total; i++) {
                View d = new View(this);
                LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(4), 0, dp(4), 0);
                d.setLayoutParams(lp);
                d.setBackgroundResource(R.drawable.dot);
                dotsBox.addView(d);
            }
        }
        for (int i = 0; i < dotsBox.getChildCount(); i++) {
            View d = dotsBox.getChildAt(i);
            // The active dot is drawn at 7 dp and full opacity, and the others at 5 dp and 40%
            // opacity; this replaces the 6 dp size used at creation.
            boolean on = (i == idx);
            d.setAlpha(on ? 1f : 0.4f);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) d.getLayoutParams();
            int s = dp(on ? 7 : 5);
            // Setting layout params only when the size really changes avoids extra layout passes
            // on every page change.
            if (lp.width != s) {
                lp.width = s;
                lp.height = s;
                d.setLayoutParams(lp);
            }
        }
    }

    // ---------- Dock ----------

    private void buildDock() {
        if (dockLayout == null) return;
        dockLayout.removeAllViews();

        // 优先选择常用应用作坞项：电话、短信、浏览器、相机
        String[][] prefer = {
                {"com.android.dialer", "com.google.android.dialer", "com.android.contacts"},
                {"com.android.mms", "com.google.android.apps.messaging", "com.android.messaging", "com.android.contacts"},
                {"com.android.chrome", "com.android.browser", "com.tencent.mtt", "org.mozilla.firefox"},
                {"com.android.camera", "com.android.camera2", "com.google.android.GoogleCamera"},
        };
        List<AppEntry> chosen = new ArrayList<>();
        // Each group is a slot (phone, messages, browser, camera), and the first package in the
        // group that is present in allApps fills it.
        for (String[] group : prefer) {
            AppEntry found = null;
            for (String pkg : group) {
                for (AppEntry a : allApps) {
                    if (a.packageName.equals(pkg)) { found = a; break; }
                }
                if (found != null) break;
            }
            // The contains check stops one entry from taking two slots; for example, if only
            // com.android.contacts is present, it fills the phone slot and the messages slot is
            // skipped.
            if (found != null && !chosen.contains(found)) chosen.add(found);
        }
        // 不足 4 个则从全部应用中补齐
        for (AppEntry a : allApps) {
            if (chosen.size() >= 4) break;
            if (!chosen.contains(a)) chosen.add(a);
        }

        // The dock never shows more than four icons; fewer appear when fewer than four apps are
        // visible.
        for (int i = 0; i < chosen.size() && i < 4; i++) {
            final AppEntry app = chosen.get(i);
            ImageView ic = new ImageView(this);
            LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(0, dp(46), 1f);
            ic.setLayoutParams(lp);
            ic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ic.setPadding(dp(8), dp(6), dp(8), dp(6));
            ic.setImageDrawable(app.icon);
            ic.setOnClickListener(v -> launch(app));
            ic.setOnLongClickListener(v -> {
                showAppMenu(app);
                return true;
            });
            dockLayout.addView(ic);
        }
    }

    // ---------- 启动/操作 ----------

    private void launch(AppEntry app) {
        try {
            Intent it = new Intent(Intent.ACTION_MAIN);
            it.addCategory(Intent.CATEGORY_LAUNCHER);
            it.setComponent(app.component);
            // NEW_TASK is needed because the launch is made outside the target's task;
            // RESET_TASK_IF_NEEDED brings an existing task of the app to its front state.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(it);
        } catch (Exception e) {
            // Any launch failure, such as a component that is gone, ends in a toast instead of a
            // crash.
            Toast.makeText(this, "无法打开 " + app.label, Toast.LENGTH_SHORT).show();
        }
    }

    private void showAppMenu(final AppEntry app) {
        String[] items = new String[]{
                getString(R.string.app_info),
                getString(R.string.hide_app),
                getString(R.string.uninstall)
        };
        new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
            .setTitle(app.label)
            .setItems(items, (d, which) -> {
                // The which index follows the order of the items array: 0 is app info, 1 is hide,
                // and any other value is uninstall.
                if (which == 0) {
                    try {
                        Intent it = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + app.packageName));
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    } catch (Exception ignored) {}
                } else if (which == 1) {
                    // Read-modify-write of the hidden set; loadApps then removes the app from the
                    // grid and the dock right away.
                    Set<String> hidden = Prefs.hiddenApps(this);
                    hidden.add(app.packageName);
                    Prefs.setHiddenApps(this, hidden);
                    loadApps();
                    Toast.makeText(this, R.string.hide_done, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // ACTION_DELETE with a package: URI opens the system uninstall
                        // confirmation; the receiver reloads the list once removal happens.
                        Intent un = new Intent(Intent.ACTION_DELETE,
                                Uri.parse("package:" + app.packageName));
                        un.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(un);
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.uninstall_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            })
            .setNegativeButton("取消", null)
            .show();
    }

    // ---------- 时钟 ----------

    private void updateClock() {
        Date now = new Date();
        // Both formats use Locale.CHINA, so the date shows Chinese month and weekday text.
        if (tvTime != null) tvTime.setText(timeFmt.format(now));
        if (tvDate != null) tvDate.setText(dateFmt.format(now));
    }

    // ---------- 入场动画 ----------

    private void fadeIn() {
        View content = findViewById(R.id.content);
        if (content == null) return;
        // Content starts invisible and 14 dp lower, then rises and fades in over 380 ms with
        // deceleration.
        content.setAlpha(0f);
        content.setTranslationY(dp(14));
        content.animate().alpha(1f).translationY(0f).setDuration(380)
            .setInterpolator(new DecelerateInterpolator()).start();
    }

    // ---------- 应用安装/卸载广播监听 ----------

    private void registerPkgReceiver() {
        IntentFilter f = new IntentFilter();
        f.addAction(Intent.ACTION_PACKAGE_ADDED);
        f.addAction(Intent.ACTION_PACKAGE_REMOVED);
        f.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        f.addDataScheme("package");
        // A failure here is ignored; the launcher then just won't refresh on installs until it is
        // recreated or settings return.
        try { registerReceiver(pkgReceiver, f); } catch (Exception ignored) {}
    }

    // ---------- 工具 ----------

    private String deviceId() {
        try {
            String id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // A missing ID or a lookup failure yields an empty string instead of null.
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    private int dp(float dp) {
        // Rounds to whole pixels; for example, dp(6) at density 2.75 is 16.5, which rounds to 17.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private int systemBarHeight(String name) {
        int result = 0;
        try {
            int rid = getResources().getIdentifier(name, "dimen", "android");
            // Returns 0 when the framework has no dimen with that name, so the padding then falls
            // back to its base values.
            if (rid > 0) result = getResources().getDimensionPixelSize(rid);
        } catch (Exception ignored) {}
        return result;
    }
}
