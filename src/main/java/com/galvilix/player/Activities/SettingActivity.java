package com.galvilix.player.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.utility.BaseActivity;
import com.galvilix.player.utility.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.CacheClearListener;
import unnamed.SettingClickListener;
import unnamed.SettingDialogClickListener;

/**
 * Settings screen: one row per setting, each opening its dialog (SettingClickListener and
 * SettingDialogClickListener) or its screen. The dialogs keep their state in the fields below
 * until they save; the static helpers also serve the other screens (language, player choice).
 */
public class SettingActivity extends BaseActivity {
    // Request code of the background picture chosen in the gallery.
    public static final int PICK_BACKGROUND = 202;
    public static final int requestCode = 0;

    public RelativeLayout mainLayout;
    public ImageView rootBgImage;

    /**
     * The dialogs are public fields so the listeners, which are handed this activity, can reach
     * the one that is open and dismiss it.
     */
    public Dialog multiSettingDialog, playerSelectionDialog, passwordDialog, generalSettingsDialog, languageDialog,
            timeShiftDialog, epgTimeDialog, streamFormatDialog, screenSelectorDialog, epgTimelineDialog, automationDialog,
            playerDialog, imageDialog;
    public ImageView screenPreview;
    public TextView livePlayerView, vodPlayerView, seriesPlayerView, recordingsPlayerView, epgPlayerView;
    public TextView selectionView, timeShiftValue;

    public List externalPlayers = new ArrayList();
    public ArrayList<String> playerNames = new ArrayList<>();
    /**
     * Stays -1 until a player list opens. It then holds the content type the pick is saved for: 0
     * for live TV, otherwise playerType.
     */
    public int selectedPlayerIndex = -1;
    /**
     * Set before showPlayerDialog is called; its doc lists the values.
     */
    public int playerType = 0;

    public String selectedScreen = "";
    public String selectedSpinnerValue = "";
    public String loadingStyle = "";
    public String decoder = "";
    public String subtitleStyle = "";
    public String timezoneMode = "";
    public String manualTimeShift = "";
    // The debug overlay choice of the general settings, as its check box last left it.
    public boolean hasChanges = false;

    /**
     * Built once in onCreate (kinds 16 and 21), so these stay null until then.
     */
    public SettingClickListener languageItemClickListener;
    public SettingClickListener timezoneItemClickListener;

    /**
     * Applies the language code to the app's resources and keeps it as "language"/"my_lang". An
     * empty code, as on a first start, keeps the device language.
     */
    public static void setLocale(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return;
        }
        // The whole string is taken as the language, with no country part.
        Locale locale = new Locale(language);
        // This also changes the process-wide default, so date and number formatting follow it.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The copy is changed, and the change goes in only through updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Only these resources change; views already inflated keep their old texts until
        // restartActivity.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // apply() writes in the background, so a read straight after may still see the old value.
        context.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("my_lang", language).apply();
    }

    /** Opens the screen again, so its texts come back in the language just set. */
    public static void restartActivity(Activity activity) {
        // The same intent is reused, so its extras survive the restart.
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
        // Zero animations make the restart look like an in-place refresh.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The player list for the content type in playerType (1 movies, 2 series, 3 recordings, 4
     * catch-up), starting on the selected row; the choice is saved for that type.
     */
    public static void showPlayerDialog(SettingActivity activity, int selected) {
        // Tells the shared list which type the pick is saved under.
        activity.selectedPlayerIndex = activity.playerType;
        openPlayerList(activity, selected);
    }

    /** The player list for live TV, starting on the selected row. */
    public static void selectPlayer(SettingActivity activity, int selected) {
        activity.selectedPlayerIndex = 0;
        openPlayerList(activity, selected);
    }

    private static void openPlayerList(SettingActivity activity, int selected) {
        // The lambda indexes this array with which, so it stays fixed while the dialog is open.
        String[] names = activity.playerNames.toArray(new String[0]);
        // A single-choice list does not close itself on a pick. ActionClickListener 7 runs with a
        // null view, and a selected value of -1 checks no row.
        activity.playerDialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.settings_player_selection))
                .setSingleChoiceItems(names, selected, (dialog, which) ->
                        new ActionClickListener(7, activity, names[which]).onClick(null))
                .create();
        activity.playerDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, which would otherwise throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting);
        languageItemClickListener = new SettingClickListener(this, 16);
        timezoneItemClickListener = new SettingClickListener(this, 21);

        mainLayout = findViewById(R.id.main_layout);
        // "default" means no picture was chosen. Drawable.createFromPath gives null for a file it
        // cannot decode, which leaves the layout with no background.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }
        rootBgImage = findViewById(R.id.rootBgImage);
        AppSettings settings = AppSettings.Companion.getInstance(getApplicationContext());
        // Glide loads the URL asynchronously into its own view.
        if (!settings.getBackgroundImageUrl().isEmpty()) {
            Glide.with(this).load(settings.getBackgroundImageUrl()).into(rootBgImage);
        }

        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        // Kinds 12, 16 and 21 are also used in this class: the background dialog's Cancel,
        // language and timezone.
        findViewById(R.id.row_multiscreen).setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.row_players).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.row_external_players).setOnClickListener(new SettingClickListener(this, 2));
        findViewById(R.id.row_parental).setOnClickListener(new SettingClickListener(this, 3));
        findViewById(R.id.row_vpn).setOnClickListener(new SettingClickListener(this, 4));
        findViewById(R.id.row_tmdb).setOnClickListener(new SettingClickListener(this, 5));
        findViewById(R.id.row_version_history).setOnClickListener(new SettingClickListener(this, 6));
        findViewById(R.id.row_opensubtitles).setOnClickListener(new SettingClickListener(this, 7));
        findViewById(R.id.row_downloads).setOnClickListener(new SettingClickListener(this, 9));
        findViewById(R.id.row_background).setOnClickListener(new SettingClickListener(this, 11));
        findViewById(R.id.row_general).setOnClickListener(new SettingClickListener(this, 13));
        findViewById(R.id.row_epg_time_offset).setOnClickListener(new SettingClickListener(this, 18));
        findViewById(R.id.row_epg_sources).setOnClickListener(new SettingClickListener(this, 23));
        // SettingDialogClickListener has its own numbering, so this 5 is not the TMDB row's 5.
        findViewById(R.id.row_stream_format).setOnClickListener(new SettingDialogClickListener(this, 5));
        findViewById(R.id.row_epg_timeline).setOnClickListener(new SettingDialogClickListener(this, 16));
        findViewById(R.id.row_automation).setOnClickListener(new SettingDialogClickListener(this, 17));
        findViewById(R.id.row_speed_test).setOnClickListener(new SettingDialogClickListener(this, 18));
        // Focus starts on the first row, so D-pad navigation has a place to start.
        findViewById(R.id.row_multiscreen).requestFocus();
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Any other request, a cancelled pick or an intent without a Uri is ignored.
        if (request != PICK_BACKGROUND || result != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        showBackgroundDialog(data.getData());
    }

    /**
     * The picked picture, copied into the app's storage, with the choice of the light or the dark
     * theme; Save keeps it as that theme's background (ActionClickListener 12).
     */
    public final void showBackgroundDialog(Uri picture) {
        // The path comes back even when the copy failed; the preview is then empty.
        String path = FileUtils.copyUriToCache(picture, this);
        imageDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        imageDialog.setContentView(R.layout.dialog_background_image);
        imageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView preview = imageDialog.findViewById(R.id.btnChange);
        preview.setImageDrawable(Drawable.createFromPath(path));
        preview.setTag(path);
        // 1 chooses the light theme, any other value the dark one.
        int[] choice = {AppSettings.Companion.getInstance(this).getThemeMode() == 1 ? 0 : 1};
        RadioButton light = imageDialog.findViewById(R.id.rdbLight);
        RadioButton dark = imageDialog.findViewById(R.id.rdbDark);
        // choice is a one-element array so the listeners below can change it. ActionClickListener
        // 12 reads the same, current value on Save.
        light.setChecked(choice[0] == 1);
        dark.setChecked(choice[0] != 1);
        // Only a check counts; an uncheck leaves choice as it was.
        light.setOnCheckedChangeListener((button, checked) -> { if (checked) choice[0] = 1; });
        dark.setOnCheckedChangeListener((button, checked) -> { if (checked) choice[0] = 0; });
        imageDialog.findViewById(R.id.btnSave).setOnClickListener(new ActionClickListener(12, this, choice));
        imageDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingClickListener(this, 12));
        imageDialog.show();
    }

    /** The label of a decoder mode ("auto", "hardware" or "software"). */
    public final String decoderLabel(String mode) {
        // A null mode or an unknown one falls through to the auto label.
        if ("software".equalsIgnoreCase(mode)) {
            return getString(R.string.settings_decoder_software);
        }
        if ("hardware".equalsIgnoreCase(mode)) {
            return getString(R.string.settings_decoder_native);
        }
        return getString(R.string.settings_decoder_auto);
    }

    /**
     * One version of the version history: a heading with the version and its date that opens and
     * closes the notes below it; the installed and the available version are marked.
     */
    public final void addVersionEntry(LinearLayout parent, String version, String date, String whatsNew,
                                      boolean isCurrent, boolean isUpdate, boolean expanded) {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setFocusable(true);
        header.setClickable(true);
        header.setBackgroundResource(R.drawable.start_button_bg);
        // 8 dp in pixels; for example, density 2.0 gives 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        // When a version is both current and the update, ● wins.
        String mark = isCurrent ? " ●" : (isUpdate ? " ▲" : "");
        title.setText(version + "  " + date + mark);
        // Only an update that is not installed gets the highlight colour.
        title.setTextColor(getResources().getColor(isUpdate && !isCurrent ? R.color.start_active : R.color.white));
        // Width 0 with weight 1 makes the title take the free width, which pushes the arrow to the
        // end.
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        TextView arrow = new TextView(this);
        arrow.setText(expanded ? "▲" : "▼");
        arrow.setTextColor(getResources().getColor(R.color.white));
        header.addView(arrow);

        TextView notes = new TextView(this);
        notes.setText(whatsNew);
        notes.setTextColor(getResources().getColor(R.color.dialog_body_text));
        // The notes are indented by twice the padding, for example 32 px at density 2.0.
        notes.setPadding(padding * 2, 0, padding, padding);
        notes.setVisibility(expanded ? View.VISIBLE : View.GONE);

        // Kind 8 receives both views, so the notes and the arrow change together.
        header.setOnClickListener(new CacheClearListener(8, notes, arrow));
        // Header first, so the notes sit under their own heading.
        parent.addView(header);
        parent.addView(notes);
    }
}
