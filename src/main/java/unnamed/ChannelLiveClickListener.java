/*
 * Handles clicks for the live-channel screen: each instance runs the action picked by the actionId
 * it was built with, acting on the activity's fields. Some actions build dialogs and attach new
 * instances of this class to their buttons (sort dialog → 5 and 6, logout dialog → 19 and 20,
 * feedback dialog → 11). Those follow-up actions rely on optionsDialog, confirmDialog or
 * feedbackDialog already being set by the action that opened the dialog. searchQuery is shared
 * between the sort dialog's radio buttons and the save action, which applies the sort and stores
 * it in preferences.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.Adapter.FeedbackReasonsAdapter;
import com.galvilix.player.Adapter.LiveStreamAdapter;
import com.galvilix.player.R;
import com.galvilix.player.track_selection_dialog.TrackSelectionDialog;

import java.util.Collections;

public final class ChannelLiveClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick; values without a case (22 and up, or negative) fall to the
     * default branch.
     */
    public final int actionId;
    public final ChannelLiveActivity activity;

    public ChannelLiveClickListener(ChannelLiveActivity channelLiveActivity, int i) {
        this.actionId = i;
        this.activity = channelLiveActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = 0;
        switch (this.actionId) {
            // Restarts from the splash screen with isFromLogin set and finishes every activity in
            // this task; actions 0 and 1 behave the same.
            case 0:
                Intent intent = new Intent(this.activity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                this.activity.startActivity(intent);
                this.activity.finishAffinity();
                return;
            case 1:
                Intent intent2 = new Intent(this.activity, SplashActivity.class);
                intent2.putExtra("isFromLogin", true);
                this.activity.startActivity(intent2);
                this.activity.finishAffinity();
                return;
            // Opens the sort dialog. searchQuery is first loaded from the stored "liveSort"
            // preference (empty when never saved), and the radio button matching it is
            // pre-checked.
            case 2:
                String str = ChannelLiveActivity.currentChannelTitle;
                this.activity.searchQuery = PrefsHolder.getInstance(this.activity).preferences.getString("liveSort", "");
                Dialog dialog = new Dialog(this.activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                this.activity.optionsDialog = dialog;
                this.activity.optionsDialog.setContentView(R.layout.sort_layout);
                // The dialog fills 95% of each screen dimension, truncated to int; a 1920x1080
                // display gives 1824x1026.
                int i2 = (int) (this.activity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int i3 = (int) (this.activity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                this.activity.optionsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                this.activity.optionsDialog.getWindow().setLayout(i2, i3);
                // Back/outside cancel is allowed only when running on TV.
                this.activity.optionsDialog.setCancelable(false);
                if (AppState.isRunningOnTv) {
                    this.activity.optionsDialog.setCancelable(true);
                }
                ChannelLiveActivity channelLiveActivity = this.activity;
                Button button = (Button) this.activity.optionsDialog.findViewById(R.id.bt_save_password);
                RadioButton radioButton = (RadioButton) this.activity.optionsDialog.findViewById(R.id.rb_normal);
                RadioButton radioButton2 = (RadioButton) this.activity.optionsDialog.findViewById(R.id.rb_atoz);
                RadioButton radioButton3 = (RadioButton) this.activity.optionsDialog.findViewById(R.id.rb_ztoa);
                RadioButton radioButton4 = (RadioButton) this.activity.optionsDialog.findViewById(R.id.rb_lastadded);
                RadioButton radioButton5 = (RadioButton) this.activity.optionsDialog.findViewById(R.id.rb_channel_asc);
                RadioButton radioButton6 = (RadioButton) this.activity.optionsDialog.findViewById(R.id.rb_channel_desc);
                // Only Normal, A-Z and Z-A are offered; the other three are hidden.
                radioButton4.setVisibility(View.GONE);
                radioButton5.setVisibility(View.GONE);
                radioButton6.setVisibility(View.GONE);
                View findViewById = (Button) this.activity.optionsDialog.findViewById(R.id.bt_close);
                if (this.activity.searchQuery.equals("Normal")) {
                    radioButton.setChecked(true);
                } else if (this.activity.searchQuery.equals("A-Z")) {
                    radioButton2.setChecked(true);
                } else if (this.activity.searchQuery.equals("Z-A")) {
                    radioButton3.setChecked(true);
                }
                // Each sort radio button gets a listener holding the other two buttons and its own
                // index (0 Normal, 1 A-Z, 2 Z-A).
                radioButton.setOnCheckedChangeListener(new SortOrderListener(channelLiveActivity, radioButton2, radioButton3, 0));
                radioButton2.setOnCheckedChangeListener(new SortOrderListener(channelLiveActivity, radioButton, radioButton3, 1));
                radioButton3.setOnCheckedChangeListener(new SortOrderListener(channelLiveActivity, radioButton2, radioButton, 2));
                this.activity.optionsDialog.show();
                // Save and Close are wired after show(); both new listeners act on the
                // optionsDialog stored just above.
                button.setOnClickListener(new ChannelLiveClickListener(this.activity, 5));
                findViewById.setOnClickListener(new ChannelLiveClickListener(this.activity, 6));
                return;
            case 3:
                ChannelLiveActivity channelLiveActivity2 = this.activity;
                channelLiveActivity2.startActivity(new Intent(channelLiveActivity2, SettingActivity.class));
                return;
            // Opens the logout confirmation dialog, sized and made cancelable the same way as the
            // sort dialog; Yes runs action 19 and No runs 20.
            case 4:
                String str2 = ChannelLiveActivity.currentChannelTitle;
                this.activity.confirmDialog = new Dialog(this.activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                this.activity.confirmDialog.setContentView(R.layout.custom_logout_dilogue);
                int i5 = (int) (this.activity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int i6 = (int) (this.activity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                this.activity.confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                this.activity.confirmDialog.getWindow().setLayout(i5, i6);
                this.activity.confirmDialog.setCancelable(false);
                if (AppState.isRunningOnTv) {
                    this.activity.confirmDialog.setCancelable(true);
                }
                View view3 = (Button) this.activity.confirmDialog.findViewById(R.id.btn_yes);
                View view4 = (Button) this.activity.confirmDialog.findViewById(R.id.btn_no);
                this.activity.confirmDialog.show();
                view3.setOnClickListener(new ChannelLiveClickListener(this.activity, 19));
                view4.setOnClickListener(new ChannelLiveClickListener(this.activity, 20));
                return;
            // Save in the sort dialog: each known mode sorts streams with its own comparator mode
            // (6, 7, 8) and refreshes the list. Any other value, including the empty default, only
            // closes the dialog. The value is stored in every case.
            case 5:
                if (this.activity.searchQuery.equals("Normal")) {
                    Collections.sort(this.activity.streams, new StreamComparator(6));
                    this.activity.streamAdapter.notifyDataSetChanged();
                    this.activity.optionsDialog.dismiss();
                } else if (this.activity.searchQuery.equals("A-Z")) {
                    Collections.sort(this.activity.streams, new StreamComparator(7));
                    this.activity.streamAdapter.notifyDataSetChanged();
                    this.activity.optionsDialog.dismiss();
                } else if (this.activity.searchQuery.equals("Z-A")) {
                    Collections.sort(this.activity.streams, new StreamComparator(8));
                    this.activity.streamAdapter.notifyDataSetChanged();
                    this.activity.optionsDialog.dismiss();
                } else {
                    this.activity.optionsDialog.dismiss();
                }
                PrefsHolder.getInstance(this.activity).setLiveSortMode(this.activity.searchQuery);
                return;
            case 6:
                this.activity.optionsDialog.dismiss();
                return;
            case 7:
                ChannelLiveActivity channelLiveActivity3 = this.activity;
                channelLiveActivity3.startActivity(new Intent(channelLiveActivity3, NewDashboardActivity.class));
                return;
            case 8:
                this.activity.finishAffinity();
                return;
            // Opens the feedback reasons dialog, listing CHANNELS_REASONS_LIST with the activity
            // as adapter context and listener. Tapping bgView closes it through action 11.
            case 9:
                String str3 = ChannelLiveActivity.currentChannelTitle;
                ChannelLiveActivity channelLiveActivity4 = this.activity;
                channelLiveActivity4.feedbackDialog = new Dialog(this.activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                this.activity.feedbackDialog.setContentView(R.layout.feedback_reasons);
                int i7 = (int) (this.activity.getResources().getDisplayMetrics().widthPixels * 0.95d);
                int i8 = (int) (this.activity.getResources().getDisplayMetrics().heightPixels * 0.95d);
                this.activity.feedbackDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                this.activity.feedbackDialog.getWindow().setLayout(i7, i8);
                FeedbackReasonsAdapter reasonsAdapter = new FeedbackReasonsAdapter(channelLiveActivity4, AppState.CHANNELS_REASONS_LIST, channelLiveActivity4);
                ((RecyclerView) this.activity.feedbackDialog.findViewById(R.id.reasonsRecycler)).setAdapter(reasonsAdapter);
                this.activity.feedbackDialog.setOnKeyListener(new FeedbackKeyListener(channelLiveActivity4, 1));
                this.activity.feedbackDialog.findViewById(R.id.bgView).setOnClickListener(new ChannelLiveClickListener(this.activity, 11));
                this.activity.feedbackDialog.show();
                return;
            // Closes the feedback reason dialog; on TV, focus goes back to the last selected
            // stream row when one is recorded.
            case 10:
                this.activity.feedbackReasonDialog.dismiss();
                if (LiveStreamAdapter.lastSelectedView != null && AppState.isRunningOnTv) {
                    LiveStreamAdapter.lastSelectedView.setFocusableInTouchMode(true);
                    LiveStreamAdapter.lastSelectedView.requestFocus();
                    return;
                }
                return;
            case 11:
                this.activity.feedbackDialog.dismiss();
                return;
            // Leaves the player-only layout. Nothing changes unless the toolbar is hidden, and the
            // saved padding is restored only when both the parent view and the padding array
            // exist. The player and focus steps run only when playerView is set.
            case 12:
                if (this.activity.firstLayout.getVisibility() == View.GONE) {
                    this.activity.firstLayout.setVisibility(View.VISIBLE);
                }
                if (this.activity.rl_toolbar.getVisibility() == View.GONE) {
                    this.activity.rl_toolbar.setVisibility(View.VISIBLE);
                    this.activity.layout_to_hide.setVisibility(View.VISIBLE);
                    this.activity.layout_to_hide_six.setVisibility(View.VISIBLE);
                    if (this.activity.toolbarParent != null && this.activity.toolbarPadding != null) {
                        View view5 = this.activity.toolbarParent;
                        view5.setPadding(this.activity.toolbarPadding[0], this.activity.toolbarPadding[1], this.activity.toolbarPadding[2], this.activity.toolbarPadding[3]);
                    }
                    if (this.activity.defaultBackground != null) {
                        ChannelLiveActivity channelLiveActivity5 = this.activity;
                        Drawable drawable2 = channelLiveActivity5.defaultBackground;
                        channelLiveActivity5.mainLayout.setBackground(drawable2);
                    }
                    StyledPlayerView playerView = this.activity.playerView;
                    if (playerView != null) {
                        playerView.setControllerHideOnTouch(false);
                        this.activity.playerView.setControllerAutoShow(false);
                        this.activity.playerView.hideController();
                        this.activity.topLayout.setVisibility(View.GONE);
                        this.activity.playerErrorLayout.setVisibility(View.VISIBLE);
                        if (AppState.isRunningOnTv && LiveStreamAdapter.lastSelectedView != null) {
                            LiveStreamAdapter.lastSelectedView.setFocusableInTouchMode(true);
                            LiveStreamAdapter.lastSelectedView.requestFocus();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Enters the player-only layout: controls auto-show and hide on touch, every other
            // panel is hidden, toolbar padding is zeroed, and the background is set to opaque
            // black (-16777216 is 0xFF000000).
            case 13:
                this.activity.playerView.setControllerAutoShow(true);
                this.activity.playerView.setControllerHideOnTouch(true);
                this.activity.topLayout.setVisibility(View.VISIBLE);
                this.activity.layout_to_hide.setVisibility(View.GONE);
                this.activity.firstLayout.setVisibility(View.GONE);
                this.activity.layout_to_hide_six.setVisibility(View.GONE);
                this.activity.rl_toolbar.setVisibility(View.GONE);
                this.activity.playerErrorLayout.setVisibility(View.GONE);
                if (this.activity.toolbarParent != null) {
                    this.activity.toolbarParent.setPadding(0, 0, 0, 0);
                }
                this.activity.mainLayout.setBackgroundColor(-16777216);
                return;
            // Toggles the player controls, using whether they are fully visible.
            case 14:
                if (this.activity.playerView.isControllerFullyVisible()) {
                    this.activity.playerView.hideController();
                    return;
                } else {
                    this.activity.playerView.showController();
                    return;
                }
            case 15:
                String str4 = ChannelLiveActivity.currentChannelTitle;
                this.activity.playNextChannel();
                return;
            case 16:
                String str5 = ChannelLiveActivity.currentChannelTitle;
                this.activity.playPreviousChannel();
                return;
            // Does nothing when there is no track selector or no mapped track info yet. When the
            // track dialog is dismissed the player controls are shown again.
            case 17:
                ChannelLiveActivity channelLiveActivity6 = this.activity;
                MappingTrackSelector mappingTrackSelector = channelLiveActivity6.trackSelector;
                if (mappingTrackSelector != null) {
                    MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = mappingTrackSelector.getCurrentMappedTrackInfo();
                    if (currentMappedTrackInfo != null) {
                        // Show the track dialog once any audio, video or text renderer has tracks.
                        for (; i < currentMappedTrackInfo.getRendererCount(); i++) {
                            if (currentMappedTrackInfo.getTrackGroups(i).length != 0) {
                                int rendererType = currentMappedTrackInfo.getRendererType(i);
                                if (rendererType == 1 || rendererType == 2 || rendererType == 3) {
                                    TrackSelectionDialog.n(channelLiveActivity6.trackSelector, dismissed -> channelLiveActivity6.playerView.showController()).show(channelLiveActivity6.getSupportFragmentManager(), null);
                                    return;
                                }
                            }
                        }
                    }
                }
                return;
            case 18:
                this.activity.mDialog.show(this.activity.getFragmentManager(), null);
                return;
            // Logout: clears the stored login info, then the "LPTV_PREF" preferences, then returns
            // to the login screen.
            case 19:
                AppPrefs.getInstance(this.activity).clearLoginInfo();
                this.activity.getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.relaunchLogin(this.activity);
                return;
            case 20:
                this.activity.confirmDialog.dismiss();
                return;
            // The two search layouts toggle together. If either is visible both are hidden, and
            // searchEnabled tracks the new state.
            case 21:
                if (this.activity.searchLayout1.getVisibility() == View.VISIBLE || this.activity.searchLayout2.getVisibility() == View.VISIBLE) {
                    this.activity.searchLayout1.setVisibility(View.GONE);
                    this.activity.searchLayout2.setVisibility(View.GONE);
                    this.activity.searchEnabled = false;
                    return;
                }
                this.activity.searchLayout1.setVisibility(View.VISIBLE);
                this.activity.searchLayout2.setVisibility(View.VISIBLE);
                this.activity.searchEnabled = true;
                return;
            // Any other action opens the dashboard, the same as action 7.
            default:
                ChannelLiveActivity channelLiveActivity7 = this.activity;
                channelLiveActivity7.startActivity(new Intent(channelLiveActivity7, NewDashboardActivity.class));
                return;
        }
    }
}
