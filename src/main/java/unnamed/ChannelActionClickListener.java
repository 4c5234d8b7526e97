/*
 * Click handler for a channel's long-press menu dialog: each branch first dismisses the dialog,
 * then acts on the row held by the MenuLongClickListener. It reaches the LiveStreamAdapter through
 * the listener's owner and the ChannelLiveActivity through that adapter's context. Action 0 sends
 * feedback, 1 removes the stream from recently watched, 2 assigns an EPG source, 3 plays the
 * stream, and any other value opens the recording dialog. Rows are looked up by position in the
 * static LiveStreamAdapter.infoList, except where the listener's extra object is used.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Adapter.LiveStreamAdapter;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.R;

import java.util.List;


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
        // The action code is fixed at construction, so each instance performs one branch.
        switch (this.action) {
            case 0:
                dialog.dismiss();
                // The casts assume the owner is a LiveStreamAdapter whose context is a
                // ChannelLiveActivity; anything else throws ClassCastException.
                ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) ((LiveStreamAdapter) menuLongClickListener.owner).mContext;
                // Feedback takes the stream id from the listener's extra object, not from
                // infoList.
                int stream_id = ((LiveStreamGetterSetter) menuLongClickListener.extra).getStream_id();
                channelLiveActivity.OnFeedbackClick(stream_id);
                return;
            case 1:
                dialog.dismiss();
                // A new DatabaseHelper is opened on the adapter's context for this single
                // statement.
                DatabaseHelper databaseHelper = new DatabaseHelper(((LiveStreamAdapter) menuLongClickListener.owner).mContext);
                // Position indexes the static LiveStreamAdapter.infoList list and must be in range.
                int stream_id2 = ((LiveStreamGetterSetter) LiveStreamAdapter.infoList.get(menuLongClickListener.position)).getStream_id();
                // The DELETE statement is built by appending the stream id to the text, so only
                // that stream's rows are removed from live_recent_watch.
                databaseHelper.getReadableDatabase().execSQL(String.format(AppUtils.concatPrefixInt(stream_id2, "DELETE  FROM live_recent_watch Where stream_id=")));
                LiveStreamAdapter focusManager = (LiveStreamAdapter) menuLongClickListener.owner;
                Toast.makeText(focusManager.mContext, focusManager.mContext.getString(R.string.msg_removed_from_recent_watch), Toast.LENGTH_SHORT).show();
                ChannelLiveActivity channelLiveActivity2 = (ChannelLiveActivity) ((LiveStreamAdapter) menuLongClickListener.owner).mContext;
                ((LiveStreamGetterSetter) LiveStreamAdapter.infoList.get(menuLongClickListener.position)).getStream_id();
                // The size check stops a position past the end of the activity's list from
                // throwing IndexOutOfBoundsException. Both the activity's adapter and the owning
                // adapter are refreshed afterwards.
                if (channelLiveActivity2.streams.size() > menuLongClickListener.position) {
                    channelLiveActivity2.streams.remove(menuLongClickListener.position);
                }
                channelLiveActivity2.streamAdapter.notifyDataSetChanged();
                ((LiveStreamAdapter) menuLongClickListener.owner).notifyDataSetChanged();
                return;
            case 2:
                dialog.dismiss();
                // The adapter's own picker offers the EPG sources and stores the choice.
                ((LiveStreamAdapter) menuLongClickListener.owner).showEpgSourceAssignDialog(((LiveStreamGetterSetter) LiveStreamAdapter.infoList.get(menuLongClickListener.position)).getStream_id(), ((LiveStreamGetterSetter) LiveStreamAdapter.infoList.get(menuLongClickListener.position)).getName());
                return;
            case 3:
                dialog.dismiss();
                String string2 = PrefsHolder.getInstance(((LiveStreamAdapter) menuLongClickListener.owner).mContext).preferences.getString("liveValue", "");
                LiveStreamAdapter focusManager3 = (LiveStreamAdapter) menuLongClickListener.owner;
                if (string2 != null || !PrefsHolder.getInstance(focusManager3.mContext).preferences.getString("liveValue", "").equals("")) {
                    // When the "liveValue" preference equals "Build-In Player", ignoring case, the
                    // stream plays inside the activity. Any other value is treated as the name of
                    // an external player app.
                    if (PrefsHolder.getInstance(focusManager3.mContext).preferences.getString("liveValue", "").equalsIgnoreCase("Build-In Player")) {
                        LiveStreamAdapter.DataHolder channelViewHolder = (LiveStreamAdapter.DataHolder) menuLongClickListener.item;
                        // The tapped row's root view is kept in the static lastSelectedView.
                        LiveStreamAdapter.lastSelectedView = channelViewHolder.rootView;
                        // When the indicator is VISIBLE, the stream is played with true, and
                        // playingPosition is left unchanged.
                        if (channelViewHolder.bgSelected.getVisibility() == View.VISIBLE) {
                            ChannelLiveActivity channelLiveActivity3 = (ChannelLiveActivity) focusManager3.mContext;
                            List list = LiveStreamAdapter.infoList;
                            int i6 = menuLongClickListener.position;
                            channelLiveActivity3.OnItemClickChannelItem((LiveStreamGetterSetter) menuLongClickListener.extra, i6, ((LiveStreamGetterSetter) list.get(i6)).getStream_id(), ((LiveStreamGetterSetter) LiveStreamAdapter.infoList.get(menuLongClickListener.position)).getName(), true);
                            return;
                        }
                        ChannelLiveActivity channelLiveActivity4 = (ChannelLiveActivity) focusManager3.mContext;
                        List list2 = LiveStreamAdapter.infoList;
                        int i7 = menuLongClickListener.position;
                        channelLiveActivity4.OnItemClickChannelItem((LiveStreamGetterSetter) menuLongClickListener.extra, i7, ((LiveStreamGetterSetter) list2.get(i7)).getStream_id(), ((LiveStreamGetterSetter) LiveStreamAdapter.infoList.get(menuLongClickListener.position)).getName(), false);
                        // If the chosen row is already prevPosition, prevPosition is cleared to -1
                        // and the adapter refreshed, then set back and refreshed again. Any other
                        // row simply becomes prevPosition.
                        if (focusManager3.prevPosition == menuLongClickListener.position) {
                            focusManager3.prevPosition = -1;
                            focusManager3.notifyDataSetChanged();
                        }
                        focusManager3.prevPosition = menuLongClickListener.position;
                        focusManager3.notifyDataSetChanged();
                        return;
                    }
                    // Every app whose name equals the preference receives the stream, because the
                    // loop does not stop at the first match. With no match, nothing happens.
                    for (int i8 = 0; i8 < focusManager3.appInfos.size(); i8++) {
                        if (((AppInfo) focusManager3.appInfos.get(i8)).getAppName().equals(PrefsHolder.getInstance(focusManager3.mContext).preferences.getString("liveValue", ""))) {
                            focusManager3.mContext.grantUriPermission(((AppInfo) focusManager3.appInfos.get(i8)).getPkgName(), Uri.parse(focusManager3.videoUrl), 3);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addFlags(2);
                            intent.addFlags(1);
                            intent.setPackage(((AppInfo) focusManager3.appInfos.get(i8)).getPkgName());
                            intent.setDataAndType(Uri.parse(focusManager3.videoUrl), "video/*");
                            // setFlags replaces the two flags added above instead of adding to
                            // them.
                            intent.setFlags(1073741824);
                            focusManager3.mContext.startActivity(intent);
                        }
                    }
                    return;
                }
                return;
            default:
                dialog.dismiss();
                ChannelLiveActivity channelLiveActivity5 = (ChannelLiveActivity) ((LiveStreamAdapter) menuLongClickListener.owner).mContext;
                int stream_id5 = ((LiveStreamGetterSetter) LiveStreamAdapter.infoList.get(menuLongClickListener.position)).getStream_id();
                String name2 = ((LiveStreamGetterSetter) LiveStreamAdapter.infoList.get(menuLongClickListener.position)).getName();
                // The stream id and name are stored on the activity before showRecordingDialog is
                // called; a null name is stored as an empty string.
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
