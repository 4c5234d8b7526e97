/*
 * Shows a list of series episodes as grid or list cards, with a poster, a title and a bar for how
 * much has been watched. The constructor stores the episode list and theme drawables, then
 * onCreateViewHolder picks a row layout and onBindViewHolder fills each row and attaches its click
 * handlers. A tap checks the provider flag, builds a stream URL and opens the episode in the
 * built-in PlayerActivity or in an external app named in preferences. A long tap opens a menu to
 * play, send feedback or remove the episode from recent watch. getFilter swaps in a title-matched
 * sublist, and both getItemCount and binding read from that list.
 */
package com.galvilix.player.Adapter;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Status;
import com.galvilix.player.fetch.fetch2.Func;
import com.galvilix.player.R;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.WatchProgressManager;

import java.util.ArrayList;
import java.util.List;
import unnamed.AppState;
import unnamed.AppSettings;
import unnamed.AppPrefs;
import unnamed.PrefsHolder;

/**
 * Filterable lets a search field narrow the episodes by title through getFilter; rows are indexed
 * into infoList, not into the list handed to the constructor.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.DataHolder> implements Filterable {
    public Context mContext;
    /**
     * Static, so every EpisodeAdapter instance shares this one list; building a new adapter
     * replaces the list for all of them. It holds either the full list or the latest filter
     * result.
     */
    public static List<EpisodeGetterSetter> infoList;
    /**
     * Despite its name, this keeps the unfiltered list from the constructor, so each filter pass
     * starts from all episodes rather than from the previous result.
     */
    public List<EpisodeGetterSetter> contactListFiltered;
    /**
     * Set by onCreateViewHolder on every call and handed straight to the new DataHolder.
     */
    View view;
    ArrayList<AppInfo> appInfos = new ArrayList<>();
    String videoUrl = "";
    /**
     * Called after an episode is deleted from recent watch, with its id and the row position it
     * had, so the owner can update its own data.
     */
    public interface QuantityChange {
        void onRemoveRw(int episodeId, int position);
    }

    /**
     * Either "grid" or "linear"; it chooses the row layout in onCreateViewHolder.
     */
    String layout;
    /**
     * Resolved once from theme attributes in the constructor, so Glide can reuse the same
     * drawables for every row.
     */
    private final Drawable placeholderThumb;
    private final Drawable errorThumb;

    /**
     * Receives the id of the episode whose feedback item was chosen in the long-press menu.
     */
    public interface OnFeedbackClick {
        void OnFeedbackClick(int episodeId);
    }

    public OnFeedbackClick mListener;
    public QuantityChange quantityChange;

    /**
     * Both infoList and contactListFiltered start out as the same list object; only publishResults
     * later points infoList at a different one.
     */
    public EpisodeAdapter(Context mContext, ArrayList<EpisodeGetterSetter> infoList, String layout, OnFeedbackClick mListener, QuantityChange quantityChange
    ) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.contactListFiltered = infoList;
        this.layout = layout;
        this.mListener = mListener;
        this.quantityChange = quantityChange;
        // Reading theme attributes needs the Context, so this has to run after mContext is set.
        this.placeholderThumb = FileUtils.getAttributeDrawable(mContext, R.attr.loading_poster_thumbnail);
        this.errorThumb = FileUtils.getAttributeDrawable(mContext, R.attr.no_poster_thumbnail);
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only these two values inflate a new view; the layout string cannot change after
        // construction.
        if (layout.equals("grid")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.custom_layout_live_channel, null);
        } else if (layout.equals("linear")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.vod_linear_layout, null);
        }
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(DataHolder holder, final int position) {
        // Reads from infoList, so after filtering, position indexes the filtered rows.
        final EpisodeGetterSetter current = infoList.get(position);
        // On a TV the first row takes focus, so D-pad navigation starts at the top of the list.
        if (position == 0) {
            if (Constants.isRunningOnTv) {
                holder.cardView.setFocusableInTouchMode(true);
                holder.cardView.requestFocus();
            }
        }
        holder.tv_movie_name1.setText(current.getTitle());

        String imageLoadingUrl = "";
        // Falls back to the large cover when the episode image is null, empty or the literal text
        // "null", which some responses hold in place of a real value.
        if (current.getMovie_image() != null && current.getMovie_image().isEmpty() == false && current.getMovie_image().equals("null") == false) {
            imageLoadingUrl = current.getMovie_image();
        } else {
            imageLoadingUrl = current.getCover_big();
        }

        // Glide scales the image to 200x300, first shows a copy at 30% of that size, and caches
        // the transformed result on disk, so scrolling back reloads quickly.
        Glide.with(mContext)
                .load(imageLoadingUrl)
                .placeholder(placeholderThumb)
                .error(errorThumb)
                .override(200, 300)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.3f)
                .into(holder.tv_movie_image);

        // Episode rows never show the favourite marker. The long-press menu reads this visibility
        // to choose between its add-favourite and remove-favourite items.
        holder.iv_favourite.setVisibility(View.GONE);

        // Show watch progress
        float progress = WatchProgressManager.getInstance().getProgress("series", current.getEpisodeID());
        // Progress is a fraction from 0 to 1; values up to 1% count as unwatched and hide the bar
        // entirely.
        if (progress > 0.01f) {
            holder.watchProgressBg.setVisibility(View.VISIBLE);
            holder.watchProgress.setVisibility(View.VISIBLE);
            // Posting waits until the background bar has been laid out, because getWidth returns 0
            // before that. For example, a 400 px bar at progress 0.25 gets a 100 px fill.
            holder.watchProgressBg.post(() -> {
                int parentWidth = holder.watchProgressBg.getWidth();
                // If the width is still 0, the fill keeps whatever width an earlier binding of
                // this recycled holder gave it.
                if (parentWidth > 0) {
                    ViewGroup.LayoutParams lp = holder.watchProgress.getLayoutParams();
                    lp.width = (int) (parentWidth * progress);
                    holder.watchProgress.setLayoutParams(lp);
                }
            });
        } else {
            holder.watchProgressBg.setVisibility(View.GONE);
            holder.watchProgress.setVisibility(View.GONE);
        }


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored value of "0" blocks playback and shows a dialog instead; if no value
                // was saved, the default "1" lets playback go ahead.
                SharedPreferences loginPreferences = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
                String isProviderValid = loginPreferences.getString("isProviderValid", "1");
                if (isProviderValid.equals("0")) {
                    showUnknownProviderDialog();
                } else {
                    // The URL has the form server/series/username/password/episodeId.extension,
                    // for example ".../series/u/p/42.mkv" for episode 42 stored as mkv. It is only
                    // used when an external player is chosen.
                    String playUrl = AppSettings.Companion.getInstance(mContext).getServerUrl() + "/series/"
                            + AppPrefs.getInstance(mContext).prefs.getString("username", "") + "/"
                            + AppPrefs.getInstance(mContext).prefs.getString("password", "") + "/" + infoList.get(position).getEpisodeID() + "." + infoList.get(position).getContainer_extension();


                    // A stored max_connections of 1 or less means only one stream can run at a
                    // time, so playback waits on this app's active downloads. Above 1, the check
                    // is skipped. A value that is not numeric makes parseInt throw a
                    // NumberFormatException.
                    if (Integer.parseInt(AppPrefs.getInstance(mContext).prefs.getString("max_connections", "1")) <= 1) {


                            // Fetch returns the downloads asynchronously, so the player is started
                            // inside this callback and not straight after the click.
                            AppState.fetchInstance.getDownloads(new Func<List<Download>>() {
                                @Override
                                public void call(List<Download> result) {
                                    for (int i = 0; i < result.size(); i++) {
                                        if (result.get(i).getStatus() == Status.QUEUED || result.get(i).getStatus() == Status.DOWNLOADING) {
                                            // Only queued or running downloads whose file path
                                            // contains the app name count. A single one is enough
                                            // to cancel playback.
                                            if (result.get(i).getFile() != null && result.get(i).getFile().contains(mContext.getString(R.string.app_name))) {
                                                Toast.makeText(mContext, "Wait until previous downloads are completed!", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        }
                                    }

                                    // An empty seriesValue means no player has been chosen, and
                                    // then the click does nothing.
                                    if (PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "") != null && !PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equals("")) {
                                        // The built-in player is matched without regard to case;
                                        // any other value is treated as the display name of an
                                        // external app.
                                        if (PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {
                                            // The broadcast goes out before PlayerActivity starts,
                                            // so any receiver registered for
                                            // closeNoInternetActivity can close first.
                                            Intent intent0 = new Intent("closeNoInternetActivity");
                                            mContext.sendBroadcast(intent0);
                                            Intent i = new Intent(mContext, PlayerActivity.class);
                                            // PlayerActivity gets the episode id and not the URL;
                                            // "type" tells it this is a series episode, and isLive
                                            // false marks it as on-demand.
                                            i.putExtra("id", infoList.get(position).getEpisodeID());
                                            i.putExtra("isLive", false);
                                            i.putExtra("name", infoList.get(position).getTitle());
                                            i.putExtra("type", "series");
                                            i.putExtra("LiveCheck", "Nothing");
                                            i.putExtra("position", position);
                                            mContext.startActivity(i);
                                        } else {
                                            Database db = new Database(mContext);
                                            // Installed players are looked up by exact
                                            // display-name match. Each row that matches starts its
                                            // own ACTION_VIEW intent.
                                            ArrayList<AppInfo> appInfos = db.getAllPlayer();
                                            for (int i = 0; i < appInfos.size(); i++) {
                                                if (appInfos.get(i).getAppName().equals(PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", ""))) {

                                                    // Grants the external package access to the stream
                                                    // URI before the intent is sent.
                                                    mContext.grantUriPermission(appInfos.get(i).getPkgName(),
                                                            Uri.parse(playUrl),
                                                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    intent.setPackage(appInfos.get(i).getPkgName());
                                                    intent.setDataAndType(Uri.parse(playUrl), "video/*");
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    mContext.startActivity(intent);

                                                }
                                            }
                                        }
                                    }
                                }
                            });



                    } else {
                        // Same player choice as in the download callback, but run at once, because
                        // several connections are allowed.
                        if (PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "") != null && !PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equals("")) {
                            if (PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {
                                Intent intent0 = new Intent("closeNoInternetActivity");
                                mContext.sendBroadcast(intent0);
                                Intent i = new Intent(mContext, PlayerActivity.class);
                                i.putExtra("id", infoList.get(position).getEpisodeID());
                                i.putExtra("isLive", false);
                                i.putExtra("name", infoList.get(position).getTitle());
                                i.putExtra("type", "series");
                                i.putExtra("LiveCheck", "Nothing");
                                i.putExtra("position", position);
                                mContext.startActivity(i);
                            } else {
                                Database db = new Database(mContext);
                                ArrayList<AppInfo> appInfos = db.getAllPlayer();
                                for (int i = 0; i < appInfos.size(); i++) {
                                    if (appInfos.get(i).getAppName().equals(PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", ""))) {
                                        mContext.grantUriPermission(appInfos.get(i).getPkgName(),
                                                Uri.parse(playUrl),
                                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setPackage(appInfos.get(i).getPkgName());
                                        intent.setDataAndType(Uri.parse(playUrl), "video/*");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        mContext.startActivity(intent);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        });


        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long-press menu covers 95% of the screen, for example 1824x1026 px on a
                // 1920x1080 display; its transparent window background lets the layout draw its
                // own backdrop.
                Dialog MenuDialogue = new Dialog(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                MenuDialogue.setContentView(R.layout.menu_streams);
                int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.95);
                MenuDialogue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                MenuDialogue.getWindow().setLayout(width, height);
                if (holder.iv_favourite.getVisibility() == View.VISIBLE) {

                    MenuDialogue.findViewById(R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                    MenuDialogue.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                    if (Constants.isRunningOnTv) {
                        MenuDialogue.findViewById(R.id.itemRemoveFav).setFocusableInTouchMode(true);
                        MenuDialogue.findViewById(R.id.itemRemoveFav).requestFocus();
                    }

                } else {
                    MenuDialogue.findViewById(R.id.itemAddFav).setVisibility(View.VISIBLE);
                    MenuDialogue.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                    if (Constants.isRunningOnTv) {
                        MenuDialogue.findViewById(R.id.itemAddFav).setFocusableInTouchMode(true);
                        MenuDialogue.findViewById(R.id.itemAddFav).requestFocus();

                    }

                }
                // Only play, feedback and remove-from-recent-watch stay usable in this menu.
                // Recording, the favourite items, the player list and two dividers are hidden.
                MenuDialogue.findViewById(R.id.itemRemoveRw).setVisibility(View.VISIBLE);
                MenuDialogue.findViewById(R.id.div3).setVisibility(View.VISIBLE);
                MenuDialogue.findViewById(R.id.div1).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.div2).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.itemRecording).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.appInfosRecycler).setVisibility(View.GONE);
                MenuDialogue.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acting on ACTION_UP only, and returning true, keeps the key-down of the
                        // same Back press from reaching anything else; other keys keep their
                        // default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            MenuDialogue.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                // The full-size background view works as an outside tap that closes the menu.
                MenuDialogue.findViewById(R.id.bgView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();
                    }
                });
                // Dismissing first means the listener's own UI is not shown under this menu.
                MenuDialogue.findViewById(R.id.itemFeedback).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();
                        mListener.OnFeedbackClick(current.getEpisodeID());
                    }
                });
                // Deletes the database row before telling the owner and rebinding, so any reload
                // the owner does sees the episode already gone. notifyDataSetChanged rebinds every
                // row, since the adapter itself does not remove the item from infoList.
                MenuDialogue.findViewById(R.id.itemRemoveRw).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();
                        Database db = new Database(mContext);
                        db.RemoveRecWatchEpisode(infoList.get(position).getEpisodeID());
                        Toast.makeText(mContext, "Removed from Recent Watch", Toast.LENGTH_SHORT).show();
                        quantityChange.onRemoveRw(infoList.get(position).getEpisodeID(), position);
                        notifyDataSetChanged();
                    }
                });

                // Plays at once through the chosen player, without the provider check or the
                // download check that a plain tap runs.
                MenuDialogue.findViewById(R.id.itemPlay).setOnClickListener(new View.OnClickListener() {
                    @Override
                        public void onClick(View v) {
                        MenuDialogue.dismiss();
                        String playUrl = AppSettings.Companion.getInstance(mContext).getServerUrl() + "/series/"
                                + AppPrefs.getInstance(mContext).prefs.getString("username", "") + "/"
                                + AppPrefs.getInstance(mContext).prefs.getString("password", "") + "/" + infoList.get(position).getEpisodeID() + "." + infoList.get(position).getContainer_extension();


                        if (PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "") != null && !PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equals("")) {
                                if (PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {
                                    Intent intent0 = new Intent("closeNoInternetActivity");
                                    mContext.sendBroadcast(intent0);
                                    Intent i = new Intent(mContext, PlayerActivity.class);
                                    i.putExtra("id", infoList.get(position).getEpisodeID());
                                    i.putExtra("isLive", false);
                                    i.putExtra("name", infoList.get(position).getTitle());
                                    i.putExtra("type", "series");
                                    i.putExtra("LiveCheck", "Nothing");
                                    i.putExtra("position", position);
                                    mContext.startActivity(i);
                                } else {
                                    Database db = new Database(mContext);
                                    ArrayList<AppInfo> appInfos = db.getAllPlayer();
                                    for (int i = 0; i < appInfos.size(); i++) {
                                        if (appInfos.get(i).getAppName().equals(PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", ""))) {
                                            mContext.grantUriPermission(appInfos.get(i).getPkgName(),
                                                    Uri.parse(playUrl),
                                                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.setPackage(appInfos.get(i).getPkgName());
                                            intent.setDataAndType(Uri.parse(playUrl), "video/*");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            mContext.startActivity(intent);

                                        }
                                    }
                                }
                            }
                        }
                });
                MenuDialogue.show();
                return true;
            }
        });
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. performFiltering runs on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<EpisodeGetterSetter> resultList;
                // An empty query restores the full list. Otherwise rows are kept when their
                // lower-cased title contains the lower-cased query, so "PIL" matches "Pilot" and
                // "The Pilot Returns" but not "Finale".
                if (charString.isEmpty()) {
                    resultList = contactListFiltered;
                } else {
                    List<EpisodeGetterSetter> filteredList = new ArrayList<>();
                    for (EpisodeGetterSetter row : contactListFiltered) {
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase()) || row.getTitle().contains(constraint)) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                // The filtered list is assigned to infoList only in publishResults.
                // publishResults casts it to ArrayList, so every list stored here must be an
                // ArrayList.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // After this assignment, getItemCount and onBindViewHolder both work on the
                // filtered rows.
                infoList = (ArrayList<EpisodeGetterSetter>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the rows of the current list, filtered or not, which keeps it in step with the
        // indexes used in binding.
        return infoList.size();
    }

    /**
     * Caches the row views once per inflated layout. Both row layouts must define these ids,
     * because binding uses cardView, the image, the title, the favourite marker and both progress
     * views without checking for null.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tv_movie_name1;
        ImageView tv_movie_image;
        public ImageView iv_favourite;
        LinearLayout rl_movie;
        RelativeLayout cardView;
        /**
         * watchProgress is the fill and watchProgressBg the full-width track; binding sizes the
         * fill as a fraction of the track's width.
         */
        View watchProgress;
        View watchProgressBg;
        public DataHolder(final View itemView) {
            super(itemView);
            cardView = (RelativeLayout) itemView.findViewById(R.id.card_view);
            rl_movie = (LinearLayout) itemView.findViewById(R.id.rl_movie);
            tv_movie_name1 = (TextView) itemView.findViewById(R.id.tv_movie_name1);
            tv_movie_image = (ImageView) itemView.findViewById(R.id.tv_movie_image);
            iv_favourite = (ImageView) itemView.findViewById(R.id.iv_favourite);
            watchProgress = itemView.findViewById(R.id.watchProgress);
            watchProgressBg = itemView.findViewById(R.id.watchProgressBg);
        }
    }

    /**
     * Asks the system DownloadManager for downloads in the running state; it returns true as soon
     * as the result cursor has at least one row.
     */
    private boolean isAnythingDownloading(Context context) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING);

        Cursor cursor = dm.query(query);
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        } else
            return false;
    }

    /**
     * Non-cancelable, so Back and outside taps leave it open, and only one of the two buttons can
     * close it. Both buttons simply dismiss it, so playback does not go on afterwards.
     */
    private void showUnknownProviderDialog() {
        final Dialog alertDialog = new Dialog(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        alertDialog.setContentView(R.layout.alert_download_limit);
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.95);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Uses the same 95%-of-screen sizing and transparent window background as the long-press
        // menu.
        alertDialog.getWindow().setLayout(width, height);
        alertDialog.setCancelable(false);
        TextView title = (TextView) alertDialog.findViewById(R.id.txtMessage);
        Button btnYes = (Button) alertDialog.findViewById(R.id.btn_yes);
        Button btnNo = (Button) alertDialog.findViewById(R.id.btn_no);
        title.setText("Your Provider has not provided official app. Please contact to your service provider.");
        btnYes.setText("Ok");
        btnNo.setText("Cancel");
        // The dialog is shown before the button listeners are attached; that is fine, because all
        // of this runs on the main thread before any tap can be handled.
        alertDialog.show();
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
