/*
 * Shows a list of live channels in a RecyclerView, one row per channel with its name, icon, a
 * favourite mark and a now-playing mark. Favourite state comes both from each item's flag and from
 * the per-user favourites table in Database, and the now-playing row is the one whose index equals
 * prevPosition. A tap reports the channel to OnItemClickChannel and moves the now-playing mark. A
 * long press opens a popup menu that adds or removes the favourite, plays the channel in the
 * chosen player, starts recording, or hands a stream URL built from stored credentials to a saved
 * external player app. The name filter replaces the static infoList, which is the list every
 * instance of this adapter binds and counts from.
 */
package com.galvilix.player.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.FileUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import unnamed.AppSettings;
import unnamed.AppPrefs;
import unnamed.PrefsHolder;

public class LiveSkyStreamAdapter extends RecyclerView.Adapter<LiveSkyStreamAdapter.DataHolder> implements Filterable {
    public Context mContext;
    /**
     * Full list passed to the constructor; filtering always starts from this list, so a shorter
     * query can widen the results again after a longer one narrowed them.
     */
    private List<LiveStreamGetterSetter> contactListFiltered;
    /**
     * Rows currently shown. It is static, so each new adapter overwrites it in its constructor and
     * each filter result replaces it for every instance.
     */
    public static List<LiveStreamGetterSetter> infoList;
    QuantityChange quantityChange;
    /**
     * Index of the row that shows the now-playing icon, or -1 when no row does; the constructor
     * takes its start value from the caller.
     */
    int prevPosition = -1;
    String userName;
    /**
     * Refilled from Database on each long press; the menu ids 0 to size-1 added for players map
     * directly to indices in this list.
     */
    ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();
    /**
     * Written on each long press and read later by that menu's click listener, so it always holds
     * the URL for the row last long-pressed.
     */
    String videoUrl = "";

    OnItemClickChannel onItemClickChannel;

    RecordingClick recordingClick;

    /**
     * Resolved once from theme attributes in the constructor and reused for every Glide request.
     */
    private final Drawable placeholderIcon, errorIcon;
    /**
     * Target icon size in physical pixels, computed once from screen density.
     */
    private int iconWidthPx, iconHeightPx;

    //  constructor
    public LiveSkyStreamAdapter(Context context, List<LiveStreamGetterSetter> contactList, QuantityChange quantityChange, OnItemClickChannel onItemClickChannel,
                                RecordingClick recordingClick,
                                int position) {
        this.mContext = context;
        this.infoList = contactList;
        this.contactListFiltered = contactList;
        this.quantityChange = quantityChange;
        this.onItemClickChannel = onItemClickChannel;
        this.recordingClick = recordingClick;
        this.prevPosition = position;

        // Missing preference gives an empty name; this name keys the favourites table and is part
        // of every stream URL built below.
        userName = AppPrefs.getInstance(context).prefs.getString("username", "");

        // channel icon size in pixels
        final float density = mContext.getResources().getDisplayMetrics().density;
        // Rounds dp to px by adding 0.5 before truncating: at density 2.0 this gives 50 * 2 + 0.5
        // = 100.5, so 100 px wide, and 40 * 2 + 0.5 = 80.5, so 80 px high; at density 1.5 it gives
        // 75 by 60.
        iconWidthPx = (int) (50.0f * density + 0.5f);
        iconHeightPx = (int) (40.0f * density + 0.5f);

        placeholderIcon = FileUtils.getAttributeDrawable(context, R.attr.loading_poster_cat);
        errorIcon = FileUtils.getAttributeDrawable(context, R.attr.no_poster_cat);
    }

    @NonNull
    @Override
    public LiveSkyStreamAdapter.DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.channel_list, null);
        DataHolder dataHolder = new DataHolder(view);
        return dataHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveSkyStreamAdapter.DataHolder holder, int position) {

        // Binding reads from the static infoList, so the position refers to the filtered list, not
        // to contactListFiltered.
        final LiveStreamGetterSetter item = infoList.get(position);
        holder.tv_movie_name1.setText(item.getName());
        holder.tv_channel_number.setText("" + item.getNum());
        holder.tv_channel_number.setVisibility(View.GONE);

        // Loads the icon scaled to the precomputed pixel size, keeps the resized result in the
        // disk cache, shows a 10 percent thumbnail first, and falls back to the themed placeholder
        // or error drawable.
        Glide.with(mContext)
                .load(item.getStream_icon())
                .override(iconWidthPx, iconHeightPx)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .placeholder(placeholderIcon)
                .error(errorIcon)
                .into(holder.tv_movie_image);


        // First sets the mark from the item's own flag so a recycled row does not keep the
        // previous row's state.
        if (infoList.get(position).isFave() == true) {
            holder.iv_favourite.setVisibility(View.VISIBLE);
        } else {
            holder.iv_favourite.setVisibility(View.GONE);
        }

        // Queries the favourites of the current user on every bind; a matching stream id can only
        // turn the mark on, never off, so an item counts as a favourite when either source says
        // so.
        List<LiveStreamGetterSetter> favChannels = new Database(mContext).getFavChannels(userName);

        for (int i = 0; i < favChannels.size(); i++) {
            if (infoList.get(position).getStream_id() == favChannels.get(i).getStream_id()) {
                holder.iv_favourite.setVisibility(View.VISIBLE);
            }
        }

        // Only the row whose index equals prevPosition shows the playing icon; every other row
        // hides it, which clears stale marks on recycled views.
        if (prevPosition == position) {
            holder.currentPlayingIcon.setVisibility(View.VISIBLE);
        } else {
            holder.currentPlayingIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Visibility is read from the view at click time: a row already playing reports
                // true and leaves prevPosition unchanged, so the mark stays where it is.
                if (holder.currentPlayingIcon.getVisibility() == View.VISIBLE) {

                    onItemClickChannel.OnItemClickChannelItem(item, position, infoList.get(position).getStream_id(),
                            infoList.get(position).getName(), true);

                } else {

                    onItemClickChannel.OnItemClickChannelItem(item, position, infoList.get(position).getStream_id(),
                            infoList.get(position).getName(), false);

                    // Same toggle as getItemPosition: tapping the marked index clears the mark to
                    // -1, any other index moves it there, and a full rebind redraws the old and
                    // new rows.
                    if (prevPosition == position) {
                        prevPosition = -1;
                        notifyDataSetChanged();
                    } else {
                        prevPosition = position;
                        notifyDataSetChanged();
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Context wrapper = new ContextThemeWrapper(mContext, R.style.MenuItems);
                PopupMenu popupMenu = new PopupMenu(wrapper, v);
                popupMenu.inflate(R.menu.menu_players_selection_with_fav);

                // Players are reloaded here so the menu lists whatever is saved in Database at the
                // moment of the press, each added with group, id and order equal to its index.
                appInfos = new Database(mContext).getAllPlayer();

                for (int k = 0; k < appInfos.size(); k++) {
                    popupMenu.getMenu().add(k, k, k, appInfos.get(k).getAppName());
                }

                String password = AppPrefs.getInstance(mContext).prefs.getString("password", "");
                String burl = AppSettings.Companion.getInstance(mContext).getServerUrl();
                String streamFormat = AppPrefs.getInstance(mContext).prefs.getString("StreamFormat", "");

                // The format preference picks the URL shape: ".m3u8" gives server URL, "/live/",
                // user, password, stream id and the ".m3u8" extension; "native" and any other
                // value give server URL, user, password and stream id with no "/live/" part and no
                // extension.
                if (streamFormat.equals("native")) {
                    videoUrl = burl + "/" + userName + "/" + password + "/" + infoList.get(position)
                            .getStream_id();
                } else if (streamFormat.equals(".m3u8")) {
                    videoUrl = burl + "/live/" + userName + "/" + password + "/" + infoList.get(position)
                            .getStream_id() + ".m3u8";
                } else {
                    videoUrl = burl + "/" + userName + "/" + password + "/" + infoList.get(position)
                            .getStream_id();
                }

                try {
                    // Uses reflection on PopupMenu's private "mPopup" field so the menu shows item
                    // icons. If the field or its setForceShowIcon method is not found, the menu
                    // is shown without icons, and the favourite toggles and the item click
                    // listener below are still attached.
                    Field field = PopupMenu.class.getDeclaredField("mPopup");
                    field.setAccessible(true);

                    Object menuPopupHelper = field.get(popupMenu);

                    Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);

                } catch (Exception e) {
                    Log.w("TAG", "error forcing menu icons to show", e);
                }

                // The popup shows only one of add or remove, chosen by the favourite mark on this
                // row as currently drawn.
                if (holder.iv_favourite.getVisibility() == View.VISIBLE) {
                    popupMenu.getMenu().findItem(R.id.nav_remove_from_fav).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.nav_add_to_fav).setVisible(false);
                } else {
                    popupMenu.getMenu().findItem(R.id.nav_add_to_fav).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.nav_remove_from_fav).setVisible(false);
                }

                // The listener closes over holder and position, so it acts on the row and index
                // captured when this menu was built.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // With saved players, each pass first checks whether the clicked id equals
                        // the player index m; the fixed menu ids are then tested by the switch in
                        // the first pass, so favourite, play and recording actions return at m =
                        // 0.
                        if (appInfos.size() > 0) {
                            for (int m = 0; m < appInfos.size(); m++) {
                                if (item.getItemId() == m) {
                                    // Grants the chosen app read and write access to the stream
                                    // URI, then opens it with an ACTION_VIEW intent limited to
                                    // that package and typed as video.
                                    mContext.grantUriPermission(appInfos.get(m).getPkgName(), Uri.parse(videoUrl),
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setPackage(appInfos.get(m).getPkgName());
                                    intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                                    mContext.startActivity(intent);
                                    return true;
                                }
                                switch (item.getItemId()) {
                                    case R.id.nav_add_to_fav:

                                        // Copies every field of the row into a new record tagged
                                        // with the user name, so the favourite stored in Database
                                        // does not depend on the list object.
                                        new Database(mContext).addFavChannels(new LiveStreamGetterSetter(infoList.get(position).getNum(),
                                                infoList.get(position).getName(),
                                                infoList.get(position).getStream_type(),
                                                infoList.get(position).getStream_id(),
                                                infoList.get(position).getStream_icon(),
                                                infoList.get(position).getAdded(),
                                                infoList.get(position).getCategory_id(),
                                                infoList.get(position).getTv_archive(),
                                                infoList.get(position).getCustom_sid(),
                                                infoList.get(position).getEpg_channel_id(),
                                                infoList.get(position).getTv_archive_duration(), userName), userName);

                                        // Updates the in-memory flag and the heart icon together
                                        // so this row shows the change without waiting for a
                                        // rebind.
                                        infoList.get(position).setFave(true);

                                        // The same callback is raised for both add and remove, so
                                        // listeners must recount rather than assume an increase.
                                        quantityChange.onAddFave();

                                        // The menu item visibility is switched as well, in case
                                        // the same popup is used again before it closes.
                                        Toast.makeText(mContext, "Add from favorites", Toast.LENGTH_SHORT).show();
                                        popupMenu.getMenu().findItem(R.id.nav_add_to_fav).setVisible(false);
                                        popupMenu.getMenu().findItem(R.id.nav_remove_from_fav).setVisible(true);
                                        holder.iv_favourite.setVisibility(View.VISIBLE);
                                        return true;

                                    case R.id.nav_remove_from_fav:
                                        // Removal is keyed by stream id and user name, so only
                                        // this user's entry for this channel is deleted.
                                        new Database(mContext).RemoveFavChannels(infoList.get(position).getStream_id(), userName);

                                        popupMenu.getMenu().findItem(R.id.nav_add_to_fav).setVisible(true);
                                        popupMenu.getMenu().findItem(R.id.nav_remove_from_fav).setVisible(false);
                                        Toast.makeText(mContext, "Remove from favorites", Toast.LENGTH_SHORT).show();

                                        holder.iv_favourite.setVisibility(View.GONE);
                                        infoList.get(position).setFave(false);
                                        quantityChange.onAddFave();
                                        return true;

                                    case R.id.nav_play:

                                        // The liveValue preference names the player: the text
                                        // "Build-In Player", compared ignoring case, opens the
                                        // in-app PlayerActivity; any other value is matched
                                        // exactly against the names of saved external players.
                                        if (PrefsHolder.getInstance(mContext).preferences.getString("liveValue", "") != null ||
                                                !PrefsHolder.getInstance(mContext).preferences.getString("liveValue", "").equals("")) {
                                            if (PrefsHolder.getInstance(mContext).preferences.getString("liveValue", "").equalsIgnoreCase("Build-In Player")) {
                                                // Sends the "closeNoInternetActivity" broadcast
                                                // before starting the player activity.
                                                Intent intent1 = new Intent("closeNoInternetActivity");
                                                mContext.sendBroadcast(intent1);
                                                // Passes the stream id, name, list position and
                                                // fixed live markers as extras for PlayerActivity.
                                                Intent intent = new Intent(mContext, PlayerActivity.class);
                                                intent.putExtra("isLive", true);
                                                intent.putExtra("id", infoList.get(position)
                                                        .getStream_id());
                                                intent.putExtra("name", infoList.get(position)
                                                        .getName());
                                                intent.putExtra("LiveCheck", "Sky");
                                                intent.putExtra("type", "live");
                                                intent.putExtra("position", position);
                                                mContext.startActivity(intent);
                                            } else {
                                                ArrayList<AppInfo> info = new Database(mContext).getAllPlayer();
                                                // Every saved player whose name equals the
                                                // preference value is launched, so two saved entries
                                                // with the same name would start two activities.
                                                for (int i = 0; i < info.size(); i++) {
                                                    if (info.get(i).getAppName().equals(PrefsHolder.getInstance(mContext).preferences.getString("liveValue", ""))) {
                                                        // Uses the videoUrl built when the menu was opened
                                                        // for this row.
                                                        mContext.grantUriPermission(info.get(i).getPkgName(), Uri.parse(videoUrl),
                                                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                                                        Intent intent = new Intent();
                                                        intent.setAction(Intent.ACTION_VIEW);
                                                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                        intent.setPackage(info.get(i).getPkgName());
                                                        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                        mContext.startActivity(intent);
                                                    }
                                                }
                                            }

                                        }

                                        return true;

                                    case R.id.nav_recording:
                                        // Recording is delegated to the host through
                                        // RecordingClick; the adapter passes no channel data with
                                        // the call.
                                        recordingClick.onStartRecording();
                                        return true;
                                }

                            }
                        } else {
                            // Same fixed actions as above for when no external players are saved,
                            // so the menu holds only the inflated items and no index ids to check.
                            switch (item.getItemId()) {
                                case R.id.nav_add_to_fav:

                                    new Database(mContext).addFavChannels(new LiveStreamGetterSetter(infoList.get(position).getNum(),
                                            infoList.get(position).getName(),
                                            infoList.get(position).getStream_type(),
                                            infoList.get(position).getStream_id(),
                                            infoList.get(position).getStream_icon(),
                                            infoList.get(position).getAdded(),
                                            infoList.get(position).getCategory_id(),
                                            infoList.get(position).getTv_archive(),
                                            infoList.get(position).getCustom_sid(),
                                            infoList.get(position).getEpg_channel_id(),
                                            infoList.get(position).getTv_archive_duration(), userName), userName);

                                    infoList.get(position).setFave(true);

                                    quantityChange.onAddFave();

                                    Toast.makeText(mContext, "Add from favorites", Toast.LENGTH_SHORT).show();
                                    popupMenu.getMenu().findItem(R.id.nav_add_to_fav).setVisible(false);
                                    popupMenu.getMenu().findItem(R.id.nav_remove_from_fav).setVisible(true);
                                    holder.iv_favourite.setVisibility(View.VISIBLE);
                                    return true;

                                case R.id.nav_remove_from_fav:
                                    new Database(mContext).RemoveFavChannels(infoList.get(position).getStream_id(), userName);

                                    popupMenu.getMenu().findItem(R.id.nav_add_to_fav).setVisible(true);
                                    popupMenu.getMenu().findItem(R.id.nav_remove_from_fav).setVisible(false);
                                    Toast.makeText(mContext, "Remove from favorites", Toast.LENGTH_SHORT).show();

                                    holder.iv_favourite.setVisibility(View.GONE);
                                    infoList.get(position).setFave(false);
                                    quantityChange.onAddFave();
                                    return true;

                                case R.id.nav_play:

                                    if (PrefsHolder.getInstance(mContext).preferences.getString("liveValue", "") != null ||
                                            !PrefsHolder.getInstance(mContext).preferences.getString("liveValue", "").equals("")) {
                                        if (PrefsHolder.getInstance(mContext).preferences.getString("liveValue", "").equalsIgnoreCase("Build-In Player")) {
                                            Intent intent1 = new Intent("closeNoInternetActivity");
                                            mContext.sendBroadcast(intent1);
                                            Intent intent = new Intent(mContext, PlayerActivity.class);
                                            intent.putExtra("isLive", true);
                                            intent.putExtra("id", infoList.get(position)
                                                    .getStream_id());
                                            intent.putExtra("name", infoList.get(position)
                                                    .getName());
                                            intent.putExtra("LiveCheck", "Sky");
                                            intent.putExtra("type", "live");
                                            intent.putExtra("position", position);
                                            mContext.startActivity(intent);
                                        } else {
                                            ArrayList<AppInfo> info = new Database(mContext).getAllPlayer();
                                            for (int i = 0; i < info.size(); i++) {
                                                if (info.get(i).getAppName().equals(PrefsHolder.getInstance(mContext).preferences.getString("liveValue", ""))) {
                                                    mContext.grantUriPermission(info.get(i).getPkgName(), Uri.parse(videoUrl),
                                                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    intent.setPackage(info.get(i).getPkgName());
                                                    intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    mContext.startActivity(intent);
                                                }
                                            }
                                        }

                                    }

                                    return true;

                                case R.id.nav_recording:
                                    recordingClick.onStartRecording();
                                    return true;
                            }
                        }
                        // Reached when the click matches neither a player index nor a fixed id;
                        // the click still counts as handled.
                        return true;
                    }
                });
                // Shown only after items, visibility and listener are set, so the first display
                // already reflects the favourite state.
                popupMenu.show();

                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                return true;
            }
        });

    }

    /**
     * Lets the host move or clear the now-playing mark without a tap, using the same rule: the
     * current index clears it to -1, for example 3 with prevPosition 3 gives -1, while 5 with
     * prevPosition 3 gives 5.
     */
    public void getItemPosition(int position) {

        if (prevPosition == position) {
            prevPosition = -1;
            notifyDataSetChanged();
        } else {
            prevPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call; the framework runs performFiltering off the main
        // thread and publishResults on it, so only publishResults touches the shared list and the
        // adapter.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<LiveStreamGetterSetter> resultList;
                // An empty query returns the full list unchanged.
                if (charString.isEmpty()) {
                    // infoList is static and shared by every instance of this adapter, so it is
                    // only written in publishResults; the result here stays local.
                    resultList = contactListFiltered;
                } else {
                    List<LiveStreamGetterSetter> filteredList = new ArrayList<>();
                    // Each name is tested lowercased against the lowercased query, plus a plain
                    // contains with the original query; for example, the query "News" keeps both
                    // "BBC NEWS" and "news24".
                    for (LiveStreamGetterSetter row : contactListFiltered) {

                        // channel name match, case-insensitive or exact
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getName().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The result replaces the static list read by every bind and count, then a full
                // rebind redraws the rows.
                infoList = (ArrayList<LiveStreamGetterSetter>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the static, possibly filtered, list, so it always agrees with what
        // onBindViewHolder reads.
        return infoList.size();
    }

    /**
     * Holds the views of one channel_list row, looked up once when the row is created and reused
     * on every bind.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tv_movie_name1, tv_channel_number;
        ImageView tv_movie_image, currentPlayingIcon;
        public ImageView iv_favourite;

        public DataHolder(@NonNull final View itemView) {
            super(itemView);

            tv_movie_name1 = (TextView) itemView.findViewById(R.id.list_view);
            tv_movie_image = (ImageView) itemView.findViewById(R.id.tv_logo);
            iv_favourite = (ImageView) itemView.findViewById(R.id.iv_favourite);
            tv_channel_number = itemView.findViewById(R.id.tv_channel_number);
            currentPlayingIcon = itemView.findViewById(R.id.tv_currently_playing);

        }
    }

    /**
     * Raised on tap; the last argument is true when the tapped row already showed the now-playing
     * icon.
     */
    public interface OnItemClickChannel {
        void OnItemClickChannelItem(LiveStreamGetterSetter item, int position, int streamId,
                                    String Name, boolean isVlcAlreadyPLaying);
    }

    /**
     * Raised after a favourite is added or removed from the long-press menu.
     */
    public interface QuantityChange {
        void onAddFave();
    }

    /**
     * Raised when the recording item of the long-press menu is chosen.
     */
    public interface RecordingClick {
        void onStartRecording();
    }
}
