/*
 * Runs the app's main dashboard: at creation it checks a stored subscription expiry date, applies
 * saved or remote backgrounds and immersive system bars, then fills a ViewPager2 with pages whose
 * count depends on the match-schedules setting. On resume it lazily builds the shared download
 * client and theme state in AppState, which both this screen and others read. Most of the logic is
 * D-pad handling in dispatchKeyEvent, which moves focus between page edges, a picker strip and the
 * play and download buttons of list items. It uses scrollItem and setPage, and falls back to the
 * static per-page focus targets. onBackPressed returns to page 0 or asks for a second press before
 * exiting.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.relex.circleindicator.CircleIndicator3;

import unnamed.AppConstants;
import unnamed.AppPrefs;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.DashboardListener;
import unnamed.DashboardClickListener3;
import unnamed.DashboardPageCallback;
import unnamed.DatabaseHelper;
import unnamed.DelayedDismissRunnable;
import unnamed.FetchConfigHelper;
import unnamed.HomePagerAdapter;
import com.galvilix.player.Adapter.ViewPagerDotsAdapter;
import unnamed.FocusRequester;
import unnamed.PointerIconHelper;
import unnamed.ColorUtils;
import unnamed.ThemeManager;
import unnamed.StringCipher;

/**
 * Implements DashboardListener, so this activity can be passed to code that reports dashboard
 * events; its view fields are public and some are static so that page contents can reach them.
 */
public class NewDashboardActivity extends BaseActivity implements DashboardListener {
    /**
     * Static focus targets for pages 0, 1 and 2, read by the dispatchKeyEvent fallback and by
     * onResume on TV; each is checked for null before use because it may not be set yet.
     */
    public static View firstPageView;
    public static DiscreteScrollView secondPageScroller;
    public static DiscreteScrollView thirdPageScroller;
    /**
     * Set to true by the first back press on page 0; a back press while it is true exits the app.
     */
    public boolean exitPending = false;
    /**
     * Static so onResume can repaint the background on the layout found in onCreate.
     */
    public static ConstraintLayout mainLayout;
    
    public final String packageName = "com.galvilix.player";

    public ViewPager2 viewPager;
    public ImageView rootBgImage;
    public ProgressBar progressBar;
    public LinearLayout contentLayout;
    public CircleIndicator3 dotIndicator;
    public Dialog loadingDialog;

    /**
     * Cached editor, created on first request by getPrefsEditor.
     */
    public SharedPreferences.Editor prefsEditor = null;

    /**
     * Returns one shared editor for "LPTV_PREF", creating it only on the first call, so edits from
     * different callers accumulate in the same editor until one of them applies or commits it.
     */
    public static SharedPreferences.Editor getPrefsEditor(NewDashboardActivity activity) {
        if (activity.prefsEditor == null) {
            activity.prefsEditor = activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit();
        }
        return activity.prefsEditor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // An empty value, "Unlimited" or "No Expiry" (any letter case) skips the check, so only a
        // real date can expire the session.
        String expDate = AppPrefs.getInstance(this).prefs.getString("exp_date", "");
        if (!expDate.isEmpty() && !expDate.equalsIgnoreCase("Unlimited") && !expDate.equalsIgnoreCase("No Expiry")) {
            try {
                // The pattern uses the default locale, so month names must be spelled in that
                // locale or parsing fails into the catch below.
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
                Date expirationDate = sdf.parse(expDate);
                // Today is formatted and parsed again with the same pattern to drop the time of
                // day. For example, an expiry of "March 05, 2030" checked at 15:00 on that day
                // gives two equal midnights, before() is false and the session stays valid; on
                // March 06 it expires.
                Date currentDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
                if (expirationDate != null && currentDate != null && expirationDate.before(currentDate)) {
                    Toast.makeText(this, getString(R.string.msg_subscription_expired_login), Toast.LENGTH_SHORT).show();
                    // Clears the login info and then every key in LPTV_PREF before the login
                    // screen is opened, so no cached session data is carried over.
                    AppPrefs.getInstance(this).clearLoginInfo();
                    getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().clear().apply();
                    LoginUsernamePasswordActivity.relaunchLogin(this);
                }
            } catch (ParseException e) {
                // An unparseable date is only logged; the session is kept.
                Log.e("EEEEEE", "" + e.getMessage());
            }
        }

        setContentView(R.layout.activity_dashboared);


        String appName;
        try {
            android.content.pm.ApplicationInfo ai = getApplicationInfo();
            int labelRes = ai.labelRes;
            // A labelRes of 0 means the label is a literal string rather than a resource; any
            // exception here, such as a null literal label, falls back to "abc".
            appName = (labelRes == 0) ? ai.nonLocalizedLabel.toString() : getString(labelRes);
        } catch (Exception e) {
            appName = "abc";
        }

        String refName1 = AppConstants.identifier;

        String sREFNAME2 = StringCipher.decode("hkylEGM/iEofDa1QvPBe+2cz8v7yGVkmvMc=");

        String b1 = StringCipher.decode("okanHks+tlIZC+3QaPM/dAnMJ9EBaHmBOU+WZ2WJwMK03+OeLjo/uQ==");
        // Compares the decoded strings with the packageName field and with the app label; only
        // when both differ does it store "RR" = "1" in LPTV_PREF.
        if (!b1.equals(packageName) && !sREFNAME2.equals(appName))
        {

            SharedPreferences sharedPref = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);;
            SharedPreferences.Editor editor = sharedPref.edit();

            editor.putString("RR", "1");
            editor.apply();
        }

        ProgressBar progressBarView = findViewById(R.id.progressBar);
        mainLayout = findViewById(R.id.main_layout);

        // Restore cached background
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(android.graphics.drawable.Drawable.createFromPath(AppState.backgroundImagePath));
        }

        
        rootBgImage = findViewById(R.id.rootBgImage);
        
        // Initialize root background
        AppSettings settings = AppSettings.Companion.getInstance(getApplicationContext());
        // A non-empty background URL is loaded by Glide into rootBgImage, tied to this activity's
        // lifecycle.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this)
                    .load(settings.getBackgroundImageUrl())
                    .into(rootBgImage);
        }

        // Both branches hide the status and navigation bars; TV uses IMMERSIVE_STICKY, so bars
        // shown by a swipe hide again on their own, and other devices use IMMERSIVE. The same
        // flags are set again in onResume because the system can clear them while the activity is
        // away.
        findViewById(R.id.main_layout).setSystemUiVisibility(AppState.isRunningOnTv ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // setPointerIcon exists only from API 24 (N), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById(R.id.main_layout).setPointerIcon(PointerIconHelper.createPointerIcon(this));
        }
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("isFromLogin")) {
            boolean isFromLogin = getIntent().getExtras().getBoolean("isFromLogin");
        }

        // This flag is passed to the pager adapter and also decides whether the fourth indicator
        // dot gets a click listener below.
        boolean matchSchedulesEnabled = ((SharedPreferences) AppSettings.Companion.getInstance(getApplicationContext())
                .prefs).getBoolean("match_shadules_enabled", false);

        dotIndicator = findViewById(R.id.dotIndicator);
        
        viewPager = findViewById(R.id.viewpager);
        
        // Register the page change callback
        viewPager.registerOnPageChangeCallback(new DashboardPageCallback());

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), matchSchedulesEnabled);
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(true);
        
        // Make the ViewPager2's children non-focusable
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            viewPager.getChildAt(i).setFocusable(false);  // Remove focusability
        }

        // Must come after setAdapter so the indicator builds one dot per page; the getChildAt
        // indices below depend on those dots.
        dotIndicator.setViewPager(viewPager);

        // On touch devices the dots become tap targets; the fourth dot is only used when match
        // schedules are enabled, matching the extra page.
        if (!AppState.isRunningOnTv) {
            if (matchSchedulesEnabled) {
                dotIndicator.getChildAt(3).setOnClickListener(new DashboardClickListener3(this, 2));
            }
            
            dotIndicator.getChildAt(0).setOnClickListener(new DashboardClickListener3(this, 3));
            dotIndicator.getChildAt(1).setOnClickListener(new DashboardClickListener3(this, 4));
            dotIndicator.getChildAt(2).setOnClickListener(new DashboardClickListener3(this, 5));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All of this runs only while no shared Fetch instance exists, so TV detection, theme and
        // the background path are refreshed once per process rather than on every resume.
        if (AppState.fetchInstance == null) {

            AppState.isRunningOnTv = AppState.isTvDevice(this);

            // Downloads are limited to three at a time; the configuration is built by
            // FetchConfigHelper with the value 1000L.
            final FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(this)
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3),
                    1000L);

            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);
            
            // Apply theme mode
            if (AppSettings.Companion.getInstance(this).getThemeMode() == 1) {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("lightImage", "default");
            }
            

            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(android.graphics.drawable.Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }
        findViewById(R.id.main_layout).setSystemUiVisibility(AppState.isRunningOnTv ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        
        // On TV, every resume puts focus on the first page's target, whatever page is showing.
        if (AppState.isRunningOnTv && firstPageView != null) {
            firstPageView.setFocusableInTouchMode(true);
            firstPageView.requestFocus();
        }

        
        String appName;
        try {
            android.content.pm.ApplicationInfo ai = getApplicationInfo();
            int labelRes = ai.labelRes;
            appName = (labelRes == 0) ? ai.nonLocalizedLabel.toString() : getString(labelRes);
        } catch (Exception e) {
            appName = "abc";
        }

        String refName1 = AppConstants.identifier;

        String sREFNAME2 = StringCipher.decode("hkylEGM/iEofDa1QvPBe+2cz8v7yGVkmvMc=");

        String b1 = StringCipher.decode("okanHks+tlIZC+3QaPM/dAnMJ9EBaHmBOU+WZ2WJwMK03+OeLjo/uQ==");
        if (!b1.equals(packageName) && !sREFNAME2.equals(appName))
        {
            // A stored timestamp of 0 (the default) never enters the branch below; only a non-zero
            // time already in the past does.
            long dataTimestamp = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getLong("dataTimestamp", 0L);


            // When the timestamp has passed, it is moved two hours ahead of now. For example, a
            // stored 10:00 seen at 10:30 becomes 12:30, and a resume at 11:00 then skips this
            // branch.
            if (Calendar.getInstance().getTimeInMillis() > dataTimestamp && dataTimestamp!=0L) {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.HOUR_OF_DAY, 2);

                getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit().putLong("dataTimestamp", calendar1.getTimeInMillis()).apply();


                DatabaseHelper.DATABASE_NAME = new DatabaseHelper(this).getDatabaseName();
                
            }
        }
    }




    /**
     * Safe to call when no dialog was ever created or it is already hidden.
     */
    public static void dismissLoadingDialog(NewDashboardActivity activity) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }



    /**
     * Only key-down events of the four arrows and DPAD_CENTER are handled here; every other key
     * goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only handle ACTION_DOWN events
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        int keyCode = event.getKeyCode();
        View focusedView = getCurrentFocus();
        
        // Determine if this is a navigation key we're interested in
        boolean isNavigation = (keyCode == KeyEvent.KEYCODE_DPAD_UP || 
                               keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                               keyCode == KeyEvent.KEYCODE_DPAD_LEFT || 
                               keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                               keyCode == KeyEvent.KEYCODE_DPAD_CENTER);
        if (!isNavigation) {
            return super.dispatchKeyEvent(event);
        }


        // With nothing focused, or with focus on a list other than the picker, the key is consumed
        // and focus moves to the current page's target. For example, on page 1 with
        // secondPageScroller set, the first press only focuses it and does not move.
        if (focusedView == null || (focusedView instanceof androidx.recyclerview.widget.RecyclerView && focusedView.getId() != R.id.picker)) {
            // Fallback to focusing the current active view based on ViewPager2 page
            int currentPage = viewPager != null ? viewPager.getCurrentItem() : 0;
            View targetView = null;
            if (currentPage == 0 && firstPageView != null) {
                targetView = firstPageView;
            } else if (currentPage == 1 && secondPageScroller != null) {
                targetView = secondPageScroller;
            } else if (currentPage == 2 && thirdPageScroller != null) {
                targetView = thirdPageScroller;
            }
            
            if (targetView != null) {
                targetView.requestFocus();
                return true;
            }

            return super.dispatchKeyEvent(event);
        }

        if (viewPager == null) return super.dispatchKeyEvent(event);
        int currentPage = viewPager.getCurrentItem();
        // Without an adapter pageCount is 0, so no page-0 edge rule can fire.
        int pageCount = viewPager.getAdapter() != null ? viewPager.getAdapter().getItemCount() : 0;

        int focusedId = focusedView.getId();

        if (currentPage == 0) {
            // Page 0
            if (pageCount > 1) {
                // A view whose next-focus-down id is its own id marks the bottom edge of page 0;
                // pressing down there goes to page 1. The right-edge rule below works the same
                // way.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && focusedId != View.NO_ID && focusedView.getNextFocusDownId() == focusedId) {
                    setPage(1);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && focusedId != View.NO_ID && focusedView.getNextFocusRightId() == focusedId) {
                    setPage(1);
                    return true;
                }
            }
        } else {
            // Other pages
            if (focusedId == R.id.picker) {
                // Left/Right = navigate items. Up/center button = browse list. Down goes to next page.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    scrollItem(focusedView, false);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    scrollItem(focusedView, true);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (currentPage < pageCount - 1) {
                        setPage(currentPage + 1);
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // Focus the active list
                    ViewGroup parent = (ViewGroup) focusedView.getParent();
                    // The list sits beside the picker in the same parent; lmRecycler is tried
                    // first, then lsRecycler.
                    androidx.recyclerview.widget.RecyclerView rv = parent.findViewById(R.id.lmRecycler);
                    if (rv == null) {
                        rv = parent.findViewById(R.id.lsRecycler);
                    }
                    if (rv != null && rv.getLayoutManager() != null) {
                        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                        // Prefers the first fully visible row and falls back to the first partly
                        // visible one; with no rows the key is consumed without moving focus.
                        int pos = lm.findFirstCompletelyVisibleItemPosition();
                        if (pos == androidx.recyclerview.widget.RecyclerView.NO_POSITION) pos = lm.findFirstVisibleItemPosition();
                        if (pos != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                            View itemView = lm.findViewByPosition(pos);
                            if (itemView != null) {
                                View playView = itemView.findViewById(R.id.tv_play);
                                if (playView != null) {
                                    playView.requestFocus();
                                }
                            }
                        }
                    }
                    return true;
                }

            } else {
                if (focusedId == R.id.tv_play || focusedId == R.id.tv_download) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Move to the previous page
                        setPage(currentPage - 1);
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Climb to the RecyclerView item container, then focus the picker next to its list
                        View itemRoot = focusedView;
                        // Climbs to the view whose parent is a RecyclerView, which is the list
                        // item root. If there is no RecyclerView ancestor, the climb ends at a
                        // view with no parent and picker stays null.
                        while (itemRoot.getParent() != null && !(itemRoot.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                            itemRoot = (View) itemRoot.getParent();
                        }
                        
                        View picker = null;
                        if (itemRoot.getParent() != null) {
                            View parent = (View) itemRoot.getParent();
                            if (parent.getParent() instanceof ViewGroup) {
                                // The picker is looked up in the parent of the item's
                                // RecyclerView, so the picker must live in that container's
                                // subtree.
                                View grandGrandParent = (View) parent.getParent();
                                picker = grandGrandParent.findViewById(R.id.picker);
                            }
                        }

                        if (picker != null) {
                            picker.requestFocus();
                        }
                        return true;



                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // From the download button, move focus back to the play button
                        if (focusedId == R.id.tv_download) {
                            View itemRoot = focusedView;
                            while (itemRoot.getParent() != null && !(itemRoot.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                                itemRoot = (View) itemRoot.getParent();
                            }
                            View btnPlay = itemRoot.findViewById(R.id.tv_play);
                            if (btnPlay != null) {
                                btnPlay.requestFocus();
                            }
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right from play moves to download only when download is visible; right
                        // from download is consumed without moving focus.
                        if (focusedId == R.id.tv_play) {
                            View itemRoot = focusedView;
                            while (itemRoot.getParent() != null && !(itemRoot.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                                itemRoot = (View) itemRoot.getParent();
                            }
                            View btnDownload = itemRoot.findViewById(R.id.tv_download);
                            if (btnDownload != null && btnDownload.getVisibility() == View.VISIBLE) {
                                btnDownload.requestFocus();
                            }
                        }
                        return true;
                    }
                }
            }
        }
        // Keys not matched above, including arrows on other views of pages 1 and up, keep the
        // default focus search.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Steps the list next to the picker one row from its first visible position and keeps the
     * picker dots and the record counter in step. For example, with 5 items and row 3 visible,
     * next moves to row 4 and the counter gets 5 and 5; at row 0, previous gives -1 and nothing
     * changes.
     */
    public void scrollItem(View pickerScroller, boolean next) {
        ViewGroup parent = (ViewGroup) pickerScroller.getParent();
        androidx.recyclerview.widget.RecyclerView rv = parent.findViewById(R.id.lmRecycler);
        if (rv == null) {
            rv = parent.findViewById(R.id.lsRecycler);
        }

        if (rv != null && rv.getLayoutManager() != null && rv.getAdapter() != null) {
            LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
            int pos = lm.findFirstCompletelyVisibleItemPosition();
            

            if (pos == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                pos = lm.findFirstVisibleItemPosition();
            }
            if (pos == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                return;
            }

            int newPos = next ? pos + 1 : pos - 1;
            
            if (newPos >= 0 && newPos < rv.getAdapter().getItemCount()) {
                // The list jumps without animation, while the picker below scrolls smoothly to the
                // same index, so both show the same position.
                rv.scrollToPosition(newPos);
                if (pickerScroller instanceof androidx.recyclerview.widget.RecyclerView) {
                    androidx.recyclerview.widget.RecyclerView pickerRv = (androidx.recyclerview.widget.RecyclerView) pickerScroller;
                    pickerRv.smoothScrollToPosition(newPos);
                    if (pickerRv.getAdapter() instanceof ViewPagerDotsAdapter) {
                        ViewPagerDotsAdapter pickerAdapter = (ViewPagerDotsAdapter) pickerRv.getAdapter();
                        // Marks the new dot and redraws them all.
                        pickerAdapter.changeItemTint(newPos);
                    }
                }
                
                // UI text update logic
                TextView txtPageCount = parent.findViewById(R.id.txtPageCount);
                if (txtPageCount != null) {
                    // Shows the position counting from 1 together with the total item count, using
                    // the dashboard_records_format string.
                    txtPageCount.setText(getString(R.string.dashboard_records_format, newPos + 1, rv.getAdapter().getItemCount()));
                }
            }
        }
    }

    /**
     * The focus request is posted instead of made directly, so it runs on a later main-thread turn
     * after the page switch has been handled.
     */
    public void setPage(int pageIndex) {
        viewPager.setCurrentItem(pageIndex);
        viewPager.post(new FocusRequester(pageIndex));
    }

    /**
     * On page 0 the first press arms exit; on page 1 or 2 it returns to page 0; on any other page
     * the press is ignored.
     */
    @Override
    public void onBackPressed() {
        int currentPage = viewPager.getCurrentItem();
        if (currentPage == 0) {
            if (exitPending) {
                super.onBackPressed();
                // finishAffinity closes every activity in this task, not just the dashboard.
                finishAffinity();
                return;
            }

            exitPending = true;
            Toast.makeText(this, getString(R.string.msg_press_again_to_exit), Toast.LENGTH_SHORT).show();
            // Two seconds after the first press, a DelayedDismissRunnable built with 9 and this
            // activity is run on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedDismissRunnable(9, this), 2000);
        } else if (currentPage == 1 || currentPage == 2) {
            viewPager.setCurrentItem(0);
        }
    }
}
