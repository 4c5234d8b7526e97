/*
 * Shows a season's episodes as RecyclerView rows and turns taps into playback, download or
 * feedback actions. Binding fills each row with its title, season, duration, artwork and watch
 * progress. Artwork falls back from the episode's cover image to its movie image, then a TMDB
 * lookup, then the season image. Play either opens PlayerActivity or hands a stream URL to an
 * external player chosen in preferences; with one allowed connection it first checks active
 * downloads. Download and feedback are passed to caller callbacks, and a title filter swaps the
 * static list that binding and the item count read.
 */
package com.galvilix.player.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Status;
import com.galvilix.player.fetch.fetch2.Func;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.EpisodeGetterSetter2;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.TmdbManager;
import com.galvilix.player.utility.WatchProgressManager;

import java.util.ArrayList;
import java.util.List;
import unnamed.AppState;
import unnamed.AppSettings;
import unnamed.AppPrefs;
import unnamed.PrefsHolder;

/**
 * Rows are built from item_episode and bound from the static infoList; the Filter swaps that list,
 * and click handlers read from it by the position captured at bind time.
 */
public class Episode2Adapter extends RecyclerView.Adapter<Episode2Adapter.DataHolder> implements Filterable {

    public Context mContext;
    ArrayList<AppInfo> appInfos = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this adapter; onBindViewHolder, getItemCount
     * and the click handlers all read it, and publishResults replaces it.
     */
    public static List<EpisodeGetterSetter2> infoList;
    /**
     * Holds the list passed to the constructor and is never replaced, so every filter query
     * searches the whole list rather than the previous result.
     */
    public List<EpisodeGetterSetter2> contactListFiltered;
    /**
     * numm is read once in the constructor from the "UUU" key and inserted between the episode ID
     * and the extension in the play and download URLs.
     */
    public String videoUrl = "", numm = "";
    /**
     * Receives the episode ID when Feedback is chosen in the long-press menu.
     */
    OnFeedbackClick mListener;
    /**
     * Takes over the download itself; this adapter only builds the URL and passes it along with
     * the episode.
     */
    public OnEpisodeDownloadClick mDownloadListener;
    
    /**
     * Last artwork fallback, used when every per-episode source yields no URL.
     */
    String seasonImageUrl;
    /**
     * Stays empty unless the longer constructor is used, and an empty name skips the TMDB lookup
     * in onBindViewHolder.
     */
    String seriesName = "";
    int seriesId = 0;

    // Placeholder and error drawables
    private final Drawable placeholderThumb;
    private final Drawable errorThumb;

    /**
     * Called with the episode ID of the row whose long-press menu Feedback item was tapped.
     */
    public interface OnFeedbackClick{
        void OnFeedbackClick(int streamID);
    }

    /**
     * Receives the fully built stream URL together with the episode it belongs to.
     */
    public interface OnEpisodeDownloadClick{
        void onEpisodeDownloadClick(String videoURL, EpisodeGetterSetter2 info);
    }

    /**
     * The same list object is stored as both the displayed list and the unfiltered source. numm is
     * read here only, so a later change to that preference is not seen by an existing adapter.
     */
    public Episode2Adapter(Context mContext, ArrayList<EpisodeGetterSetter2> infoList , String demoImg, OnFeedbackClick mListener, OnEpisodeDownloadClick localDownloadedListener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.contactListFiltered = infoList;
        this.seasonImageUrl = demoImg;
        this.mListener = mListener;
        mDownloadListener = localDownloadedListener;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
        numm = sharedPreferences.getString("UUU","");

        // Load placeholder drawables from theme attributes
        placeholderThumb = FileUtils.getAttributeDrawable(mContext, R.attr.loading_poster_thumbnail);
        // Both drawables are resolved from theme attributes once and reused for every Glide
        // request.
        errorThumb = FileUtils.getAttributeDrawable(mContext, R.attr.no_poster_thumbnail);
    }
    
    /**
     * Constructor with series name/ID for TMDB image fallback
     */
    public Episode2Adapter(Context mContext, ArrayList<EpisodeGetterSetter2> infoList, String demoImg, 
                          String seriesName, int seriesId, OnFeedbackClick mListener, OnEpisodeDownloadClick localDownloadedListener) {
        // Delegates all shared setup to the shorter constructor first; only then are the series
        // name and ID set, which enable the TMDB artwork lookup.
        this(mContext, infoList, demoImg, mListener, localDownloadedListener);
        this.seriesName = seriesName;
        this.seriesId = seriesId;
    }

    /**
     * Java's % keeps the sign of n, so negative even numbers also give 0 here; for example -4 % 2
     * == 0 returns true.
     */
    private boolean isEven(int n) {
        return n % 2 == 0;
    }

    /**
     * Holds the row view inflated most recently; each onCreateViewHolder call overwrites it.
     */
    View view;
    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_episode, parent, false);
        return new DataHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(DataHolder holder, final int position) {

        // Reads the currently displayed list, which after filtering may be a subset of the
        // constructor's list.
        final EpisodeGetterSetter2 c = infoList.get(position);

        // Request focus on first item for TV
        if (position == 0 && Constants.isRunningOnTv) {
            holder.cdPlay.setFocusableInTouchMode(true);
            holder.cdPlay.requestFocus();
        }


        // Check if downloading is disabled by config
        if (!AppSettings.Companion.getInstance(mContext).isDownloadsAllowed()) {
            holder.cdDownload.setVisibility(View.GONE);
        }

        // Set episode number
        int episodeNumber = position + 1;

        // Set text fields
        holder.seasonNumber.setText("Season " + c.getSeason());
        holder.episodeNumber.setText("Episode " + episodeNumber);
        holder.tv_movie_name1.setSelected(true);
        holder.tv_movie_name1.setText(c.getTitle());

        // Duration
        if(c.getDuration().isEmpty()){
            holder.ep_duration.setText("00:00:00");
        } else {
            holder.ep_duration.setText(c.getDuration());
        }

        // Image loading
        String imgUrl = c.getCover_big();
        String fallbackImg = c.getMovie_image();
        
        // Try cover_big first, then movie_image
        if (imgUrl == null || imgUrl.isEmpty() || imgUrl.equals("null") || (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://"))) {
            if (fallbackImg != null && !fallbackImg.isEmpty() && !fallbackImg.equals("null") && (fallbackImg.startsWith("http://") || fallbackImg.startsWith("https://"))) {
                imgUrl = fallbackImg;
            } else {
                // Try TMDB fallback if series name is available
                if (seriesName != null && !seriesName.isEmpty()) {
                    // Uses the episode's own number when it is positive, otherwise the
                    // position-based number. A missing number at position 2 asks for episode 3.
                    int epNum = c.getEpisodeNum() > 0 ? c.getEpisodeNum() : episodeNumber;
                    // The lookup returns a URL or null. Its callback calls notifyItemChanged for
                    // this position, which binds the row again and runs this lookup again.
                    String tmdbUrl = TmdbManager.getInstance().getEpisodeImageUrl(
                        seriesId, seriesName, c.getSeason(), epNum, null,
                        url -> notifyItemChanged(position)
                    );
                    if (tmdbUrl != null) {
                        imgUrl = tmdbUrl;
                    } else {
                        imgUrl = null;
                    }
                } else {
                    imgUrl = null;
                }
            }
        }
        
        // Use season image as fallback
        String finalImgUrl = imgUrl != null ? imgUrl : seasonImageUrl;
        Glide.with(mContext)
                .load(finalImgUrl)
                .placeholder(placeholderThumb)
                .error(errorThumb)
                .override(200, 300)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.3f)
                .into(holder.tv_movie_image);

        // Load watch progress from local tracker
        final float progress = WatchProgressManager.getInstance().getProgress("series", c.getEpisodeID());
        // Progress at or below 1% hides both bars, so barely started episodes show no bar.
        if (progress > 0.01f) {
            holder.watchProgressBg.setVisibility(View.VISIBLE);
            holder.watchProgress.setVisibility(View.VISIBLE);
            // Posted so the width is read after layout, because before layout getWidth() returns
            // 0. For example, a 400 px background with progress 0.25 gives a 100 px bar.
            holder.watchProgressBg.post(() -> {
                int parentWidth = holder.watchProgressBg.getWidth();
                // If the background still has no width, the bar keeps its layout width from the
                // XML.
                if (parentWidth > 0) {
                    android.view.ViewGroup.LayoutParams lp = holder.watchProgress.getLayoutParams();
                    lp.width = (int) (parentWidth * progress);
                    holder.watchProgress.setLayoutParams(lp);
                }
            });
        } else {
            holder.watchProgressBg.setVisibility(View.GONE);
            holder.watchProgress.setVisibility(View.GONE);
        }

        // iv_favourite is hidden
        holder.iv_favourite.setVisibility(View.GONE);

        // Download button click
        holder.cdDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
                // A missing key defaults to "1", so only an explicit "0" blocks the download and
                // shows the provider dialog.
                if(sharedPreferences.getString("isProviderValid", "1").equals("0")){
                    showUnknownProviderDialog();
                } else {

                    // Builds the URL as server/series/username/password/episodeID + numm + "." +
                    // extension. For example, ID 123, empty numm and extension mkv give
                    // .../series/u/p/123.mkv.
                    String videoURL = AppSettings.Companion.getInstance(mContext).getServerUrl() + "/series/" + AppPrefs.getInstance(mContext).prefs.getString("username", "") + "/" + AppPrefs.getInstance(mContext).prefs.getString("password", "") + "/" + infoList.get(position).getEpisodeID() + numm + "." + infoList.get(position).getContainer_extension();
                    mDownloadListener.onEpisodeDownloadClick(videoURL,c);
                }

            }
        });


        // Play button click
        holder.cdPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
                // The same provider check as for downloads runs before any playback.
                if(sharedPreferences.getString("isProviderValid", "1").equals("0")){
                    showUnknownProviderDialog();
                } else {

                    String videoUrl = AppSettings.Companion.getInstance(mContext).getServerUrl() + "/series/" + AppPrefs.getInstance(mContext).prefs.getString("username", "") + "/" + AppPrefs.getInstance(mContext).prefs.getString("password", "") + "/" + infoList.get(position).getEpisodeID() + numm + "." + infoList.get(position).getContainer_extension();

                    // The default is "1" when the key is missing; a non-numeric value makes
                    // Integer.parseInt throw NumberFormatException.
                    String max_connection = AppPrefs.getInstance(mContext).prefs.getString("max_connections", "1");
                    // With more than one allowed connection playback starts at once. Otherwise it
                    // waits for the asynchronous download query below.
                    if(Integer.parseInt(max_connection) > 1) {
                        // An empty seriesValue means no player is chosen, and the tap does
                        // nothing.
                        if (!(PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "") == null || PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equals(""))) {

                            // The exact text "Build-In Player", compared ignoring case, selects
                            // the app's own PlayerActivity. Any other value is treated as the name
                            // of an external app.
                            if (PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {

                                // The closeNoInternetActivity broadcast is sent before
                                // PlayerActivity is started.
                                Intent in = new Intent("closeNoInternetActivity");
                                mContext.sendBroadcast(in);

                                // PlayerActivity gets the episode ID, title, type and row
                                // position, not the URL built above.
                                Intent intent = new Intent(mContext, PlayerActivity.class);
                                intent.putExtra("id", infoList.get(position).getEpisodeID());
                                intent.putExtra("isLive", false);
                                intent.putExtra("name", infoList.get(position).getTitle());
                                intent.putExtra("type", "series");
                                intent.putExtra("isSecondAdapter",true);
                                intent.putExtra("LiveCheck","Nothing");
                                intent.putExtra("position", position);
                                mContext.startActivity(intent);
                            } else {

                                Database database = new Database(mContext);
                                ArrayList<AppInfo> allPlayer = database.getAllPlayer();

                                // Every entry whose app name equals seriesValue launches its own
                                // intent; if none match, nothing happens.
                                for (int i = 0; i < allPlayer.size(); i++) {
                                    if (allPlayer.get(i).getAppName().equals(PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", ""))) {

                                        mContext.grantUriPermission(allPlayer.get(i).getPkgName(), Uri.parse(videoUrl), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setPackage(allPlayer.get(i).getPkgName());
                                        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        // The check runs in a callback, so playback starts only after the download
                        // list comes back.
                        AppState.fetchInstance.getDownloads(new Func<List<Download>>() {
                            @Override
                            public void call(@NonNull List<Download> result) {

                                for(int i = 0; i < result.size(); i++) {
                                    // A download blocks playback only if it is queued or
                                    // downloading and its file path contains the app name string.
                                    // The first match shows a toast and returns before any player
                                    // is launched.
                                    if(result.get(i).getStatus() == Status.QUEUED || result.get(i).getStatus() == Status.DOWNLOADING) {
                                        if(result.get(i).getFile() != null && result.get(i).getFile().contains(mContext.getString(R.string.app_name))) {
                                            Toast.makeText(mContext,"Wait until previous downloads are completed!",Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }

                                // Once no blocking download is found, this repeats the same player
                                // choice as the branch with more than one connection.
                                if (!(PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "") == null || PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equals(""))) {

                                    if (PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {

                                        Intent in = new Intent("closeNoInternetActivity");
                                        mContext.sendBroadcast(in);

                                        Intent intent = new Intent(mContext, PlayerActivity.class);
                                        intent.putExtra("id", infoList.get(position).getEpisodeID());
                                        intent.putExtra("isLive", false);
                                        intent.putExtra("name", infoList.get(position).getTitle());
                                        intent.putExtra("type", "series");
                                        intent.putExtra("isSecondAdapter", true);
                                        intent.putExtra("LiveCheck", "Nothing");
                                        intent.putExtra("position", position);
                                        mContext.startActivity(intent);
                                    } else {

                                        Database database = new Database(mContext);
                                        ArrayList<AppInfo> allPlayer = database.getAllPlayer();

                                        for (int i = 0; i < allPlayer.size(); i++) {
                                            if (allPlayer.get(i).getAppName().equals(PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", ""))) {

                                                mContext.grantUriPermission(allPlayer.get(i).getPkgName(), Uri.parse(videoUrl), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                intent.setPackage(allPlayer.get(i).getPkgName());
                                                intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                                mContext.startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            }
                        });

                    }

                }

            }
        });

        // Long click for options dialog
        holder.cdPlay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                final Dialog MenuDialogue = new Dialog(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                MenuDialogue.setContentView(R.layout.menu_streams);
                int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.95);
                MenuDialogue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                MenuDialogue.getWindow().setLayout(width, height);

                // The favourite icon is hidden at bind, so the else branch runs. The lines after
                // this block then hide both favourite items anyway.
                if(holder.iv_favourite.getVisibility() == View.VISIBLE){
                    MenuDialogue.findViewById(R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                    MenuDialogue.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                    if(Constants.isRunningOnTv) {
                        MenuDialogue.findViewById(R.id.itemRemoveFav).setFocusableInTouchMode(true);
                        MenuDialogue.findViewById(R.id.itemRemoveFav).requestFocus();
                    }
                } else {
                    MenuDialogue.findViewById(R.id.itemAddFav).setVisibility(View.VISIBLE);
                    MenuDialogue.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                    if(Constants.isRunningOnTv) {
                        MenuDialogue.findViewById(R.id.itemAddFav).setFocusableInTouchMode(true);
                        MenuDialogue.findViewById(R.id.itemAddFav).requestFocus();
                    }
                }

                // Dividers, recording, both favourite items and the app list are hidden, leaving
                // play, feedback and the background among the items handled here.
                MenuDialogue.findViewById(R.id.div1).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.div2).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.itemRecording).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.appInfosRecycler).setVisibility(View.GONE);

                MenuDialogue.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acting only on ACTION_UP makes one back press dismiss the dialog once;
                        // returning true consumes the key.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            MenuDialogue.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

                MenuDialogue.findViewById(R.id.itemFeedback).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();
                        // The dialog is dismissed first, then the caller gets the episode ID.
                        mListener.OnFeedbackClick(c.getEpisodeID());
                    }
                });

                // Tapping the background behind the menu closes it.
                MenuDialogue.findViewById(R.id.bgView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();
                    }
                });

                MenuDialogue.findViewById(R.id.itemPlay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();

                        // Unlike the row's play button, this path goes straight to the player
                        // choice, with no connection or download check.
                        String videoUrl = AppSettings.Companion.getInstance(mContext).getServerUrl() + "/series/" + AppPrefs.getInstance(mContext).prefs.getString("username", "") + "/" + AppPrefs.getInstance(mContext).prefs.getString("password", "") + "/" + infoList.get(position).getEpisodeID() + "." + infoList.get(position).getContainer_extension();

                        if (!(PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "") == null || PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equals(""))) {

                            if (PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", "").equalsIgnoreCase("Build-In Player")) {

                                Intent in = new Intent("closeNoInternetActivity");
                                mContext.sendBroadcast(in);

                                Intent intent = new Intent(mContext, PlayerActivity.class);
                                intent.putExtra("id", infoList.get(position).getEpisodeID());
                                intent.putExtra("isLive", false);
                                intent.putExtra("name", infoList.get(position).getTitle());
                                intent.putExtra("type", "series");
                                intent.putExtra("isSecondAdapter", true);
                                intent.putExtra("LiveCheck", "Nothing");
                                intent.putExtra("position", position);
                                mContext.startActivity(intent);
                            } else {

                                Database database = new Database(mContext);
                                ArrayList<AppInfo> allPlayer = database.getAllPlayer();

                                for (int i = 0; i < allPlayer.size(); i++) {
                                    if (allPlayer.get(i).getAppName().equals(PrefsHolder.getInstance(mContext).preferences.getString("seriesValue", ""))) {

                                        mContext.grantUriPermission(allPlayer.get(i).getPkgName(), Uri.parse(videoUrl), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setPackage(allPlayer.get(i).getPkgName());
                                        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        }

                    }
                });

                MenuDialogue.show();

                // Returning true consumes the long press, so the normal click handler does not
                // also fire.
                return true;
            }
        });


    }


    // Filterable implementation
    @Override
    public Filter getFilter() {
        // Matches titles against the query, and publishResults swaps the static displayed list for
        // the matches.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<EpisodeGetterSetter2> resultList;
                if (charString.isEmpty()) {
                    // An empty query restores the full constructor list.
                    resultList = contactListFiltered;
                } else {
                    List<EpisodeGetterSetter2> filteredList = new ArrayList<>();
                    for (EpisodeGetterSetter2 info : contactListFiltered) {
                        // Case-insensitive substring match on the title, so the query "pilot"
                        // matches "The Pilot".
                        if (info.getTitle().toLowerCase().contains(charString.toLowerCase()) ||
                                info.getTitle().contains(constraint)) {
                            filteredList.add(info);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Replacing infoList changes what getItemCount and binding read;
                // contactListFiltered keeps the full list for the next query.
                infoList = (ArrayList<EpisodeGetterSetter2>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the currently displayed, possibly filtered, list.
        return infoList.size();
    }

    /**
     * Caches the row's child views once per created holder so binding avoids repeated lookups.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        TextView seasonNumber, episodeNumber, tv_movie_name1, ep_duration;
        ImageView tv_movie_image, iv_favourite;
        LinearLayout mainLayout, btnPlay, btnDownload;
        CardView cdDownload, cdPlay;
        View watchProgress, watchProgressBg;

        public DataHolder(final View itemView) {
            super(itemView);

            cdDownload = itemView.findViewById(R.id.cdDownload);
            cdPlay = itemView.findViewById(R.id.cdPlay);
            seasonNumber = itemView.findViewById(R.id.season_number);
            episodeNumber = itemView.findViewById(R.id.episode_number);
            mainLayout = itemView.findViewById(R.id.main_layout);
            tv_movie_name1 = itemView.findViewById(R.id.ep_name);
            tv_movie_image = itemView.findViewById(R.id.ep_image);
            iv_favourite = itemView.findViewById(R.id.iv_favourite);
            ep_duration = itemView.findViewById(R.id.ep_duration);
            btnPlay = itemView.findViewById(R.id.layoutPlay);
            btnDownload = itemView.findViewById(R.id.layoutDownload);
            watchProgress = itemView.findViewById(R.id.watchProgress);
            watchProgressBg = itemView.findViewById(R.id.watchProgressBg);
        }
    }

    /**
     * Shown instead of play or download when isProviderValid is "0"; both buttons only dismiss it.
     */
    public void showUnknownProviderDialog(){

        final Dialog alertDialog = new Dialog(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        alertDialog.setContentView(R.layout.alert_download_limit);

        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.95);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setLayout(width, height);
        // Not cancelable, so the back key and touches outside the dialog do not close it; only its
        // buttons do.
        alertDialog.setCancelable(false);

        TextView txtMsg = alertDialog.findViewById(R.id.txtMessage);
        Button btnYes = alertDialog.findViewById(R.id.btn_yes);
        Button btnNo = alertDialog.findViewById(R.id.btn_no);

        txtMsg.setText("Your Provider has not provided official app. Please contact to your service provider.");
        btnYes.setText("Ok");
        btnNo.setText("Cancel");

        alertDialog.show();

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
