/*
 * Shows the user's programme-guide (EPG) sources as a horizontal card list and lets the user add,
 * edit, reload or delete them, saving the downloaded XMLTV text for each source. Sources are read
 * from EpgSourceManager, and refreshSources rebuilds the adapter and switches between the list and
 * an empty-state panel whenever the list may have changed: on resume and after a save, reload or
 * delete. Downloaded XML goes to loadEpg (whose parameters are the add/edit dialog's views) or to
 * reloadEpg. Each one parses the XML with Simple XML, stores the raw text under the source key,
 * stamps the source's last-updated time, hands the parsed data to a background thread and
 * refreshes the list. A connectivity receiver is registered in onCreate and unregistered in
 * onDestroy, next to a non-cancelable no-connection dialog driven by updateNoWifiDialog, and a
 * custom thumb view follows the list's horizontal scroll through updateScrollbar.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.LiveEpg;
import com.galvilix.player.GetterSetter.XMLTVCallback;
import com.galvilix.player.GetterSetter.XMLTVProgrammePojo;
import com.galvilix.player.Adapter.EpgSourcesAdapter;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.EpgSourceManager;

import eightbitlab.com.blurview.BlurView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.simpleframework.xml.core.Persister;

import unnamed.ConnectionStateReceiver;
import unnamed.ButtonClickListener;
import unnamed.DelayedRunnable2;
import unnamed.SaveSourceClickListener;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.RenderEffectBlur;
import unnamed.AppState;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;
import unnamed.ColorUtils;
import unnamed.FetchConfigHelper;
import unnamed.ScrollPositionListener;
import unnamed.AppSettings;
import unnamed.TaskDispatcher;
import unnamed.ThemeManager;
import unnamed.ActionRunnable;

/**
 * Implements the adapter's card callbacks, so taps and menu choices on a source card come back to
 * onSourceClick and onMenuClick here.
 */
public class EpgSourcesActivity extends FragmentActivity implements EpgSourcesAdapter.OnEpgSourceClickListener {

    public RecyclerView sourcesList;
    public RelativeLayout listContainer;
    public View backButton;
    public CardView addNewCard;
    public CardView addNewCard2;
    public EpgSourcesAdapter adapter;
    public EpgSourceManager epgManager;
    public LinearLayout emptyState;
    /**
     * Raw list of EpgSource objects (cast at each use), replaced wholesale by refreshSources
     * rather than edited in place.
     */
    public ArrayList sources = new ArrayList<>();
    /**
     * Holds the most recent add/edit dialog; each showSourceDialog call overwrites it with a new
     * Dialog.
     */
    public Dialog editDialog;

    /**
     * Built in onCreate; it and the three views below stay null until then, which is why
     * updateNoWifiDialog null-checks them all.
     */
    public Dialog noWifiDialog = null;

    public TextView noWifiMessage = null;

    public ImageView noWifiIcon = null;

    public ProgressBar noWifiProgress = null;

    /**
     * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy; the two
     * calls must stay paired.
     */
    public final ConnectionStateReceiver connectionReceiver = new ConnectionStateReceiver(4, this);
    /**
     * Parses XMLTV-style stop times: fourteen digits from year down to seconds, a space, then a
     * numeric zone offset.
     */
    public final SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
    /**
     * Twelve-hour display pattern without seconds; loadEpg round-trips stop times through it, so
     * its comparison with now is at minute precision.
     */
    public final SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
    /**
     * Cached once so updateNoWifiDialog can pick icon or spinner by comparing the incoming text
     * with equals.
     */
    public String checkConnectionText;
    public String connectingText;
    public BlurView headerBlur;
    public ImageView backgroundImage;
    public RelativeLayout mainLayout;
    public FrameLayout scrollbarContainer;
    public View scrollbarThumb;
    /**
     * Last thumb size and position applied; -1 cannot match a computed value, so the first real
     * measurement is always applied.
     */
    public int lastThumbWidth = -1;
    public int lastThumbOffset = -1;



    // --- EPG Sources List ---

    public final void refreshSources() {
        // A new adapter is built on every call, so any loading marker set on the previous adapter
        // does not carry over.
        sources = epgManager.loadEpgSources();
        adapter = new EpgSourcesAdapter(this, sources, this);
        sourcesList.setAdapter(adapter);

        if (sources.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            // Focus moves to the add card inside the visible empty panel, since the list that
            // might hold focus is now hidden.
            addNewCard2.requestFocus();
        } else {
            emptyState.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            // Posted so it runs after the new adapter has gone through layout.
            sourcesList.post(new DelayedRunnable2(this, 2));
        }
    }

    // --- Load/Reload EPG ---

    /**
     * Save EPG source and load data
     */
    public final void loadEpg(EpgSource epgSource, String xmlContent, ProgressBar progressBar, View contentLayout, Dialog dialog, boolean isNew) {
        // Null or empty input saves nothing and does not add the source.
        if (xmlContent == null || xmlContent.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            Toast.makeText(this, getString(R.string.player_epg_empty_response), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Persister serializer = new Persister();
            XMLTVCallback epgData = serializer.read(XMLTVCallback.class, xmlContent);

            // A programme is counted when its stop time, parsed and then reformatted to minute
            // precision, falls after now; a stop that fails to parse is dropped by the empty
            // catch, and the count only reaches the log.
            if (epgData != null && epgData.programmes != null && !epgData.programmes.isEmpty()) {
                // Count the programmes that have not ended yet
                Date now = Calendar.getInstance().getTime();
                ArrayList<LiveEpg> upcoming = new ArrayList<>();
                for (XMLTVProgrammePojo programme : epgData.programmes) {
                    String stop = programme.stop;
                    try {
                        if (outputDateFormat.parse(outputDateFormat.format(inputDateFormat.parse(stop))).after(now)) {
                            upcoming.add(new LiveEpg(programme.title, programme.desc, programme.start, programme.stop, programme.channel));
                        }
                    } catch (Exception ignored) {
                    }
                }
                Log.e("EpgSourcesActivity", "EPG programmes loaded: " + upcoming.size());
            }

            // Add the source unless one with the same name already exists
            if (isNew) {
                // Names match case-insensitively, so "News" and "news" are one source; when a
                // match exists the stored entry, including its URL, is left as it was.
                ArrayList allSources = epgManager.loadEpgSources();
                boolean exists = false;
                for (Object s : allSources) {
                    if (((EpgSource) s).getName().equalsIgnoreCase(epgSource.getName())) {
                        exists = true; break;
                    }
                }
                if (!exists) {
                    allSources.add(epgSource);
                    epgManager.saveEpgSources(allSources);
                }
            }

            // Store the raw XML under the source key
            String key = epgSource.getKey();
            // The raw XML is saved under the key of the source passed in, even when a same-named
            // entry already existed.
            epgManager.saveEpgData(key, xmlContent);

            // Update timestamp in sources list
            String timestamp = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
            // Reloaded so that a source appended just above is included; only the first name match
            // gets the new stamp.
            ArrayList sources = epgManager.loadEpgSources();
            for (int i = 0; i < sources.size(); i++) {
                if (((EpgSource) sources.get(i)).getName().equalsIgnoreCase(epgSource.getName())) {
                    ((EpgSource) sources.get(i)).setLastUpdated(timestamp);
                    break;
                }
            }
            epgManager.saveEpgSources(sources);

            // Process the parsed EPG data on a background thread
            new Thread(new TaskDispatcher(epgManager, epgSource, 7, epgData)).start();

            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            Toast.makeText(this, getString(R.string.epg_source_loaded_success), Toast.LENGTH_SHORT).show();
            refreshSources();

        } catch (Exception e) {
            // Reached for a parse error or any later failure, so the raw XML and stamp may already
            // be saved when this runs.
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            Toast.makeText(this, getString(R.string.player_epg_parse_error, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reload EPG for a source
     */
    public final void reloadEpg(EpgSource epgSource, String xmlContent) {
        if (adapter != null) {
            adapter.clearLoadingState();
        }

        // Empty input saves nothing and leaves the list as it is.
        if (xmlContent == null || xmlContent.isEmpty()) {
            Toast.makeText(this, getString(R.string.player_epg_empty_response), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Persister serializer = new Persister();
            // Parsed here only to fail early on bad XML and to hand the data to the background
            // task; no programme count is made.
            XMLTVCallback epgData = serializer.read(XMLTVCallback.class, xmlContent);

            // Store the raw XML under the source key
            String key = epgSource.getKey();
            epgManager.saveEpgData(key, xmlContent);

            // Update timestamp
            String timestamp = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
            ArrayList sources = epgManager.loadEpgSources();
            for (int i = 0; i < sources.size(); i++) {
                if (((EpgSource) sources.get(i)).getName().equalsIgnoreCase(epgSource.getName())) {
                    ((EpgSource) sources.get(i)).setLastUpdated(timestamp);
                    break;
                }
            }
            epgManager.saveEpgSources(sources);

            // Process the parsed EPG data on a background thread
            new Thread(new TaskDispatcher(epgManager, epgSource, 7, epgData)).start();

            Toast.makeText(this, getString(R.string.player_epg_reloaded), Toast.LENGTH_SHORT).show();
            refreshSources();

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.player_epg_parse_error, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Show EPG Source Dialog (for Add or Edit)
     */
    public final void showSourceDialog(EpgSource epgSource) {
        editDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        editDialog.setContentView(R.layout.dialog_epg_source);

        // The dialog takes 99% of the screen, truncated: a 1920x1080 display gives 1900 by 1069
        // pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        editDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        editDialog.getWindow().setLayout(width, height);

        TextView dialogTitle = editDialog.findViewById(R.id.tv_epg_source);
        EditText nameEditText = editDialog.findViewById(R.id.et_source_name);
        EditText urlEditText = editDialog.findViewById(R.id.et_epg_url);
        Button updateButton = editDialog.findViewById(R.id.bt_update);
        Button closeButton = editDialog.findViewById(R.id.bt_close);
        ProgressBar progressBar = editDialog.findViewById(R.id.progressBar);
        View contentLayout = editDialog.findViewById(R.id.contentLayout);

        // Set values for editing
        if (epgSource != null) {
            dialogTitle.setText(R.string.edit_epg_source);
            nameEditText.setText(epgSource.getName());
            urlEditText.setText(epgSource.getUrl());
            updateButton.setText(R.string.app_update);
        } else {
            dialogTitle.setText(R.string.add_epg_source);
            updateButton.setText(R.string.save);
        }

        // Receives the original source (null when adding) along with the progress and content
        // views, so the save handler can tell add from edit and toggle the views.
        updateButton.setOnClickListener(new SaveSourceClickListener(this, nameEditText, urlEditText, epgSource, progressBar, contentLayout));
        closeButton.setOnClickListener(new ButtonClickListener(this, 3));

        editDialog.show();
    }

    /** A tap on a source opens it for editing, as the Edit menu item does. */
    @Override
    public final void onSourceClick(EpgSource source) {
        showSourceDialog(source);
    }

    /**
     * Menu ids come from EpgSourcesAdapter: 1 edits the source, 2 downloads it again on a worker
     * thread (ActionRunnable mode 7 hands the XML to reloadEpg), 3 deletes it with its stored
     * guide and channel assignments.
     */
    @Override
    public final void onMenuClick(int menuId, EpgSource source) {
        if (menuId == 1) {
            showSourceDialog(source);
        } else if (menuId == 2) {
            // Marks the card as loading before the download thread starts; reloadEpg clears the
            // mark.
            adapter.setLoadingSource(source.getName());
            new Thread(new ActionRunnable(7, this, source)).start();
        } else if (menuId == 3) {
            // Deletes, then rebuilds the list so the card disappears and the empty panel shows if
            // it was the last one.
            epgManager.deleteEpgSource(source);
            refreshSources();
        }
    }

    /**
     * epgManager must be set here before onResume calls refreshSources. The no-connection dialog
     * is fully built before the receiver is registered.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.activity_epg_sources);

        epgManager = EpgSourceManager.getInstance(this);

        checkConnectionText = getString(R.string.check_connection);
        connectingText = getString(R.string.connecting);
        this.noWifiDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        this.noWifiDialog.setContentView(R.layout.no_wifi_dialog);
        this.noWifiDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.noWifiDialog.getWindow().setLayout(
                (int) (getResources().getDisplayMetrics().widthPixels * 0.95),
                (int) (getResources().getDisplayMetrics().heightPixels * 0.95));
        // Back presses do not close the dialog, and updateNoWifiDialog also blocks outside
        // touches.
        this.noWifiDialog.setCancelable(false);
        this.noWifiMessage = (TextView) this.noWifiDialog.findViewById(R.id.txtMessage);
        this.noWifiIcon = (ImageView) this.noWifiDialog.findViewById(R.id.icon);
        this.noWifiProgress = (ProgressBar) this.noWifiDialog.findViewById(R.id.progressBar);
        registerReceiver(
                this.connectionReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        this.mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // The literal "default" keeps the layout's own background; any other value is used as an
        // image file path.
        if (!AppState.backgroundImagePath.equals("default")) {
            this.mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        this.headerBlur = (BlurView) findViewById(R.id.rl_header);
        Drawable rootBgDrawable = this.getWindow().getDecorView().getBackground();
        // RenderEffect blur from API 31 upward, RenderScript blur below it.
        final BlurAlgorithm blurAlgorithm =
                Build.VERSION.SDK_INT >= 31 ? new RenderEffectBlur() : new RenderScriptBlur(this);
        BlurViewFacade blurConfig = this.headerBlur.setupWith(this.mainLayout, blurAlgorithm);
        // The window's background is drawn behind each blurred frame so the header does not blur
        // over an empty canvas.
        blurConfig.setFrameClearDrawable(rootBgDrawable);
        blurConfig.setBlurRadius(AppState.BLUR_VIEW_RADIUS);
        this.backgroundImage = (ImageView) this.findViewById(R.id.rootBgImage);
        AppSettings settings = AppSettings.Companion.getInstance(this.getApplicationContext());
        // An empty URL skips Glide and leaves the image view untouched.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this)
                    .load(settings.getBackgroundImageUrl())
                    .into(this.backgroundImage);
        }

        this.backButton = findViewById(R.id.backButton);
        addNewCard = (CardView) findViewById(R.id.btnAddNew);
        addNewCard2 = (CardView) findViewById(R.id.btnAddNew2);
        sourcesList = (RecyclerView) findViewById(R.id.rvEpgSources);
        listContainer = (RelativeLayout) findViewById(R.id.rvContainer);
        emptyState = (LinearLayout) findViewById(R.id.emptyState);

        ProgressBar progressBar = findViewById(R.id.progressBar);

        // Orientation 0 with no reversal gives a horizontal row, matching the horizontal scroll
        // values updateScrollbar reads.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        sourcesList.setLayoutManager(layoutManager);

        // Set custom scroll bar
        scrollbarContainer = (FrameLayout) findViewById(R.id.scrollbarContainer);
        scrollbarThumb = findViewById(R.id.scrollbarThumb);

        sourcesList.addOnScrollListener(new ScrollPositionListener(2, this));
        // Posted because the thumb cannot be sized before the list and track are measured.
        sourcesList.post(new DelayedRunnable2(this, 1));

        // All three buttons share one listener class; the number passed in decides what each click
        // does.
        backButton.setOnClickListener(new ButtonClickListener(this, 0));
        addNewCard.setOnClickListener(new ButtonClickListener(this, 1));
        addNewCard2.setOnClickListener(new ButtonClickListener(this, 2));

        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy, pairing the registration in onCreate.
        unregisterReceiver(this.connectionReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Global setup runs only while no shared Fetch instance exists; later resumes skip it,
        // including the theme and background reads.
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration configuration = FetchConfigHelper.buildConfiguration(
                    new FetchConfiguration.Builder(this)
                            .enableLogging(true)
                            .setDownloadConcurrentLimit(3),
                    1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(configuration);
            // Theme 0 sets the mode alone; theme 1 also reads the light image path and any other
            // value reads the dark one, each falling back to "default".
            int themeType = this.getSharedPreferences("LPTV_PREF", 0).getInt("themeType", 0);
            if (themeType == 0) {
                ThemeManager.setDefaultNightMode(-1);
            } else if (themeType == 1) {
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath =
                        this.getSharedPreferences("LPTV_PREF", 0)
                                .getString("lightImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(2);
                AppState.backgroundImagePath =
                        this.getSharedPreferences("LPTV_PREF", 0)
                                .getString("darkImage", "default");
            }
            // Applied here as well because onCreate set the background before this path was read
            // from preferences.
            if (!AppState.backgroundImagePath.equals("default")) {
                this.mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }
        ((RelativeLayout) findViewById(R.id.main_layout))
                .setSystemUiVisibility(AppState.isRunningOnTv ? 4871 : 2823);
        // Rebuilt on every resume so sources changed elsewhere appear.
        refreshSources();
    }

    /**
     * The message is always updated; the connecting text shows the spinner and the
     * check-connection text shows the icon, while any other text leaves both as they are. With
     * dismiss set, a showing dialog gets a runnable posted 1000 ms later; otherwise a hidden
     * dialog is shown. new Handler() binds to the calling thread's Looper, so this must run on a
     * thread that has one.
     */
    public final void updateNoWifiDialog(String text, boolean dismiss) {
        if (this.noWifiDialog != null) {
            TextView textView = this.noWifiMessage;
            if (textView != null && this.noWifiIcon != null) {
                ProgressBar progressBar = this.noWifiProgress;
                if (progressBar != null) {
                    textView.setText(text);
                    if (text.equals(connectingText)) {
                        this.noWifiIcon.setVisibility(View.GONE);
                        this.noWifiProgress.setVisibility(View.VISIBLE);
                    } else if (text.equals(checkConnectionText)) {
                        progressBar.setVisibility(View.GONE);
                        this.noWifiIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
            this.noWifiDialog.setCanceledOnTouchOutside(false);
            if (dismiss) {
                if (this.noWifiDialog.isShowing()) {
                    new Handler().postDelayed(new DelayedRunnable2(this, 3), 1000L);
                }
            } else if (!this.noWifiDialog.isShowing()) {
                this.noWifiDialog.show();
            }
        }
    }

    /**
     * Sizes the thumb by the visible share of content and places it by scroll progress. Example:
     * track 600, range 3000, extent 1500, offset 750 gives width 600*0.5 = 300 and offset
     * 750/1500*(600-300) = 150.
     */
    public final void updateScrollbar() {
        if (scrollbarThumb == null || scrollbarContainer == null || sourcesList == null) return;

        LinearLayoutManager lm = (LinearLayoutManager) sourcesList.getLayoutManager();
        if (lm == null) return;

        int totalItems = sourcesList.getAdapter() != null ? sourcesList.getAdapter().getItemCount() : 0;
        if (totalItems == 0) {
            scrollbarContainer.setVisibility(View.GONE);
            return;
        }

        int scrollRange = sourcesList.computeHorizontalScrollRange();
        int scrollExtent = sourcesList.computeHorizontalScrollExtent();
        int scrollOffset = sourcesList.computeHorizontalScrollOffset();

        // Content fits on screen, so there is nothing to scroll and no bar is shown.
        if (scrollRange <= scrollExtent) {
            scrollbarContainer.setVisibility(View.GONE);
            return;
        }

        scrollbarContainer.setVisibility(View.VISIBLE);

        int trackWidth = scrollbarContainer.getWidth();
        // The cached values are not touched, so a later call after layout still applies the thumb.
        if (trackWidth == 0) return; // not laid out yet

        // Never narrower than 60 px: with track 600, extent 500 and range 10000 the share gives
        // 30, so 60 is used.
        int thumbWidth = Math.max((int)(trackWidth * ((float) scrollExtent / scrollRange)), 60);
        // The check above ensures range exceeds extent, so the divisor is positive; offset 0 puts
        // the thumb at the left edge and full scroll puts it at the right.
        int thumbOffset = (int)((float) scrollOffset / (scrollRange - scrollExtent) * (trackWidth - thumbWidth));

        // Skipping unchanged values avoids a layout request on every scroll callback.
        if (thumbWidth == lastThumbWidth && thumbOffset == lastThumbOffset) return; // no change, don't update
        lastThumbWidth = thumbWidth;
        lastThumbOffset = thumbOffset;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollbarThumb.getLayoutParams();
        params.width = thumbWidth;
        params.leftMargin = thumbOffset;
        scrollbarThumb.setLayoutParams(params);
    }
}
