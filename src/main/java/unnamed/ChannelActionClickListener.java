package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;
import java.util.List;


/**
 * One instance per menu action. 0 is feedback, 1 removes from recent, 2 assigns an EPG source, 3
 * plays, and any other value opens the recording dialog. Every branch dismisses the menu dialog
 * first.
 */
public final class ChannelActionClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final MenuLongClickListener viewHolder;

    public ChannelActionClickListener(MenuLongClickListener menuLongClickListener, Dialog dialog, int i) {
        this.action = i;
        this.viewHolder = menuLongClickListener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MenuLongClickListener menuLongClickListener = this.viewHolder;
        Dialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                dialog.dismiss();
                ChannelLiveActivity channelLiveActivity = ((FocusManager) menuLongClickListener.owner).feedbackActivity;
                // Unlike the other actions, this one reads the stream from extra instead of the
                // static streams list.
                int stream_id = ((LiveStreamGetterSetter) menuLongClickListener.extra).getStream_id();
                channelLiveActivity.OnFeedbackClick(stream_id);
                return;
            case 1:
                dialog.dismiss();
                DatabaseHelper databaseHelper = new DatabaseHelper(((FocusManager) menuLongClickListener.owner).context);
                // Position indexes the static FocusManager.streams list and must be in range.
                int stream_id2 = ((LiveStreamGetterSetter) FocusManager.streams.get(menuLongClickListener.position)).getStream_id();
                // Deletes every recent-watch row for this stream id. The id is an int, so the SQL
                // always gets a plain number.
                databaseHelper.getReadableDatabase().execSQL(String.format(AppUtils.concatPrefixInt(stream_id2, "DELETE  FROM live_recent_watch Where stream_id=")));
                FocusManager focusManager = (FocusManager) menuLongClickListener.owner;
                Toast.makeText(focusManager.context, focusManager.context.getString(R.string.msg_removed_from_recent_watch), 0).show();
                ChannelLiveActivity channelLiveActivity2 = ((FocusManager) menuLongClickListener.owner).recentActivity;
                ((LiveStreamGetterSetter) FocusManager.streams.get(menuLongClickListener.position)).getStream_id();
                // The recent list is trimmed only when it is long enough. Both adapters are
                // refreshed either way.
                if (channelLiveActivity2.recentStreams.size() > menuLongClickListener.position) {
                    channelLiveActivity2.recentStreams.remove(menuLongClickListener.position);
                }
                channelLiveActivity2.recentAdapter.notifyDataSetChanged();
                ((FocusManager) menuLongClickListener.owner).notifyDataSetChanged();
                return;
            case 2:
                dialog.dismiss();
                FocusManager focusManager2 = (FocusManager) menuLongClickListener.owner;
                int stream_id4 = ((LiveStreamGetterSetter) FocusManager.streams.get(menuLongClickListener.position)).getStream_id();
                String name = ((LiveStreamGetterSetter) FocusManager.streams.get(menuLongClickListener.position)).getName();
                Context context = focusManager2.context;
                ArrayList j = EpgManager.getInstance(context).getSources();
                // With no EPG sources, a toast is shown and no picker opens.
                if (j.isEmpty()) {
                    Toast.makeText(context, context.getString(R.string.epg_assign_no_sources), 0).show();
                    return;
                }
                String[] strArr = new String[j.size()];
                for (int i3 = 0; i3 < j.size(); i3++) {
                    strArr[i3] = ((EpgSource) j.get(i3)).getName();
                }
                SharedPreferences sharedPreferences = context.getSharedPreferences("EPG_ASSIGNMENTS", 0);
                // Assignments are stored by stream id under "epg_<id>_source" and hold the source
                // name.
                String string = sharedPreferences.getString("epg_" + stream_id4 + "_source", "");
                int i4 = -1;
                // If the stored name matches no source, nothing is pre-checked (-1). With
                // duplicate names, the first one wins.
                for (int i5 = 0; i5 < j.size(); i5++) {
                    if (strArr[i5].equals(string)) {
                        i4 = i5;
                        break;
                    }
                }
                // Picking a source and pressing Remove go to different EpgAssignListener
                // instances. Remove gets the preferences so it can clear the stored entry.
                new AlertDialog.Builder(context).setTitle(context.getString(R.string.epg_assign_select_source, name)).setSingleChoiceItems(strArr, i4, new EpgAssignListener(focusManager2, stream_id4, name, j)).setNegativeButton(context.getString(R.string.action_cancel), null).setNeutralButton(context.getString(R.string.Remove), new EpgAssignListener(focusManager2, sharedPreferences, stream_id4)).show();
                return;
            case 3:
                dialog.dismiss();
                String string2 = PrefsHolder.getInstance(((FocusManager) menuLongClickListener.owner).context).preferences.getString("liveValue", "");
                FocusManager focusManager3 = (FocusManager) menuLongClickListener.owner;
                if (string2 != null || !PrefsHolder.getInstance(focusManager3.context).preferences.getString("liveValue", "").equals("")) {
                    // "Build-In Player", compared ignoring case, plays inside the app. Any other
                    // value is taken as the name of an external player app.
                    if (PrefsHolder.getInstance(focusManager3.context).preferences.getString("liveValue", "").equalsIgnoreCase("Build-In Player")) {
                        ChannelViewHolder channelViewHolder = (ChannelViewHolder) menuLongClickListener.item;
                        FocusManager.lastChannelView = channelViewHolder.channelView;
                        // When the indicator is VISIBLE (0), the stream is played with true, and
                        // playingPosition is left unchanged.
                        if (channelViewHolder.indicator.getVisibility() == 0) {
                            ChannelLiveActivity channelLiveActivity3 = focusManager3.playerActivity;
                            List list = FocusManager.streams;
                            int i6 = menuLongClickListener.position;
                            channelLiveActivity3.playStream((LiveStreamGetterSetter) menuLongClickListener.extra, i6, ((LiveStreamGetterSetter) list.get(i6)).getStream_id(), ((LiveStreamGetterSetter) FocusManager.streams.get(menuLongClickListener.position)).getName(), true);
                            return;
                        }
                        ChannelLiveActivity channelLiveActivity4 = focusManager3.playerActivity;
                        List list2 = FocusManager.streams;
                        int i7 = menuLongClickListener.position;
                        channelLiveActivity4.playStream((LiveStreamGetterSetter) menuLongClickListener.extra, i7, ((LiveStreamGetterSetter) list2.get(i7)).getStream_id(), ((LiveStreamGetterSetter) FocusManager.streams.get(menuLongClickListener.position)).getName(), false);
                        // Playing the same row again first notifies with no row playing, then with
                        // the row, so it is rebound both ways.
                        if (focusManager3.playingPosition == menuLongClickListener.position) {
                            focusManager3.playingPosition = -1;
                            focusManager3.notifyDataSetChanged();
                        }
                        focusManager3.playingPosition = menuLongClickListener.position;
                        focusManager3.notifyDataSetChanged();
                        return;
                    }
                    // The loop has no break, so every app entry whose name matches starts its own
                    // activity.
                    for (int i8 = 0; i8 < focusManager3.playerApps.size(); i8++) {
                        if (((AppInfo) focusManager3.playerApps.get(i8)).getAppName().equals(PrefsHolder.getInstance(focusManager3.context).preferences.getString("liveValue", ""))) {
                            // Mode 3 grants both read and write access to the stream URI.
                            focusManager3.context.grantUriPermission(((AppInfo) focusManager3.playerApps.get(i8)).getPkgName(), Uri.parse(focusManager3.streamUrl), 3);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addFlags(2);
                            intent.addFlags(1);
                            intent.setPackage(((AppInfo) focusManager3.playerApps.get(i8)).getPkgName());
                            intent.setDataAndType(Uri.parse(focusManager3.streamUrl), "video/*");
                            // setFlags replaces the two flags added above, leaving only
                            // FLAG_ACTIVITY_NO_HISTORY on the intent.
                            intent.setFlags(1073741824);
                            focusManager3.context.startActivity(intent);
                        }
                    }
                    return;
                }
                return;
            default:
                dialog.dismiss();
                ChannelLiveActivity channelLiveActivity5 = ((FocusManager) menuLongClickListener.owner).recordingActivity;
                int stream_id5 = ((LiveStreamGetterSetter) FocusManager.streams.get(menuLongClickListener.position)).getStream_id();
                String name2 = ((LiveStreamGetterSetter) FocusManager.streams.get(menuLongClickListener.position)).getName();
                // lastTrackIndex holds the stream id, which becomes the fallback file name below.
                channelLiveActivity5.lastTrackIndex = stream_id5;
                if (name2 == null) {
                    name2 = "";
                }
                channelLiveActivity5.lastTrackName = name2;
                channelLiveActivity5.showRecordingDialog();
                return;
        }
    }
}
