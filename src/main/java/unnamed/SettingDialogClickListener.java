/*
 * Handles clicks on the settings screen, with an action code fixed at construction choosing what a
 * click does to the shared SettingActivity. Codes 0 to 3 set playerType to 1 to 4, find the saved
 * player for the matching preference key in playerNames and open the player dialog preselected at
 * that index. Codes 5, 7, 16 and 17 build and show near full-screen dialogs whose controls get
 * further listeners, among them new instances of this class with codes 9 to 15 for the screen
 * selector. Codes 9 to 14 store a screen choice in selectedScreen, code 6 later writes it to
 * preferences, and any other code without its own branch opens the speed test activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Activities.SpeetTestActivity;
import com.galvilix.player.R;

public final class SettingDialogClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: values 0 to 17 have their own branches, and every other
     * value, negative ones included, falls to the default.
     */
    public final int action;
    public final SettingActivity activity;

    public SettingDialogClickListener(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays 0 when no player name matches the stored value, so the player dialog then
        // preselects the first entry.
        int selected = 0;
        switch (this.action) {
            case 0:
                this.activity.playerType = 1;
                if (PrefsHolder.getInstance(this.activity).preferences.getString("movieValue", "") != null || !PrefsHolder.getInstance(this.activity).preferences.getString("movieValue", "").equals("")) {
                    // Linear search over playerNames in which the first exact, case-sensitive
                    // match of the stored movieValue wins; with names [A, B, C] and B stored,
                    // selected becomes 1.
                    for (int i = 0; i < this.activity.playerNames.size(); i++) {
                        if (((String) this.activity.playerNames.get(i)).equals(PrefsHolder.getInstance(this.activity).preferences.getString("movieValue", ""))) {
                            selected = i;
                            break;
                        }
                    }
                }
                // playerType is assigned before this call, so the activity already carries the new
                // value when the dialog opens.
                SettingActivity.showPlayerDialog(this.activity, selected);
                return;
            case 1:
                // Same lookup as case 0, with playerType 2 and the seriesValue key.
                this.activity.playerType = 2;
                if (PrefsHolder.getInstance(this.activity).preferences.getString("seriesValue", "") != null || !PrefsHolder.getInstance(this.activity).preferences.getString("seriesValue", "").equals("")) {
                    for (int i = 0; i < this.activity.playerNames.size(); i++) {
                        if (((String) this.activity.playerNames.get(i)).equals(PrefsHolder.getInstance(this.activity).preferences.getString("seriesValue", ""))) {
                            selected = i;
                            break;
                        }
                    }
                }
                SettingActivity.showPlayerDialog(this.activity, selected);
                return;
            case 2:
                // Same lookup as case 0, with playerType 3 and the recordingValue key.
                this.activity.playerType = 3;
                if (PrefsHolder.getInstance(this.activity).preferences.getString("recordingValue", "") != null || !PrefsHolder.getInstance(this.activity).preferences.getString("recordingValue", "").equals("")) {
                    for (int i = 0; i < this.activity.playerNames.size(); i++) {
                        if (((String) this.activity.playerNames.get(i)).equals(PrefsHolder.getInstance(this.activity).preferences.getString("recordingValue", ""))) {
                            selected = i;
                            break;
                        }
                    }
                }
                SettingActivity.showPlayerDialog(this.activity, selected);
                return;
            case 3:
                // Same lookup as case 0, with playerType 4 and the epgValue key.
                this.activity.playerType = 4;
                if (PrefsHolder.getInstance(this.activity).preferences.getString("epgValue", "") != null || !PrefsHolder.getInstance(this.activity).preferences.getString("epgValue", "").equals("")) {
                    for (int i = 0; i < this.activity.playerNames.size(); i++) {
                        if (((String) this.activity.playerNames.get(i)).equals(PrefsHolder.getInstance(this.activity).preferences.getString("epgValue", ""))) {
                            selected = i;
                            break;
                        }
                    }
                }
                SettingActivity.showPlayerDialog(this.activity, selected);
                return;
            case 4:
                // Requires playerDialog to have been created already; a null reference here throws
                // NullPointerException.
                this.activity.playerDialog.dismiss();
                return;
            case 5: {
                SettingActivity settingActivity = this.activity;
                // A new Dialog is built on every click and stored on the activity, replacing any
                // earlier reference held in streamFormatDialog.
                settingActivity.streamFormatDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                settingActivity.streamFormatDialog.setContentView(R.layout.dialog_streamformat);
                // Sized to 99% of the screen in each direction, with the int cast truncating: a
                // 1080x1920 display gives 1069x1900 pixels.
                int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.99d);
                // A transparent window background leaves only the layout's own drawing visible
                // around its content.
                settingActivity.streamFormatDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                settingActivity.streamFormatDialog.getWindow().setLayout(width, height);
                // Not cancelable, so neither back presses nor touches outside close the dialog on
                // their own.
                settingActivity.streamFormatDialog.setCancelable(false);
                // A one-element array can be changed in place by every holder of it; the same
                // instance goes to the three radio listeners and the save listener, starting from
                // the saved StreamFormat value.
                String[] strArr = {PrefsHolder.getInstance(settingActivity).preferences.getString("StreamFormat", "")};
                // Pre-checks the button that matches the saved format; an empty or unrecognised
                // value leaves this code checking none of them.
                if (strArr[0].equals("native")) {
                    ((RadioButton) settingActivity.streamFormatDialog.findViewById(R.id.rdbDefault)).setChecked(true);
                } else if (strArr[0].equals(".ts")) {
                    ((RadioButton) settingActivity.streamFormatDialog.findViewById(R.id.rdbts)).setChecked(true);
                } else if (strArr[0].equals(".m3u8")) {
                    ((RadioButton) settingActivity.streamFormatDialog.findViewById(R.id.rdbm3u8)).setChecked(true);
                }
                settingActivity.streamFormatDialog.setOnKeyListener(new KeyDismissListener(settingActivity, 6));
                RadioButton defaultButton = (RadioButton) settingActivity.streamFormatDialog.findViewById(R.id.rdbDefault);
                // RadioCheckedListener codes 0 to 2 belong to the three format buttons, and all
                // three listeners share strArr.
                defaultButton.setOnCheckedChangeListener(new RadioCheckedListener(strArr, 0));
                RadioButton tsButton = (RadioButton) settingActivity.streamFormatDialog.findViewById(R.id.rdbts);
                tsButton.setOnCheckedChangeListener(new RadioCheckedListener(strArr, 1));
                RadioButton m3u8Button = (RadioButton) settingActivity.streamFormatDialog.findViewById(R.id.rdbm3u8);
                m3u8Button.setOnCheckedChangeListener(new RadioCheckedListener(strArr, 2));
                // The save listener receives the same strArr instance, so at click time it sees
                // the array's current content rather than a copy taken here.
                settingActivity.streamFormatDialog.findViewById(R.id.btnSave).setOnClickListener(new SaveClickListener(settingActivity, strArr, 0));
                settingActivity.streamFormatDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingClickListener(settingActivity, 22));
                settingActivity.streamFormatDialog.show();
                return;
            }
            case 6:
                // Saving happens only after a screen was picked in the selector; with an empty
                // selectedScreen nothing is written and no toast appears, but the dialog still
                // closes.
                if (!this.activity.selectedScreen.isEmpty()) {
                    Context context = this.activity;
                    String str = this.activity.selectedScreen;
                    PrefsHolder prefsHolder = PrefsHolder.getInstance(context);
                    // A fresh editor is stored on the shared PrefsHolder before writing, and
                    // apply() commits it asynchronously without blocking this click.
                    prefsHolder.editor = prefsHolder.preferences.edit();
                    if (!str.equalsIgnoreCase("")) {
                        prefsHolder.editor.putString("screen", str);
                    }
                    prefsHolder.editor.apply();
                    Toast.makeText(context, context.getString(R.string.settings_save_successfully), Toast.LENGTH_SHORT).show();
                }
                this.activity.multiSettingDialog.dismiss();
                return;
            case 7: {
                SettingActivity settingActivity = this.activity;
                // Built the same way as the stream format dialog: recreated on each click, 99% of
                // the screen, transparent background and not cancelable.
                settingActivity.screenSelectorDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                settingActivity.screenSelectorDialog.setContentView(R.layout.screen_selector_popup);
                int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.99d);
                settingActivity.screenSelectorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                settingActivity.screenSelectorDialog.getWindow().setLayout(width, height);
                settingActivity.screenSelectorDialog.setCancelable(false);
                CardView defaultCard = (CardView) settingActivity.screenSelectorDialog.findViewById(R.id.deafult);
                CardView screen1Card = (CardView) settingActivity.screenSelectorDialog.findViewById(R.id.screen1);
                CardView screen2Card = (CardView) settingActivity.screenSelectorDialog.findViewById(R.id.screen2);
                CardView screen3Card = (CardView) settingActivity.screenSelectorDialog.findViewById(R.id.screen3);
                CardView screen4Card = (CardView) settingActivity.screenSelectorDialog.findViewById(R.id.screen4);
                CardView screen5Card = (CardView) settingActivity.screenSelectorDialog.findViewById(R.id.screen5);
                ImageView cancelImage = (ImageView) settingActivity.screenSelectorDialog.findViewById(R.id.img_cancel);
                // Each card gets a new instance of this class; codes 9 to 14 pick a screen and
                // code 15 only closes the selector.
                defaultCard.setOnClickListener(new SettingDialogClickListener(settingActivity, 9));
                screen1Card.setOnClickListener(new SettingDialogClickListener(settingActivity, 10));
                screen2Card.setOnClickListener(new SettingDialogClickListener(settingActivity, 11));
                screen3Card.setOnClickListener(new SettingDialogClickListener(settingActivity, 12));
                screen4Card.setOnClickListener(new SettingDialogClickListener(settingActivity, 13));
                screen5Card.setOnClickListener(new SettingDialogClickListener(settingActivity, 14));
                cancelImage.setOnClickListener(new SettingDialogClickListener(settingActivity, 15));
                settingActivity.screenSelectorDialog.show();
                return;
            }
            case 8:
                this.activity.multiSettingDialog.dismiss();
                return;
            case 9:
                // Codes 9 to 14 each show a preview image, store the screen key as written here
                // (for example deafult) in selectedScreen and close the selector; nothing is
                // persisted until code 6 runs.
                this.activity.screenPreview.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_default_));
                this.activity.selectedScreen = "deafult";
                this.activity.screenSelectorDialog.dismiss();
                return;
            case 10:
                this.activity.screenPreview.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_screen1));
                this.activity.selectedScreen = "screen1";
                this.activity.screenSelectorDialog.dismiss();
                return;
            case 11:
                this.activity.screenPreview.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_screen2));
                this.activity.selectedScreen = "screen2";
                this.activity.screenSelectorDialog.dismiss();
                return;
            case 12:
                this.activity.screenPreview.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_screen3));
                this.activity.selectedScreen = "screen3";
                this.activity.screenSelectorDialog.dismiss();
                return;
            case 13:
                this.activity.screenPreview.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_screen4));
                this.activity.selectedScreen = "screen4";
                this.activity.screenSelectorDialog.dismiss();
                return;
            case 14:
                this.activity.screenPreview.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.img_screen5));
                this.activity.selectedScreen = "screen5";
                this.activity.screenSelectorDialog.dismiss();
                return;
            case 15:
                // Closes the selector without changing selectedScreen, so the previous pick, if
                // any, still gets saved by code 6.
                this.activity.screenSelectorDialog.dismiss();
                return;
            case 16: {
                // Same dialog setup as case 5, here for the timeLineEPG preference with two
                // options.
                SettingActivity settingActivity = this.activity;
                settingActivity.epgTimelineDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                settingActivity.epgTimelineDialog.setContentView(R.layout.dialog_epgtimeline);
                int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.99d);
                settingActivity.epgTimelineDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                settingActivity.epgTimelineDialog.getWindow().setLayout(width, height);
                settingActivity.epgTimelineDialog.setCancelable(false);
                String[] strArr = {PrefsHolder.getInstance(settingActivity).preferences.getString("timeLineEPG", "")};
                // Pre-checks the option matching the saved value; any other value leaves both
                // unchecked by this code.
                if (strArr[0].equals("AllChannels")) {
                    ((RadioButton) settingActivity.epgTimelineDialog.findViewById(R.id.rdballchannels)).setChecked(true);
                } else if (strArr[0].equals("WithEPG")) {
                    ((RadioButton) settingActivity.epgTimelineDialog.findViewById(R.id.rdbwithepg)).setChecked(true);
                }
                settingActivity.epgTimelineDialog.setOnKeyListener(new KeyDismissListener(settingActivity, 7));
                RadioButton withEpgButton = (RadioButton) settingActivity.epgTimelineDialog.findViewById(R.id.rdbwithepg);
                // RadioCheckedListener codes 3 and 4 serve this dialog, and save listener code 1
                // tells this save apart from the stream format save, which uses code 0.
                withEpgButton.setOnCheckedChangeListener(new RadioCheckedListener(strArr, 3));
                RadioButton allChannelsButton = (RadioButton) settingActivity.epgTimelineDialog.findViewById(R.id.rdballchannels);
                allChannelsButton.setOnCheckedChangeListener(new RadioCheckedListener(strArr, 4));
                settingActivity.epgTimelineDialog.findViewById(R.id.btnSave).setOnClickListener(new SaveClickListener(settingActivity, strArr, 1));
                settingActivity.epgTimelineDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingClickListener(settingActivity, 24));
                settingActivity.epgTimelineDialog.show();
                return;
            }
            case 17: {
                SettingActivity settingActivity = this.activity;
                // Same dialog setup again, here showing the two automation preferences as
                // checkboxes.
                settingActivity.automationDialog = new Dialog(settingActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                settingActivity.automationDialog.setContentView(R.layout.dialog_automation);
                int width = (int) (settingActivity.getResources().getDisplayMetrics().widthPixels * 0.99d);
                int height = (int) (settingActivity.getResources().getDisplayMetrics().heightPixels * 0.99d);
                settingActivity.automationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                settingActivity.automationDialog.getWindow().setLayout(width, height);
                settingActivity.automationDialog.setCancelable(false);
                String automationLive = PrefsHolder.getInstance(settingActivity).preferences.getString("automationLive", "");
                String automationEpg = PrefsHolder.getInstance(settingActivity).preferences.getString("automationEPG", "");
                // A checkbox is checked only when the stored string is exactly "true"; an empty,
                // missing or differently cased value unchecks it.
                if (automationLive.equals("true")) {
                    ((CheckBox) settingActivity.automationDialog.findViewById(R.id.cb_automation_live_vod)).setChecked(true);
                } else {
                    ((CheckBox) settingActivity.automationDialog.findViewById(R.id.cb_automation_live_vod)).setChecked(false);
                }
                if (automationEpg.equals("true")) {
                    ((CheckBox) settingActivity.automationDialog.findViewById(R.id.cb_automation_epg)).setChecked(true);
                } else {
                    ((CheckBox) settingActivity.automationDialog.findViewById(R.id.cb_automation_epg)).setChecked(false);
                }
                settingActivity.automationDialog.setOnKeyListener(new KeyDismissListener(settingActivity, 8));
                // The checkbox states are not passed to the save listener, which has only the
                // activity and code 25.
                settingActivity.automationDialog.findViewById(R.id.btnSave).setOnClickListener(new SettingClickListener(settingActivity, 25));
                settingActivity.automationDialog.findViewById(R.id.btnCancel).setOnClickListener(new SettingClickListener(settingActivity, 26));
                settingActivity.automationDialog.show();
                return;
            }
            default:
                // Any code without its own branch, negative ones included, starts
                // SpeetTestActivity from the settings activity.
                this.activity.startActivity(new Intent(this.activity, SpeetTestActivity.class));
                return;
        }
    }
}
