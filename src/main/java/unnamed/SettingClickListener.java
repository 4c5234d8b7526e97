/*
 * Handles every click on the settings screen. Each instance holds a fixed action number and the
 * owning SettingActivity, and onClick switches on that number to build a dialog, start another
 * screen, save values or dismiss a dialog. Branches that build dialogs keep the dialog and its key
 * views in activity fields. They wire the buttons to new listeners of this class or of the sibling
 * listener classes, each with its own action number, so later actions depend on state set by
 * earlier ones. For example, 17, 19 and 20 need the timeShiftDialog and timeShiftValue from 18; 8
 * and 10 need the passwordDialog from 3; and the default branch needs the playerNames from 1.
 * Values are read and written through PrefsHolder, AppPrefs and AppSettings, while the timezone
 * list only stages a choice in activity fields until action 17 saves it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galvilix.player.Activities.AddedExternalPlayerActivity;
import com.galvilix.player.Activities.DownloadsActivity;
import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.ParentalControlActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Database.Database;
import com.galvilix.player.utility.TmdbManager;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.VpnTypeSelectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single click listener for the settings screen.
 * Each instance is created with an action number identifying the click behavior.
 */
public final class SettingClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. The numbers 0 to 28 have their own cases; any other value,
     * such as the 29 given to the live player field in case 1, runs the default branch.
     */
    public final int action;
    /**
     * The owning screen. Every branch reads or writes its public fields (dialogs, views, staged
     * values), which is how separate listener instances share state between clicks.
     */
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each dialog-opening branch builds a new Dialog on every click, so reopening replaces the
        // reference held in the matching activity field.
        switch (action) {
            case 0: {
                // Multi screen settings dialog
                activity.multiSettingDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.multiSettingDialog.setContentView(R.layout.dialog_multisetting);
                // The dialog covers 99% of the screen each way, truncated to whole pixels: a 1920
                // by 1080 display gives 1900 by 1069.
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.multiSettingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.multiSettingDialog.getWindow().setLayout(width, height);
                // Because it is not cancelable, the back key does not close it by itself; closing
                // is left to the KeyDismissListener and the Cancel button wired below.
                activity.multiSettingDialog.setCancelable(false);
                // The preview view is stored in activity.screenPreview, where other listeners can
                // reach it after this branch returns.
                activity.screenPreview = (ImageView) activity.multiSettingDialog.findViewById(R.id.screen_pic);
                // The saved "screen" value picks the preview: "screen1" to "screen5" map to their
                // own images, and every other value, including an empty or missing one, shows
                // img_default_.
                String screen = PrefsHolder.getInstance(activity).preferences.getString("screen", "");
                if (screen != null) {
                    if (screen.equals("screen1")) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen1));
                    } else if (screen.equals("screen2")) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen2));
                    } else if (screen.equals("screen3")) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen3));
                    } else if (screen.equals("screen4")) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen4));
                    } else if (screen.equals("screen5")) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_screen5));
                    } else if (!screen.equals("defalut") && !screen.isEmpty()) {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_default_));
                    } else {
                        activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_default_));
                    }
                } else {
                    activity.screenPreview.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_default_));
                }
                activity.multiSettingDialog.setOnKeyListener(new KeyDismissListener(activity, 11));
                // Save, the multi button and Cancel go to SettingDialogClickListener actions 6, 7
                // and 8, and keys go to KeyDismissListener 11.
                activity.multiSettingDialog.findViewById(R.id.btnSave).setOnClickListener(new SettingDialogClickListener(activity, 6));
                activity.multiSettingDialog.findViewById(R.id.btn_multi).setOnClickListener(new SettingDialogClickListener(activity, 7));
                activity.multiSettingDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingDialogClickListener(activity, 8));
                activity.multiSettingDialog.show();
                break;
            }

            case 1: {
                // Player selection dialog
                activity.playerSelectionDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.playerSelectionDialog.setContentView(R.layout.dialog_playerselection);
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.playerSelectionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.playerSelectionDialog.getWindow().setLayout(width, height);
                activity.playerSelectionDialog.setCancelable(false);
                // -1 marks that no player is chosen yet; the default branch sets it to 0 when the
                // live picker opens.
                activity.selectedPlayerIndex = -1;
                // Players are reloaded from Database on every open, so the list reflects the
                // stored players at that moment.
                activity.externalPlayers = new Database(activity).getAllPlayer();
                // Index 0 is always the built-in player and external player i sits at index i+1.
                // With two saved external apps, the list has three names and the second app is at
                // index 2.
                activity.playerNames = new ArrayList<>();
                activity.playerNames.add("Build-In Player");
                for (int i = 0; i < activity.externalPlayers.size(); i++) {
                    activity.playerNames.add(((AppInfo) activity.externalPlayers.get(i)).getAppName());
                }
                activity.livePlayerView = (TextView) activity.playerSelectionDialog.findViewById(R.id.sp_live);
                activity.recordingsPlayerView = (TextView) activity.playerSelectionDialog.findViewById(R.id.sp_recordings);
                activity.vodPlayerView = (TextView) activity.playerSelectionDialog.findViewById(R.id.sp_vod);
                activity.seriesPlayerView = (TextView) activity.playerSelectionDialog.findViewById(R.id.sp_series);
                activity.epgPlayerView = (TextView) activity.playerSelectionDialog.findViewById(R.id.sp_epg);
                activity.playerSelectionDialog.setOnKeyListener(new KeyDismissListener(activity, 9));
                // Reset comes back into this class as action 27 (the confirmation dialog), and the
                // live field as action 29, which falls into the default branch. The other four
                // fields and Cancel use SettingDialogClickListener actions 0 to 4.
                activity.playerSelectionDialog.findViewById(R.id.btnReset).setOnClickListener(new SettingClickListener(activity, 27));
                activity.livePlayerView.setOnClickListener(new SettingClickListener(activity, 29));
                activity.vodPlayerView.setOnClickListener(new SettingDialogClickListener(activity, 0));
                activity.seriesPlayerView.setOnClickListener(new SettingDialogClickListener(activity, 1));
                activity.recordingsPlayerView.setOnClickListener(new SettingDialogClickListener(activity, 2));
                activity.epgPlayerView.setOnClickListener(new SettingDialogClickListener(activity, 3));
                activity.playerSelectionDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingDialogClickListener(activity, 4));
                activity.playerSelectionDialog.show();
                break;
            }

            case 2:
                activity.startActivity(new Intent(activity, AddedExternalPlayerActivity.class));
                break;

            case 3: {
                // Show password dialog
                activity.passwordDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.passwordDialog.setContentView(R.layout.view_password_verification);
                int widthPwd = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int heightPwd = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.passwordDialog.getWindow().setLayout(widthPwd, heightPwd);
                activity.passwordDialog.setCancelable(false);

                activity.passwordDialog.setOnKeyListener(new KeyDismissListener(activity, 0));

                activity.passwordDialog.findViewById(R.id.bt_save_password).setOnClickListener(new SettingClickListener(activity, 8));
                activity.passwordDialog.findViewById(R.id.bt_close).setOnClickListener(new SettingClickListener(activity, 10));

                activity.passwordDialog.show();
                break;
            }

            case 4: {
                Intent vpnIntent = new Intent(activity, VpnTypeSelectionActivity.class);
                // The caller extra passes the value "dashboard" to VpnTypeSelectionActivity.
                vpnIntent.putExtra("extra_caller", "dashboard");
                activity.startActivity(vpnIntent);
                break;
            }

            case 5: {
                // TMDB API settings dialog
                Context tmdbContext = activity;
                // Unlike the full-screen dialogs above, this one keeps the default dialog size and
                // can be cancelled with the back key.
                Dialog tmdbDialog = new Dialog(tmdbContext);
                tmdbDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                tmdbDialog.setCancelable(true);
                tmdbDialog.setContentView(R.layout.dialog_tmdb_settings);
                tmdbDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                CheckBox cbTmdbEnable = (CheckBox) tmdbDialog.findViewById(R.id.cb_tmdb_enable);
                EditText etTmdbApiKey = (EditText) tmdbDialog.findViewById(R.id.et_tmdb_api_key);
                TextView tvCacheInfo = (TextView) tmdbDialog.findViewById(R.id.tv_tmdb_cache_info);
                Button btnTmdbSave = (Button) tmdbDialog.findViewById(R.id.btnSave);
                Button btnTmdbClearCache = (Button) tmdbDialog.findViewById(R.id.btnClearCache);
                Button btnTmdbCancel = (Button) tmdbDialog.findViewById(R.id.btnCancel);

                // The enabled flag comes from the AppSettings accessor, while the key is read
                // straight from its prefs under "tmdb_user_key"; a null result is shown as empty
                // text.
                AppSettings tmdbSettings = AppSettings.Companion.getInstance(tmdbContext.getApplicationContext());
                cbTmdbEnable.setChecked(tmdbSettings.isTmdbEnabled());
                String tmdbUserKey = ((SharedPreferences) tmdbSettings.prefs).getString("tmdb_user_key", "");
                etTmdbApiKey.setText(tmdbUserKey != null ? tmdbUserKey : "");

                // The cache count is read once when the dialog opens and changes afterwards only
                // through the clear button below.
                int cacheSize = TmdbManager.getInstance().getCacheSize();
                tvCacheInfo.setText(tmdbContext.getString(R.string.settings_tmdb_cache_info, Integer.valueOf(cacheSize)));

                // Save rejects enabling with a key that is blank after trimming. When the box is
                // unchecked an empty key is accepted, but an empty key never overwrites the stored
                // one, so disabling with a cleared field keeps the old key.
                btnTmdbSave.setOnClickListener(v16 -> {
                    boolean enabled = cbTmdbEnable.isChecked();
                    String key = etTmdbApiKey.getText().toString().trim();

                    if (enabled && key.isEmpty()) {
                        Toast.makeText(tmdbContext, tmdbContext.getString(R.string.error_validation_enter_api_key), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    tmdbSettings.setTmdbEnabled(enabled);
                    if (!key.isEmpty()) tmdbSettings.setTmdbUserKey(key);
                    Toast.makeText(tmdbContext, tmdbContext.getString(R.string.settings_saved_successfully), Toast.LENGTH_SHORT).show();
                    tmdbDialog.dismiss();
                });

                // After clearing, the label is set to 0 directly rather than by asking TmdbManager
                // for the size again.
                btnTmdbClearCache.setOnClickListener(v17 -> {
                    TmdbManager.getInstance().clearCache();
                    tvCacheInfo.setText(tmdbContext.getString(R.string.settings_tmdb_cache_info, 0));
                    Toast.makeText(tmdbContext, tmdbContext.getString(R.string.tmdb_cache_cleared), Toast.LENGTH_SHORT).show();
                });

                btnTmdbCancel.setOnClickListener(v18 -> tmdbDialog.dismiss());

                tmdbDialog.show();

                // TV focus on first element
                if (AppState.isRunningOnTv) {
                    // Focus is requested only after show(), once the dialog's views are attached
                    // to a window.
                    cbTmdbEnable.requestFocus();
                }
                break;
            }

            case 6: {
                // Version history dialog
                Dialog updateDialog = new Dialog(activity);
                updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                updateDialog.setCancelable(true);
                updateDialog.setContentView(R.layout.dialog_version_history);
                updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                TextView tvVersionStatus = (TextView) updateDialog.findViewById(R.id.tv_version_status);
                LinearLayout llEntries = (LinearLayout) updateDialog.findViewById(R.id.ll_version_entries);
                Button btnClose = (Button) updateDialog.findViewById(R.id.btnClose);
                ScrollView svEntries = (ScrollView) updateDialog.findViewById(R.id.sv_version_entries);

                // Dynamic max height
                final int maxHeight = (int) (activity.getResources().getDisplayMetrics().density * 400.0F);
                // post() defers the check until after layout, when getHeight() holds a measured
                // value. The list keeps its natural height and is clamped to the cap only when it
                // is taller.
                svEntries.post(() -> {
                    if (svEntries.getHeight() > maxHeight) {
                        ViewGroup.LayoutParams params = svEntries.getLayoutParams();
                        params.height = maxHeight;
                        svEntries.setLayoutParams(params);
                    }
                });

                // "unknown" remains if the package lookup fails, and then no history entry can
                // match it as the current version.
                String currentVersion = "unknown";
                try {
                    PackageManager pm = activity.getPackageManager();
                    PackageInfo pInfo = pm.getPackageInfo(activity.getPackageName(), 0);
                    currentVersion = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // ignore
                }

                // The history is a JSON array string stored under "version_history"; a missing,
                // null or empty value leads to the no-history message.
                String jsonHistory = ((SharedPreferences) AppSettings.Companion.getInstance(activity.getApplicationContext()).prefs)
                        .getString("version_history", "");
                if (jsonHistory == null) jsonHistory = "";

                if (jsonHistory.isEmpty()) {
                    tvVersionStatus.setText(activity.getString(R.string.settings_no_version_history));
                    tvVersionStatus.setTextColor(ColorUtils.getColor(activity, R.color.dialog_body_text));
                } else {
                    try {
                        // The first entry whose platform is "android" supplies the version
                        // compared with the installed one; a missing platform counts as android.
                        // Later android entries do not affect the status line.
                        JSONArray versions = new JSONArray(jsonHistory);
                        String versionToCheck = "";

                        for (int i = 0; i < versions.length(); i++) {
                            JSONObject obj = versions.getJSONObject(i);
                            String platform = obj.optString("platform", "android");
                            if (platform.equalsIgnoreCase("android")) {
                                versionToCheck = obj.optString("version", "");
                                break;
                            }
                        }

                        // Padding of 16 by 10 dp and a corner radius of 8 dp are scaled by
                        // density: at density 3.0 they become 48 by 30 px and 24 px.
                        float density = activity.getResources().getDisplayMetrics().density;
                        int paddingH = (int) (16 * density);
                        int paddingV = (int) (10 * density);
                        tvVersionStatus.setPadding(paddingH, paddingV, paddingH, paddingV);
                        GradientDrawable bg = new GradientDrawable();
                        bg.setCornerRadius(8 * density);

                        // With "2.0" installed, a first android entry of "2.1" gives the
                        // update-available text with both versions. If that entry is "2.0" or has
                        // an empty version, the up-to-date text is shown.
                        if (!versionToCheck.isEmpty() && !versionToCheck.equals(currentVersion)) {
                            tvVersionStatus.setText(activity.getString(R.string.settings_update_available, versionToCheck, currentVersion));
                            tvVersionStatus.setTextColor(Color.parseColor("#D32F2F"));
                            bg.setColor(Color.parseColor("#1AF44336"));
                            tvVersionStatus.setBackground(bg);
                        } else {
                            tvVersionStatus.setText(activity.getString(R.string.settings_up_to_date, currentVersion));
                            tvVersionStatus.setTextColor(Color.parseColor("#2E7D32"));
                            bg.setColor(Color.parseColor("#1A4CAF50"));
                            tvVersionStatus.setBackground(bg);
                        }

                        // Populate version entries
                        for (int i = 0; i < versions.length(); i++) {
                            // The second pass appends rows in array order and skips non-android
                            // entries with the same rule as the first pass. isUpdate marks the
                            // entry picked in the first pass, and isCurrent marks the installed
                            // one.
                            JSONObject obj = versions.getJSONObject(i);
                            String platform = obj.optString("platform", "android");

                            // Filter for android platform only
                            if (!platform.equalsIgnoreCase("android")) continue;

                            String version = obj.optString("version", "");
                            String date = obj.optString("date", "");
                            String whatsNew = obj.optString("whats_new", "");
                            boolean isCurrent = version.equals(currentVersion);
                            boolean isUpdate = version.equals(versionToCheck);

                            // Entries of the current or the available version are shown expanded
                            boolean showVersion = isCurrent || isUpdate;

                            // addVersionEntry on the activity builds each row into llEntries; this
                            // loop only decides the text and flags.
                            activity.addVersionEntry(llEntries, version, date, whatsNew, isCurrent, isUpdate, showVersion);
                        }
                    } catch (JSONException e) {
                        // A malformed array or element replaces the status with the no-history
                        // message; rows appended before the failing element stay in the list.
                        tvVersionStatus.setText(activity.getString(R.string.settings_no_version_history));
                        tvVersionStatus.setTextColor(ColorUtils.getColor(activity, R.color.dialog_body_text));
                    }
                }

                btnClose.setOnClickListener(v14 -> updateDialog.dismiss());

                // The close-modal view may be absent from the layout, so it is wired only when
                // found.
                View closeModalBtn = updateDialog.findViewById(R.id.btn_close_modal);
                if (closeModalBtn != null) {
                    closeModalBtn.setOnClickListener(v15 -> updateDialog.dismiss());
                }

                updateDialog.show();
                // setFocusableInTouchMode(true) lets the focus request succeed in touch mode too.
                // The post() runs the request after show() has laid the window out, so
                // remote-control users start on Close.
                btnClose.setFocusableInTouchMode(true);
                btnClose.post(() -> btnClose.requestFocus());
                break;
            }

            case 7: {
                // OpenSubtitles settings dialog
                Context osContext = activity;
                Dialog osDialog = new Dialog(osContext);
                osDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                osDialog.setCancelable(true);
                osDialog.setContentView(R.layout.dialog_opensubtitles_settings);
                osDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                CheckBox cbOsEnable = (CheckBox) osDialog.findViewById(R.id.cb_os_enable);
                EditText etOsUsername = (EditText) osDialog.findViewById(R.id.et_os_username);
                EditText etOsPassword = (EditText) osDialog.findViewById(R.id.et_os_password);
                Spinner spOsLanguage = (Spinner) osDialog.findViewById(R.id.sp_os_language);
                EditText etOsApiKey = (EditText) osDialog.findViewById(R.id.et_os_api_key);
                Button btnOsSave = (Button) osDialog.findViewById(R.id.btnSave);
                Button btnOsCancel = (Button) osDialog.findViewById(R.id.btnCancel);

                // All fields are filled from the AppSettings prefs: "os_enabled" defaults to
                // false, and null strings are shown as empty.
                AppSettings osSettings = AppSettings.Companion.getInstance(osContext.getApplicationContext());
                SharedPreferences osPrefs = (SharedPreferences) osSettings.prefs;
                cbOsEnable.setChecked(osPrefs.getBoolean("os_enabled", false));
                String osUsername = osPrefs.getString("os_username", "");
                etOsUsername.setText(osUsername != null ? osUsername : "");
                String osPassword = osPrefs.getString("os_password", "");
                etOsPassword.setText(osPassword != null ? osPassword : "");
                String osUserKey = osPrefs.getString("os_user_key", "");
                etOsApiKey.setText(osUserKey != null ? osUserKey : "");

                // Set up language spinner
                String[] languageCodes = osContext.getResources().getStringArray(R.array.os_language_codes);
                String currentLang = osSettings.getOpenSubsLanguage();
                int selectedIndex = 0;
                for (int i = 0; i < languageCodes.length; i++) {
                    if (languageCodes[i].equalsIgnoreCase(currentLang)) {
                        selectedIndex = i;
                        break;
                    }
                }
                spOsLanguage.setSelection(selectedIndex);

                // When enabled, at least one of username, password or key must be non-blank; a key
                // alone is enough. Username, password and language are always written, even when
                // empty, while a blank key leaves the stored key unchanged.
                btnOsSave.setOnClickListener(v12 -> {
                    String username = etOsUsername.getText().toString().trim();
                    String password = etOsPassword.getText().toString().trim();
                    String apiKey = etOsApiKey.getText().toString().trim();
                    boolean enabled = cbOsEnable.isChecked();
                    String selectedLang = languageCodes[spOsLanguage.getSelectedItemPosition()];

                    if (enabled && username.isEmpty() && password.isEmpty() && apiKey.isEmpty()) {
                        Toast.makeText(osContext, osContext.getString(R.string.error_validation_enter_valid_credentials), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    osSettings.setOpenSubsEnabled(enabled);
                    osSettings.setOpenSubsUsername(username);
                    osSettings.setOpenSubsPassword(password);
                    osSettings.setOpenSubsLanguage(selectedLang);

                    if (!apiKey.isEmpty()) {
                        osSettings.setOpenSubsUserKey(apiKey);
                    }

                    Toast.makeText(osContext, osContext.getString(R.string.settings_saved_successfully), Toast.LENGTH_SHORT).show();
                    osDialog.dismiss();
                });

                btnOsCancel.setOnClickListener(v13 -> osDialog.dismiss());

                osDialog.show();

                if (AppState.isRunningOnTv) {
                    cbOsEnable.requestFocus();
                }
                break;
            }

            case 8: {
                // Reads the field from activity.passwordDialog, which case 3 must have created.
                EditText passwordEditText = (EditText) activity.passwordDialog.findViewById(R.id.et_password);
                String enteredPassword = passwordEditText.getText().toString();

                if (enteredPassword.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.error_validation_enter_password), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The entered text must equal the AppSettings adult PIN exactly, case-sensitively.
                // On success the dialog closes before ParentalControlActivity starts; on failure
                // it stays open for another try.
                String storedPassword = AppSettings.Companion.getInstance(activity).getAdultPin();

                if (enteredPassword.equals(storedPassword)) {
                    activity.passwordDialog.dismiss();
                    Intent parentalControlIntent = new Intent(activity, ParentalControlActivity.class);
                    activity.startActivity(parentalControlIntent);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_validation_incorrect_password), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 9:
                activity.startActivity(new Intent(activity, DownloadsActivity.class));
                break;

            case 10:
                activity.passwordDialog.dismiss();
                break;

            case 11: {
                // Open background image picker
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                galleryIntent.setType("image/*");
                // The activity's result handler must check request code 202 to receive the picked
                // image.
                activity.startActivityForResult(galleryIntent, 202);
                break;
            }

            case 12:
                // imageDialog is not created in this class, so the field must already hold a
                // dialog when this action fires. The same applies to streamFormatDialog,
                // epgTimelineDialog and automationDialog below.
                activity.imageDialog.dismiss();
                break;

            case 13: {
                // General settings dialog
                activity.generalSettingsDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.generalSettingsDialog.setContentView(R.layout.dialog_generalsettings);
                int w3 = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int h3 = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.generalSettingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.generalSettingsDialog.getWindow().setLayout(w3, h3);
                activity.generalSettingsDialog.setCancelable(false);

                // The user agent field is handed to ActionClickListener 13 on Save, so that is
                // where the typed value is read; opening the dialog stores nothing.
                EditText etUserAgent = (EditText) activity.generalSettingsDialog.findViewById(R.id.et_user_agent);
                activity.selectionView = (TextView) activity.generalSettingsDialog.findViewById(R.id.spinner1);
                TextView loadingStyleSpinner = (TextView) activity.generalSettingsDialog.findViewById(R.id.spinner_loading_style);

                etUserAgent.setText(PrefsHolder.getInstance(activity).preferences.getString("userAgent", ""));
                // loadingStyle defaults to "detailed". Only "spinner", in any case, shows the
                // spinner label; every other value shows the detailed label.
                activity.loadingStyle = PrefsHolder.getInstance(activity).preferences.getString("loadingStyle", "detailed");
                loadingStyleSpinner.setText("spinner".equalsIgnoreCase(activity.loadingStyle)
                        ? activity.getString(R.string.loading_style_spinner)
                        : activity.getString(R.string.loading_style_detailed));
                loadingStyleSpinner.setOnClickListener(new PickerClickListener(activity, loadingStyleSpinner, 0));

                TextView decoderSpinner = (TextView) activity.generalSettingsDialog.findViewById(R.id.spinner_decoder);
                // The assignment inside the call stores the mode in activity.decoder and turns it
                // into a label in one step; PickerClickListener 0 and 1 handle the two pickers.
                decoderSpinner.setText(activity.decoderLabel(activity.decoder = PrefsHolder.getInstance(activity).getDecoderMode()));
                decoderSpinner.setOnClickListener(new PickerClickListener(activity, decoderSpinner, 1));

                CheckBox cbDebugOverlay = (CheckBox) activity.generalSettingsDialog.findViewById(R.id.cb_debug_overlay);
                // hasChanges is loaded with the "playerDebugOverlay" flag (default false) and
                // follows the checkbox through CheckedChangeListener 1.
                activity.hasChanges = PrefsHolder.getInstance(activity).preferences.getBoolean("playerDebugOverlay", false);
                cbDebugOverlay.setChecked(activity.hasChanges);
                cbDebugOverlay.setOnCheckedChangeListener(new CheckedChangeListener(activity, 1));

                // selectedSpinnerValue must be non-null here. When it is non-empty, it holds the
                // label picked through case 16 and replaces the layout's text.
                if (!activity.selectedSpinnerValue.isEmpty()) {
                    activity.selectionView.setText(activity.selectedSpinnerValue);
                }

                activity.generalSettingsDialog.setOnKeyListener(new KeyDismissListener(activity, 2));
                activity.generalSettingsDialog.findViewById(R.id.btnSave).setOnClickListener(new ActionClickListener(13, activity, etUserAgent));
                // The selection field opens the language list (action 14), and Cancel dismisses
                // through action 15.
                activity.selectionView.setOnClickListener(new SettingClickListener(activity, 14));
                activity.generalSettingsDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingClickListener(activity, 15));

                activity.generalSettingsDialog.show();
                break;
            }

            case 14: {
                // Language selection dialog
                activity.languageDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.languageDialog.setContentView(R.layout.selector_language);
                // This list dialog uses 95% of the screen, slightly smaller than the 99% dialogs.
                int w4 = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
                int h4 = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
                activity.languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.languageDialog.getWindow().setLayout(w4, h4);

                activity.languageDialog.setOnKeyListener(new KeyDismissListener(activity, 3));
                activity.languageDialog.findViewById(R.id.bgView).setOnClickListener(new BackgroundClickListener(activity, 2));

                // Set checkmark visibility based on current language
                String currentLanguage = activity.getSharedPreferences("language", 0).getString("my_lang", "en");

                // checkIds[i] pairs with languageCodes[i], so both arrays must keep the same
                // length and order: a saved "tr" shows only item4_check. Check views that are not
                // found are skipped.
                int[] checkIds = {R.id.item1_check, R.id.item2_check, R.id.item3_check, R.id.item4_check,
                        R.id.item5_check, R.id.item6_check, R.id.item7_check, R.id.item8_check,
                        R.id.item9_check, R.id.item10_check, R.id.item11_check, R.id.item12_check, R.id.item13_check};

                String[] languageCodes = {"en", "pl", "pt", "tr", "hr", "es", "ar", "fr", "de", "it", "ro", "hu", "sq"};
                for (int i = 0; i < checkIds.length; i++) {
                    View checkView = activity.languageDialog.findViewById(checkIds[i]);
                    if (checkView != null) {
                        checkView.setVisibility(currentLanguage.equals(languageCodes[i]) ? View.VISIBLE : View.GONE);
                    }
                }

                // Set click listeners for each language item
                SettingClickListener languageItemClickListener = activity.languageItemClickListener;
                activity.languageDialog.findViewById(R.id.item1).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item2).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item3).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item4).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item5).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item6).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item7).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item8).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item9).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item10).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item11).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item12).setOnClickListener(languageItemClickListener);
                activity.languageDialog.findViewById(R.id.item13).setOnClickListener(languageItemClickListener);

                activity.languageDialog.show();
                break;
            }

            case 15:
                activity.generalSettingsDialog.dismiss();
                break;

            case 16: {
                // Language item click
                TextView selectedView = null;
                // Only direct children are scanned, and the first TextView with an id whose
                // resource entry name ends in "_text" supplies the label. A row without such a
                // child leaves the selection unchanged but still closes the list.
                if (v instanceof ViewGroup) {
                    ViewGroup layout = (ViewGroup) v;
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View child = layout.getChildAt(i);
                        if (child instanceof TextView && child.getId() != View.NO_ID) {
                            String childIdName = activity.getResources().getResourceEntryName(child.getId());
                            if (childIdName.endsWith("_text")) {
                                selectedView = (TextView) child;
                                break;
                            }
                        }
                    }
                }
                if (selectedView != null) {
                    // The choice is only staged in selectedSpinnerValue and the general-settings
                    // label; nothing is written to preferences here. selectionView must exist, so
                    // the general settings dialog (case 13) has to have opened first.
                    activity.selectedSpinnerValue = selectedView.getText().toString();
                    activity.selectionView.setText(selectedView.getText().toString());
                }
                activity.languageDialog.dismiss();
                break;
            }

            case 17: {
                // Save timezone settings
                if ("auto".equals(activity.timezoneMode)) {
                    // The mode is written before the offset is computed, so auto mode is kept even
                    // if the offset step fails.
                    PrefsHolder.getInstance(activity).setTimezoneMode("auto");
                    // Offset between the device timezone and the source timezone
                    try {
                        TimeZone sourceTz = PrefsHolder.getServerTimeZone(activity);
                        // The millisecond difference is divided by 3600000 with integer division,
                        // which truncates toward zero. A device on UTC+2 against a UTC source
                        // gives 2, UTC-5 gives -5, and UTC+5:30 gives 5. Both offsets are taken at
                        // the current instant, so daylight saving is included.
                        int offsetDiff = (TimeZone.getDefault().getOffset(System.currentTimeMillis())
                                - sourceTz.getOffset(System.currentTimeMillis())) / 3600000; // Convert to hours

                        // Non-negative values get a "+" sign, so equal zones store "+0" and
                        // negatives keep their own "-".
                        String offsetString = (offsetDiff >= 0 ? "+" : "") + offsetDiff;
                        PrefsHolder.getInstance(activity).setTimeZoneOffset(offsetString);
                    } catch (Exception e) {
                        // ignore
                    }
                } else {
                    // Manual mode: save selected time shift
                    if (!activity.manualTimeShift.isEmpty()) {
                        PrefsHolder.getInstance(activity).setTimezoneMode("manual");
                        PrefsHolder.getInstance(activity).setTimeZoneOffset(activity.manualTimeShift);
                    }
                }

                // The toast and dismiss run on every path, including manual mode with an empty
                // value, where nothing is saved, and an auto offset that failed.
                Toast.makeText(activity, activity.getString(R.string.settings_saved_successfully), Toast.LENGTH_SHORT).show();
                activity.timeShiftDialog.dismiss();
                break;
            }

            case 18: {
                // EPG time offset dialog
                activity.timeShiftDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                activity.timeShiftDialog.setContentView(R.layout.dialog_epgtimeshift);
                int w2 = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
                int h2 = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
                activity.timeShiftDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.timeShiftDialog.getWindow().setLayout(w2, h2);
                activity.timeShiftDialog.setCancelable(false);

                // These are staged copies of the saved mode ("auto" by default) and the manual
                // shift. The list and Save (actions 19 and 17) work on these fields, so Cancel
                // (20) discards changes simply by not writing them.
                activity.timezoneMode = PrefsHolder.getInstance(activity).preferences.getString("epgTimezoneMode", "auto");
                activity.manualTimeShift = PrefsHolder.getInstance(activity).preferences.getString("setTimeShiftEPG", "");

                // timeShiftValue is reused by showTimezoneDialog to tick the current entry and by
                // applyTimezoneSelection to show a new one.
                activity.timeShiftValue = (TextView) activity.timeShiftDialog.findViewById(R.id.spinner1);
                TextView tvTimezoneInfo = (TextView) activity.timeShiftDialog.findViewById(R.id.tvTimezoneInfo);

                if ("auto".equals(activity.timezoneMode)) {
                    activity.timeShiftValue.setText("Auto");
                } else {
                    activity.timeShiftValue.setText(activity.manualTimeShift);
                }

                // The info line shows the source zone from AppPrefs "timezone" (default "UTC")
                // next to the device zone ID. Any failure hides the line instead of breaking the
                // dialog.
                try {
                    String source = AppPrefs.getInstance(activity).prefs.getString("timezone", "UTC");
                    String currentTz = TimeZone.getDefault().getID();
                    String tzInfo = activity.getString(R.string.settings_epg_timezone_info, source, currentTz);
                    tvTimezoneInfo.setText(tzInfo);
                    tvTimezoneInfo.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    tvTimezoneInfo.setVisibility(View.GONE);
                }

                activity.timeShiftDialog.setOnKeyListener(new KeyDismissListener(activity, 4));
                activity.timeShiftDialog.findViewById(R.id.btnSave).setOnClickListener(new SettingClickListener(activity, 17));
                activity.timeShiftValue.setOnClickListener(new SettingClickListener(activity, 19));
                activity.timeShiftDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingClickListener(activity, 20));

                activity.timeShiftDialog.show();
                break;
            }

            case 19:
                showTimezoneDialog(v);
                break;

            case 20:
                activity.timeShiftDialog.dismiss();
                break;

            case 21:
                applyTimezoneSelection(v);
                break;

            case 22:
                activity.streamFormatDialog.dismiss();
                break;

            case 23:
                activity.startActivity(new Intent(activity, EpgSourcesActivity.class));
                break;

            case 24:
                activity.epgTimelineDialog.dismiss();
                break;

            case 25:
                saveAutomationSettings(v);
                break;

            case 26:
                activity.automationDialog.dismiss();
                break;

            case 27:
                showResetPlayerDialog(v);
                break;

            case 28:
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                break;

            default: {
                // Live player selection, starting at the saved live player
                activity.selectedPlayerIndex = 0;
                int selectedIndex = 0;
                // Looks up the saved "liveValue" name in playerNames, and the index stays 0 (the
                // built-in player) when nothing matches. With names [Build-In Player, A, B] and a
                // saved "B", the index is 2.
                if (PrefsHolder.getInstance(activity).preferences.getString("liveValue", "") != null || !PrefsHolder.getInstance(activity).preferences.getString("liveValue", "").equals("")) {
                    for (int i = 0; i < activity.playerNames.size(); i++) {
                        if (activity.playerNames.get(i).equals(PrefsHolder.getInstance(activity).preferences.getString("liveValue", ""))) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }
                // SettingActivity.selectPlayer receives this starting index.
                SettingActivity.selectPlayer(activity, selectedIndex);
                break;
            }
        }
    }

    /** Time zone selector. */
    private void showTimezoneDialog(View v) {
        // The list is built fresh on each open and stored in activity.epgTimeDialog, which
        // applyTimezoneSelection later dismisses. It reads timeShiftValue, so case 18 must have
        // run first.
        activity.epgTimeDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.epgTimeDialog.setContentView(R.layout.selector_epgtime);
        int w = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int h = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        activity.epgTimeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.epgTimeDialog.getWindow().setLayout(w, h);

        activity.epgTimeDialog.setOnKeyListener(new KeyDismissListener(activity, 5));
        activity.epgTimeDialog.findViewById(R.id.bgView).setOnClickListener(new BackgroundClickListener(activity, 0));

        // Set checkmark visibility based on current time shift value
        String currentValue = activity.timeShiftValue.getText().toString();
        // Values and check ids pair by index: "Auto" is item0, "-12" is item1 and so on up to
        // "+12" at item25, so a label of "+3" shows only item16_check. The match is on exact text,
        // so a label that is not one of these strings ticks nothing.
        String[] timeZoneValues = {"Auto", "-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};

        int[] timeZoneCheckIds = {R.id.item0_check, R.id.item1_check, R.id.item2_check, R.id.item3_check,
                R.id.item4_check, R.id.item5_check, R.id.item6_check, R.id.item7_check,
                R.id.item8_check, R.id.item9_check, R.id.item10_check, R.id.item11_check,
                R.id.item12_check, R.id.item13_check, R.id.item14_check, R.id.item15_check,
                R.id.item16_check, R.id.item17_check, R.id.item18_check, R.id.item19_check,
                R.id.item20_check, R.id.item21_check, R.id.item22_check, R.id.item23_check,
                R.id.item24_check, R.id.item25_check};

        for (int i = 0; i < timeZoneCheckIds.length; i++) {
            View checkView = activity.epgTimeDialog.findViewById(timeZoneCheckIds[i]);
            if (checkView != null) {
                checkView.setVisibility(currentValue.equals(timeZoneValues[i]) ? View.VISIBLE : View.GONE);
            }
        }

        // Set click listeners
        SettingClickListener timezoneItemClickListener = activity.timezoneItemClickListener;
        activity.epgTimeDialog.findViewById(R.id.item0).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item1).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item2).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item3).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item4).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item5).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item6).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item7).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item8).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item9).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item10).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item11).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item12).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item13).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item14).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item15).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item16).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item17).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item18).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item19).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item20).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item21).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item22).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item23).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item24).setOnClickListener(timezoneItemClickListener);
        activity.epgTimeDialog.findViewById(R.id.item25).setOnClickListener(timezoneItemClickListener);

        activity.epgTimeDialog.show();
    }

    /** Apply time zone selection. */
    private void applyTimezoneSelection(View v) {
        // Handle selection
        String selectedValue = "";
        // Uses the same scan as the language list: the first direct TextView child whose id entry
        // name ends in "_text" supplies the value.
        if (v instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) v;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof TextView && child.getId() != View.NO_ID) {
                    String childIdName = activity.getResources().getResourceEntryName(child.getId());
                    if (childIdName.endsWith("_text")) {
                        selectedValue = ((TextView) child).getText().toString();
                        break;
                    }
                }
            }
        }

        // An empty value leaves everything unchanged. "Auto" switches to auto mode and keeps the
        // old manualTimeShift, and any other label becomes the manual shift. Nothing is saved
        // until action 17, and the list closes in every case.
        if (!selectedValue.isEmpty()) {
            if ("Auto".equals(selectedValue)) {
                activity.timezoneMode = "auto";
                activity.timeShiftValue.setText("Auto");
            } else {
                activity.timezoneMode = "manual";
                activity.manualTimeShift = selectedValue;
                activity.timeShiftValue.setText(selectedValue);
            }
        }
        activity.epgTimeDialog.dismiss();
    }

    /** Save automation settings. */
    private void saveAutomationSettings(View v) {
        // Both checkboxes are read from activity.automationDialog, which is not built in this
        // class.
        CheckBox cbLiveVod = (CheckBox) activity.automationDialog.findViewById(R.id.cb_automation_live_vod);
        if (cbLiveVod.isChecked()) {
            // The flags are stored as the strings "true" and "false", not as booleans.
            PrefsHolder.getInstance(activity).setLiveAutomation("true");
            // Set next run time (1 minute from now)
            long nextRunTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1);
            PrefsHolder.getInstance(activity).setLiveNextUpdate(nextRunTime);
        } else {
            PrefsHolder.getInstance(activity).setLiveAutomation("false");
        }

        CheckBox cbEpg = (CheckBox) activity.automationDialog.findViewById(R.id.cb_automation_epg);
        if (cbEpg.isChecked()) {
            // EPG uses the same one-minute schedule; here the time is written before the flag,
            // while the live block writes the flag first.
            long nextRunTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1);
            PrefsHolder.getInstance(activity).setEpgNextUpdate(nextRunTime);
            PrefsHolder.getInstance(activity).setEpgAutomation("true");
        } else {
            PrefsHolder.getInstance(activity).setEpgAutomation("false");
        }

        activity.automationDialog.dismiss();
    }

    /** Reset player selection confirmation. */
    private void showResetPlayerDialog(View v) {
        // The dialog is built fresh each time, not stored on the activity, and passed to both
        // button listeners below.
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(R.layout.playera_add_alert_box);
        int widthPIN = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int heightPIN = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(widthPIN, heightPIN);
        dialog.setCancelable(false);

        TextView tvDescription = (TextView) dialog.findViewById(R.id.tv_description);
        // The shared alert layout gets its question text and Yes label set here; the No button
        // keeps its layout text.
        tvDescription.setText(activity.getResources().getString(R.string.are_you_sure_you_want_reset_player));

        Button yes = (Button) dialog.findViewById(R.id.btn_yes);
        yes.setText(activity.getString(R.string.yes));

        Button no = (Button) dialog.findViewById(R.id.btn_no);
        // The listeners are attached right after show(). Clicks are delivered later on the UI
        // thread, so none can arrive before they are set.
        dialog.show();

        // Yes goes to ActionClickListener 14 and No to DialogClickListener 20, each given this
        // dialog.
        yes.setOnClickListener(new ActionClickListener(14, activity, dialog));
        no.setOnClickListener(new DialogClickListener(dialog, 20));
    }
}
