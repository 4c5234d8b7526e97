/*
 * Handles the buttons of an episode's long-press menu dialog, with the branch chosen by the action
 * code given at construction. Every branch dismisses the menu dialog first. Action 0 opens a
 * feedback dialog on the EpisodeActivity reached through the adapter's listener. Action 1 deletes
 * the episode's row from the local database and drops it from the activity's list. Any other code
 * builds the episode's stream address and opens it in the player named by the seriesValue
 * preference.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.EpisodeActivity;
import com.galvilix.player.Adapter.EpisodeAdapter;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter;
import com.galvilix.player.R;

import java.util.ArrayList;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final MenuLongClickListener holder;

    public DialogClickListener2(MenuLongClickListener menuLongClickListener, Dialog dialog, int i) {
        this.action = i;
        this.holder = menuLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // The casts assume the adapter's mListener is an EpisodeActivity and holder.extra is
            // an EpisodeGetterSetter; either mismatch throws ClassCastException. Unlike the other
            // branches, the episode id here comes from holder.extra rather than from infoList.
            case 0:
                dialog.dismiss();
                MenuLongClickListener menu = (MenuLongClickListener) this.holder;
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) menu.owner;
                EpisodeAdapter.OnFeedbackClick contextHolder = episodeAdapter.mListener;
                int episodeID = ((EpisodeGetterSetter) menu.extra).getEpisodeID();
                EpisodeActivity episodeActivity = (EpisodeActivity) contextHolder;
                // Assigning a new dialog replaces whatever reportErrorDialog held, so each click
                // builds the dialog afresh.
                episodeActivity.reportErrorDialog = new Dialog(episodeActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                episodeActivity.reportErrorDialog.setContentView(R.layout.dialog_feedback);
                // Both sizes are 99% of the screen in pixels, truncated: a width of 1080 pixels
                // gives 1069. setLayout then receives heightDp as the width and widthDp as the
                // height.
                int heightDp = (int) ((double) (episodeActivity.getResources().getDisplayMetrics().widthPixels * 0.99));
                int widthDp = (int) ((double) (episodeActivity.getResources().getDisplayMetrics().heightPixels * 0.99));
                episodeActivity.reportErrorDialog.getWindow().setBackgroundDrawableResource(17170445);
                episodeActivity.reportErrorDialog.getWindow().setLayout(heightDp, widthDp);
                episodeActivity.reportErrorDialog.setOnKeyListener(new DialogKeyListener(episodeActivity, 0));
                // On TV the reason field takes focus at once, so a remote can reach it without
                // touch.
                if (AppState.isRunningOnTv) {
                    episodeActivity.reportErrorDialog.findViewById(R.id.txtReason).setFocusableInTouchMode(true);
                    episodeActivity.reportErrorDialog.findViewById(R.id.txtReason).requestFocus();
                }
                episodeActivity.reportErrorDialog.findViewById(R.id.txtReason).setOnClickListener(new ViewClickListener(episodeActivity, 3));
                // The submit listener receives the episode id captured from holder.extra above.
                episodeActivity.reportErrorDialog.findViewById(R.id.btnSubmit).setOnClickListener(new SubmitClickListener(episodeID, 3, episodeActivity));
                episodeActivity.reportErrorDialog.findViewById(R.id.bt_close).setOnClickListener(new ViewClickListener(episodeActivity, 4));
                episodeActivity.reportErrorDialog.show();
                return;
            case 1:
                dialog.dismiss();
                MenuLongClickListener menu3 = this.holder;
                DatabaseHelper myDatabase = new DatabaseHelper(((EpisodeAdapter) menu3.owner).mContext);
                SQLiteDatabase db = myDatabase.getReadableDatabase();
                // Builds the DELETE statement by appending the episode id, taken from
                // EpisodeAdapter.infoList at holder.position, to the fixed text through
                // concatPrefixInt. execSQL then runs it.
                String selectQuery = String.format(AppUtils.concatPrefixInt(((EpisodeGetterSetter) EpisodeAdapter.infoList.get(menu3.position)).getEpisodeID(), "DELETE  FROM Episode_Table Where EpisodeID="));
                db.execSQL(selectQuery);

                EpisodeAdapter episodeAdapter13 = (EpisodeAdapter) menu3.owner;
                Context context11 = episodeAdapter13.mContext;
                Toast.makeText(context11, context11.getString(R.string.msg_removed_from_recent_watch), Toast.LENGTH_SHORT).show();
                EpisodeAdapter.QuantityChange a = episodeAdapter13.quantityChange;
                int i2 = ((EpisodeGetterSetter) EpisodeAdapter.infoList.get(menu3.position)).getEpisodeID();
                EpisodeActivity episodeActivity1 = (EpisodeActivity) a;
                // The index removed is the same position used to look up infoList. The removal is
                // skipped when episodeList holds no element at that position.
                if (episodeActivity1.episodeList.size() > menu3.position) {
                    episodeActivity1.episodeList.remove(menu3.position);
                }

                // notifyDataSetChanged redraws every row, because the removed position is not
                // reported on its own.
                episodeAdapter13.notifyDataSetChanged();
                return;

            default:
                dialog.dismiss();
                // Any action other than 0 or 1 lands here.
                String str = AppSettings.Companion.getInstance(((EpisodeAdapter) this.holder.owner).mContext).getServerUrl();

                EpisodeAdapter adapter2 = (EpisodeAdapter) this.holder.owner;
                String un = AppPrefs.getInstance(adapter2.mContext).prefs.getString("username", "");
                String pwd = AppPrefs.getInstance(adapter2.mContext).prefs.getString("password", "");
                // The address is the server URL followed by "/series/", the username, "/", the
                // password, "/", the episode id, "." and the container extension. Unset
                // credentials give empty segments.
                String url1 = str + "/series/" + un + "/" + pwd + "/" + ((EpisodeGetterSetter) EpisodeAdapter.infoList.get(this.holder.position)).getEpisodeID() + "." + ((EpisodeGetterSetter) EpisodeAdapter.infoList.get(this.holder.position)).getContainer_extension();

                // Nothing is launched when seriesValue is empty; only the dismissal above takes
                // effect.
                if (PrefsHolder.getInstance(adapter2.mContext).preferences.getString("seriesValue", "") != null && !PrefsHolder.getInstance(adapter2.mContext).preferences.getString("seriesValue", "").equals("")) {
                    // "Build-In Player" is matched ignoring case, and the broadcast is sent before
                    // the player activity starts.
                    if (PrefsHolder.getInstance(adapter2.mContext).preferences.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {
                        Intent send = new Intent("closeNoInternetActivity");
                        adapter2.mContext.sendBroadcast(send);
                        Intent mIntent = new Intent(adapter2.mContext, PlayerActivity.class);
                        // PlayerActivity receives the episode id, the title, type "series", isLive
                        // false, LiveCheck "Nothing" and the list position.
                        mIntent.putExtra("id", ((EpisodeGetterSetter) EpisodeAdapter.infoList.get(this.holder.position)).getEpisodeID());
                        mIntent.putExtra("isLive", false);
                        mIntent.putExtra("name", ((EpisodeGetterSetter) EpisodeAdapter.infoList.get(this.holder.position)).getTitle());
                        mIntent.putExtra("type", "series");
                        mIntent.putExtra("LiveCheck", "Nothing");
                        mIntent.putExtra("position", this.holder.position);
                        adapter2.mContext.startActivity(mIntent);
                    } else {
                        DatabaseHelper myDatabase1 = new DatabaseHelper(adapter2.mContext);
                        ArrayList arrayList = myDatabase1.queryExternalPlayers();
                        // Each external player whose app name equals seriesValue exactly gets an
                        // ACTION_VIEW intent. The loop does not stop at the first match, so
                        // duplicate names each start an activity.
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (((AppInfo) arrayList.get(i)).getAppName().equals(PrefsHolder.getInstance(adapter2.mContext).preferences.getString("seriesValue", ""))) {
                                // The matched package is granted read and write access to the
                                // stream URI before the intent is aimed at it with setPackage.
                                adapter2.mContext.grantUriPermission(((AppInfo) arrayList.get(i)).getPkgName(), Uri.parse(url1), Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Intent intent1 = new Intent();
                                intent1.setAction(Intent.ACTION_VIEW);

                                intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                intent1.setPackage(((AppInfo) arrayList.get(i)).getPkgName());
                                intent1.setDataAndType(Uri.parse(url1), "video/*");
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                adapter2.mContext.startActivity(intent1);
                            }
                        }
                    }
                }
                return;
        }
    }
}
