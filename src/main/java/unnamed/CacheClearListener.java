/*
 * Routes a click to one action chosen by kind. The actions are: toggling a settings popup on the
 * live-channel or player screen, showing a message dialog, saving an EPG channel assignment and
 * loading its programmes, closing a dialog and disconnecting IKEv2, working on a login ScrollView,
 * expanding a settings section, clearing the TMDB cache, forwarding a stream selection, or
 * starting a WireGuard server import from a typed URL. The listener keeps no state beyond its
 * three final fields. Each branch casts target and payload afresh on every click.
 */
package unnamed;

import com.galvilix.player.utility.TmdbManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.LoudnessEnhancer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.EpgChannelItem;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.StreamDetailsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.Adapter.StreamDetailsAdapter;
import com.galvilix.player.Adapter.LiveStreamAdapter;
import com.galvilix.player.utility.EpgSourceManager;
import com.galvilix.player.vpnFiles.IKEv2ConnectionActivity;
import com.galvilix.player.vpnFiles.WireGuardActivity;

import java.util.HashMap;
import com.galvilix.player.utility.FileUtils;

/**
 * Click handler shared by many screens; kind picks the branch, and target and payload must be the
 * types that branch casts them to, or onClick throws ClassCastException. The library-internal
 * kind that R8 merged into it is kept, out of the build, in CacheClearListenerLibraryPart.
 */
public final class CacheClearListener
    implements View.OnClickListener {

  /**
   * Picks the branch in onClick. Kind 2 and any value outside 0 to 10 fall into the default
   * WireGuard branch.
   */
  public final int kind;
  /**
   * What the branch acts on: an activity, a view, an EPG holder or an adapter, depending on kind.
   */
  public final Object target;
  /**
   * Branch-specific extra: an anchor button, a message string, a dialog, a view or a data item.
   */
  public final Object payload;

  public CacheClearListener(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    Object payload = this.payload;
    Object target = this.target;
    switch (this.kind) {
      case 0: {
        ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) target;
        PopupWindow popupWindow = channelLiveActivity.settingsPopup;
        // A missing or hidden popup is rebuilt with a freshly inflated view on each open. A
        // visible one is dismissed, so the same button toggles it.
        if (popupWindow == null || !popupWindow.isShowing()) {
          ImageButton imageButton = (ImageButton) payload;
          channelLiveActivity.settingsAnchorView = imageButton;
          channelLiveActivity.settingsPopupView = LayoutInflater.from(channelLiveActivity).inflate(R.layout.player_settings_popup, null);
          channelLiveActivity.settingsPopup = new PopupWindow(channelLiveActivity.settingsPopupView, -2, -2, true);
          channelLiveActivity.settingsPopup.setElevation(8.0f);
          channelLiveActivity.settingsPopup.setAnimationStyle(android.R.style.Animation_Dialog);
          channelLiveActivity.showSettingsMainMenu();
          // measure(0, 0) passes UNSPECIFIED specs, which gives the popup's natural height before
          // it is shown. The y offset of minus (popup height + button height) lifts it above the
          // anchor instead of below. For example, a 300 px popup and a 48 px button give an offset
          // of -348.
          channelLiveActivity.settingsPopupView.measure(0, 0);
          int i = channelLiveActivity.settingsPopupView.getMeasuredHeight();
          channelLiveActivity.settingsPopup.showAsDropDown((View) imageButton, 0, -(i + imageButton.getHeight()));
        } else {
          channelLiveActivity.settingsPopup.dismiss();
        }
        break;
      }
      case 1: {
        String string = ChannelLiveActivity.currentChannelTitle;
        ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) target;
        channelLiveActivity.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(channelLiveActivity);
        // payload must be the message String. Any other type throws ClassCastException here.
        builder.setMessage((String) payload);
        builder.setPositiveButton(android.R.string.ok, new DialogDismissListener(0));
        builder.create().show();
        break;
      }
      case 3: {
        EpgAssignment epgAssignment = ((EpgAssignmentHolder) target).assignment;
        // A holder with no assignment makes the click do nothing.
        if (epgAssignment != null) {
          LiveStreamAdapter focusManager = (LiveStreamAdapter) epgAssignment.manager;
          focusManager.getClass();
          // The source name and channel id are stored under per-index keys built from "epg_", the
          // assignment index, and a "_source" or "_channel" suffix. apply() queues the write
          // without blocking the click.
          EpgChannelItem channel = (EpgChannelItem) payload;
          ((SharedPreferences) epgAssignment.prefs).edit()
                           .putString(FetchConfigHelper.appendAll(new StringBuilder("epg_"), epgAssignment.index, "_source").toString(), ((EpgSource) epgAssignment.source).getName())
                           .putString(FetchConfigHelper.appendAll(new StringBuilder("epg_"), epgAssignment.index, "_channel").toString(), channel.getChannelId())
                           .apply();
          Toast.makeText((Context) focusManager.mContext, ((Context) focusManager.mContext).getString(R.string.epg_assign_success, new Object[]{channel.getDisplayText()}), Toast.LENGTH_SHORT).show();
          ((Dialog) epgAssignment.dialog).dismiss();
          // Index and source are copied into effectively final locals so the lambda can capture
          // them. Programme extraction for this one channel then runs on a new thread after the
          // dialog has closed.
          int i = epgAssignment.index;
          EpgSource source = (EpgSource) epgAssignment.source;
          Thread thread = new Thread(() -> EpgSourceManager.getInstance((Context) focusManager.mContext).extractAndSaveProgrammesForSingleChannel(i, source.getName(), channel.getChannelId()));
          thread.start();
        }
        break;
      }
      case 4: {
        int requestCode = IKEv2ConnectionActivity.EXTRACTION_FLAG;
        IKEv2ConnectionActivity ikev2ConnectionActivity = (IKEv2ConnectionActivity) target;
        ikev2ConnectionActivity.getClass();
        ((Dialog) payload).dismiss();
        ikev2ConnectionActivity.disconnect();
        break;
      }
      case 5: {
        int requestCode = LoginUsernamePasswordActivity.DEFAULT_VALUE;
        // Work on the ScrollView is posted to its queue, so it runs after this click returns. The
        // payload view is hidden at once.
        ScrollView scrollView = (ScrollView) target;
        ((View) scrollView).post(new FocusPostRunnable(16, scrollView));
        ((View) payload).setVisibility(View.GONE);
        break;
      }
      case 6: {
        // Same toggle and above-anchor placement as kind 0, using the player screen's own popup
        // fields.
        PlayerActivity playerActivity = (PlayerActivity) target;
        PopupWindow popupWindow = playerActivity.settingsPopup;
        if (popupWindow == null || !popupWindow.isShowing()) {
          ImageButton imageButton = (ImageButton) payload;
          playerActivity.settingsAnchor = imageButton;
          playerActivity.settingsView = LayoutInflater.from(playerActivity).inflate(R.layout.player_settings_popup, null);
          playerActivity.settingsPopup = new PopupWindow(playerActivity.settingsView, -2, -2, true);
          playerActivity.settingsPopup.setElevation(8.0f);
          playerActivity.settingsPopup.setAnimationStyle(android.R.style.Animation_Dialog);
          playerActivity.showSettingsMenu();
          playerActivity.settingsView.measure(0, 0);
          int i = playerActivity.settingsView.getMeasuredHeight();
          playerActivity.settingsPopup.showAsDropDown((View) imageButton, 0, -(i + imageButton.getHeight()));
        } else {
          playerActivity.settingsPopup.dismiss();
        }
        break;
      }
      case 7: {
        LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
        PlayerActivity playerActivity = (PlayerActivity) target;
        playerActivity.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(playerActivity);
        builder.setMessage((String) payload);
        builder.setPositiveButton(android.R.string.ok, new DialogDismissListener(1));
        builder.create().show();
        break;
      }
      case 8: {
        int requestCode = SettingActivity.requestCode;
        // target is the collapsible body. Its current visibility decides which way the toggle
        // goes.
        TextView textView = (TextView) target;
        // The arrow in payload follows the expand state.
        if (textView.getVisibility() == View.VISIBLE) {
          textView.setVisibility(View.GONE);
          ((TextView) payload).setText("▼");
        } else {
          textView.setVisibility(View.VISIBLE);
          ((TextView) payload).setText("▲");
        }
        break;
      }
      case 9: {
        int i = SettingActivity.requestCode;
        SettingActivity settingActivity = (SettingActivity) target;
        settingActivity.getClass();
        // The in-memory map and the stored "tmdb_cache" file are both cleared.
        TmdbManager.getInstance().clearCache();
        // The info line is set straight to a count of 0 rather than re-read after clearing.
        String string = settingActivity.getString(R.string.settings_tmdb_cache_info, new Object[]{0});
        ((TextView) payload).setText(string);
        Toast.makeText(settingActivity, settingActivity.getString(R.string.settings_tmdb_cache_cleared), Toast.LENGTH_SHORT).show();
        break;
      }
      case 10: {
        // The adapter's mListener must be a StreamSelectListener; the clicked item is handed to it
        // unchanged.
        StreamSelectListener delegate = (StreamSelectListener) ((StreamDetailsAdapter) target).mListener;
        delegate.onStreamDetails((StreamDetailsGetterSetter) payload);
        break;
      }
      default: {
        int requestCode = WireGuardActivity.FLAG_NONE;
        WireGuardActivity wireGuardActivity = (WireGuardActivity) target;
        wireGuardActivity.getClass();
        EditText editText = (EditText) payload;
        // A hidden URL field shows the select-file message, and an empty field shows the enter-URL
        // message. Either case stops there with only a toast.
        if (editText.getVisibility() != View.VISIBLE) {
          Toast.makeText(wireGuardActivity, wireGuardActivity.getString(R.string.wg_please_select_file), Toast.LENGTH_SHORT).show();
        } else {
          String string = editText.getText().toString();
          if (string.isEmpty()) {
            Toast.makeText(wireGuardActivity, wireGuardActivity.getString(R.string.wg_please_enter_url), Toast.LENGTH_SHORT).show();
          } else {
            // The dialog closes and the progress bar shows before the thread starts. The thread's
            // ActionRunnable receives the entered text.
            wireGuardActivity.addServerDialog.dismiss();
            wireGuardActivity.progressBar.setVisibility(View.VISIBLE);
            new Thread(new ActionRunnable(28, wireGuardActivity, string)).start();
          }
        }
        break;
      }
    }
  }
}
