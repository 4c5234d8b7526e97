/*
 * Feeds a RecyclerView of live channels, where each row shows a name, an icon, a favourite mark, a
 * selection state and, when guide data is loaded all at once, a bar for the programme on air.
 * infoList is a static field shared by every instance and holds the rows being shown.
 * contactListFiltered keeps the list passed to the constructor or setInfoList, so each filter pass
 * starts from that list. A row click toggles prevPosition and reports the channel through
 * OnItemClickChannel. A long click opens a menu for playing, favourites, recent-watch, recording,
 * feedback or guide assignment, which runs from source dialog to channel dialog to
 * showEpgSourceResult.
 */
package com.galvilix.player.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.EpgChannelItem;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.LiveEpg;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.XMLTVCallback;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.EpgSourceManager;
import com.galvilix.player.utility.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import unnamed.AppSettings;
import unnamed.AppPrefs;
import unnamed.EpgChannelAdapter;
import unnamed.PrefsHolder;

/**
 * Implements Filterable so a search box can narrow infoList by channel name; every row callback
 * goes out through the four listener interfaces declared at the bottom.
 */
public class LiveStreamAdapter extends RecyclerView.Adapter<LiveStreamAdapter.DataHolder> implements Filterable {

    public OnItemClickChannel onItemClickChannel;
    OnFeedbackClick mListener;
    /**
     * Static, so a second adapter instance or a filter result replaces the rows seen by every
     * instance; getItemCount and all row listeners read from here.
     */
    public static List<LiveStreamGetterSetter> infoList;
    /**
     * Static root view of the last clicked or rendered-selected row, reset to null whenever a new
     * list is set.
     */
    public static LinearLayout lastSelectedView;
    public QuantityChange quantityChange;
    /**
     * Rebuilt on every long click from the stored credentials, then read by the menu's Play item
     * when an external player is chosen.
     */
    public String videoUrl = "";
    String videoType = "";
    RecordingClick recordingClick;
    public Context mContext;
    public boolean isFavs = false;
    public boolean isRecentWatch = false;
    /**
     * Makes the first bind of row 0 on TV take focus only once per list; setInfoList clears it so
     * a new list gets focus again.
     */
    private boolean isFirstTimeSet = false;

    public ArrayList<AppInfo> appInfos = new ArrayList<>();

    /**
     * Unfiltered source list for getFilter; it is only replaced by the constructor or setInfoList,
     * never by filter results.
     */
    public List<LiveStreamGetterSetter> contactListFiltered;

    /**
     * Adapter position of the selected row, or -1 when none is selected; onBindViewHolder compares
     * each position against it.
     */
    public int prevPosition = -1;

    // EPG at once mode support
    private boolean isAtOnceMode;
    /**
     * Parses XMLTV-style times such as "20240101200000 +0000"; created only in at-once mode, which
     * is also the only mode in which calculateEpgProgress is called, so it is not null there.
     */
    private SimpleDateFormat epgDateFormat;

    // Performance optimizations - cached resources
    private int iconSizePx;
    /**
     * Resolved once from theme attributes so each bind reuses the same drawables instead of
     * resolving them per row.
     */
    private final Drawable placeholderIcon;
    private final Drawable errorIcon;


    /**
     * Both infoList and contactListFiltered start as the same list object; the guide mode is read
     * once here, so changing that setting needs a new adapter.
     */
    public LiveStreamAdapter(Context context, ArrayList<LiveStreamGetterSetter> infoArrayList, QuantityChange BottomQuantityChange, OnItemClickChannel onItemClickChannel,
                             RecordingClick recordingClick, OnFeedbackClick mListener) {
        mContext = context;
        infoList = infoArrayList;
        contactListFiltered = infoArrayList;
        this.quantityChange = BottomQuantityChange;
        this.onItemClickChannel = onItemClickChannel;
        this.recordingClick = recordingClick;
        this.mListener = mListener;

        // Initialize EPG at once mode
        AppSettings configPrefManager = AppSettings.Companion.getInstance(mContext);
        // At-once mode is the opposite of the per-channel loading setting; only in this mode does
        // a row read its programmes from Constants.AllData.
        this.isAtOnceMode = !configPrefManager.isLoadEach();
        if (isAtOnceMode) {
            epgDateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
        }

        // Cache icon size in pixels (23dp)
        this.iconSizePx = (int) (23 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        // Cache theme drawables
        this.placeholderIcon = FileUtils.getAttributeDrawable(context, R.attr.loading_poster_cat);
        this.errorIcon = FileUtils.getAttributeDrawable(context, R.attr.no_poster_cat);
    }

    /**
     * Swaps in a new list, clears the selection and focus state, and records whether this list is
     * the favourites or recent-watch list, which changes how the menu's remove items behave.
     */
    public void setInfoList(ArrayList<LiveStreamGetterSetter> rowListItem, boolean isFav, boolean isRw) {
        infoList = rowListItem;
        contactListFiltered = rowListItem;
        prevPosition = -1;
        isFirstTimeSet = false;
        this.isFavs = isFav;
        this.isRecentWatch = isRw;

        // A view from the old list must not be treated as the selected row of the new one.
        lastSelectedView = null;

        notifyDataSetChanged();
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_livestreams, null);

        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataHolder dataHolder, final int position) {
        // Reads from infoList, which may be a filtered subset, so position here is the position in
        // the visible list.
        final LiveStreamGetterSetter channel_item = infoList.get(position);

        // Only row 0 on TV asks for focus, and only until the flag is set, so later rebinds do not
        // pull focus back to the top.
        if (!isFirstTimeSet) {
            if (position == 0 && Constants.isRunningOnTv) {
                dataHolder.rootView.setFocusableInTouchMode(true);
                dataHolder.rootView.requestFocus();

                isFirstTimeSet = true;
            }
        }

        dataHolder.tvCategoryName.setText(channel_item.getName());
        // Use cached sizes and drawables for better performance
        Glide.with(mContext)
                .load(channel_item.getStream_icon())
                .override(iconSizePx, iconSizePx)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .placeholder(placeholderIcon)
                .error(errorIcon)
                .into(dataHolder.imgChannel);

        // Favourite mark and its shadow always change visibility together; the menu later reads
        // iv_favourite's visibility to decide between add and remove.
        if (infoList.get(position).isFave()) {
            dataHolder.iv_favourite.setVisibility(View.VISIBLE);
            dataHolder.shadowImg.setVisibility(View.VISIBLE);
        } else {
            dataHolder.iv_favourite.setVisibility(View.GONE);
            dataHolder.shadowImg.setVisibility(View.GONE);
        }

        // EPG Progress for At Once mode
        if (isAtOnceMode && Constants.AllData != null) {
            String epgChannelId = channel_item.getEpg_channel_id();
            if (epgChannelId != null && !epgChannelId.isEmpty()) {
                List<LiveEpg> epgList = Constants.AllData.getLiveEpgGetterSetters(epgChannelId);
                if (epgList != null && !epgList.isEmpty()) {
                    // A result of -1 means no programme covers the current time or a time failed
                    // to parse.
                    int progress = calculateEpgProgress(epgList);
                    if (progress >= 0) {
                        dataHolder.channelProgress.setProgress(progress);
                        dataHolder.channelProgress.setVisibility(View.VISIBLE);
                    } else {
                        dataHolder.channelProgress.setVisibility(View.GONE);
                    }
                } else {
                    dataHolder.channelProgress.setVisibility(View.GONE);
                }
            } else {
                dataHolder.channelProgress.setVisibility(View.GONE);
            }
        } else {
            dataHolder.channelProgress.setVisibility(View.GONE);
        }

        // Only the row at prevPosition gets the bottom line, the selected background and the
        // selected name; every other row has them cleared.
        if (prevPosition == position) {
            // While the live search field has focus the selected row is not redrawn as selected,
            // so requestFocus below cannot take focus from the search field.
            if (!ChannelLiveActivity.isSearchLiveStreamFocused) {
                dataHolder.bottomLine.setVisibility(View.VISIBLE);
                dataHolder.bgSelected.setVisibility(View.VISIBLE);
                dataHolder.tvCategoryName.setSelected(true);

                lastSelectedView = dataHolder.rootView;

                if (Constants.isRunningOnTv) {
                    dataHolder.rootView.setFocusableInTouchMode(true);
                    dataHolder.rootView.requestFocus();
                }
            }
        } else   // not the selected position: clear the selection state
        {
            dataHolder.bottomLine.setVisibility(View.GONE);
            dataHolder.bgSelected.setVisibility(View.GONE);
            dataHolder.tvCategoryName.setSelected(false);
        }

        // Listeners capture position at bind time; each notifyDataSetChanged rebinds rows so the
        // captured positions match infoList again.
        dataHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSelectedView = dataHolder.rootView;

                // A row already drawn as selected reports isAlreadyPlaying = true and keeps its
                // selection; otherwise the click reports false and then toggles the selection.
                if (dataHolder.bgSelected.getVisibility() == View.VISIBLE) {
                    onItemClickChannel.OnItemClickChannelItem(channel_item, position, infoList.get(position).getStream_id(), infoList.get(position).getName(), true);
                } else {
                    onItemClickChannel.OnItemClickChannelItem(channel_item, position, infoList.get(position).getStream_id(), infoList.get(position).getName(), false);

                    // Clicking the selected row again clears prevPosition, otherwise this row
                    // becomes the selected one; the full rebind redraws both the old and new rows.
                    if (prevPosition == position) {
                        prevPosition = -1;
                        notifyDataSetChanged();
                    } else {
                        prevPosition = position;
                        notifyDataSetChanged();
                    }

                    return;
                }
            }
        });

        // Builds a stream URL, a list of installed players and a context menu for this channel;
        // returning true consumes the long click so no row click follows.
        dataHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Database database = new Database(mContext);

                // Stored in the field so the Play item can search it for the app chosen in the
                // "liveValue" preference.
                appInfos = database.getAllPlayer();

                // These username and password values are also the owner key passed to the
                // favourite add and remove calls below.
                String username = AppPrefs.getInstance(mContext).prefs.getString("username", "");
                String password = AppPrefs.getInstance(mContext).prefs.getString("password", "");
                String url = AppSettings.Companion.getInstance(mContext).getServerUrl();

                String type = AppPrefs.getInstance(mContext).prefs.getString("StreamFormat", "");

                // With stream id 42, "native" yields the server URL, the username, the password
                // and 42 joined by slashes, while ".m3u8" inserts "/live" after the server URL and
                // appends ".m3u8" to 42; any other format falls back to the native shape.
                if (type.equals("native")) {
                    videoUrl = url + "/" + username + "/" + password + "/" + infoList.get(position).getStream_id();
                } else if (type.equals(".m3u8")) {
                    videoUrl = url + "/live/" + username + "/" + password + "/" + infoList.get(position).getStream_id() + ".m3u8";
                } else {
                    videoUrl = url + "/" + username + "/" + password + "/" + infoList.get(position).getStream_id();
                }

                // Lists the players from the database for this stream id inside the menu's
                // recycler.
                MenuStreamAppInfoAdapter adapter = new MenuStreamAppInfoAdapter(mContext, appInfos, infoList.get(position).getStream_id());

                final Dialog menuDialog = new Dialog(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                menuDialog.setContentView(R.layout.menu_streams);

                // Menu takes 95% of each screen dimension, e.g. 1920 x 1080 gives 1824 x 1026.
                int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.95);

                menuDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                menuDialog.getWindow().setLayout(width, height);

                // On TV the Play item is made focusable in touch mode so the requestFocus below
                // lands on it and the remote starts there.
                if (Constants.isRunningOnTv) {
                    menuDialog.findViewById(R.id.itemPlay).setFocusableInTouchMode(true);
                }

                // Show Assign EPG for Live Streams (always visible for Live streams)
                menuDialog.findViewById(R.id.itemAssignEpg).setVisibility(View.VISIBLE);
                // The divider is shown together with the Assign EPG item.
                menuDialog.findViewById(R.id.div4).setVisibility(View.VISIBLE);

                menuDialog.findViewById(R.id.itemPlay).requestFocus();

                ((RecyclerView) menuDialog.findViewById(R.id.appInfosRecycler)).setAdapter(adapter);

                // Picks add or remove by the row's current favourite mark rather than by the model
                // flag.
                if (dataHolder.iv_favourite.getVisibility() == View.VISIBLE) {
                    menuDialog.findViewById(R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                    menuDialog.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                } else {
                    menuDialog.findViewById(R.id.itemAddFav).setVisibility(View.VISIBLE);
                    menuDialog.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                }

                // The remove-from-recent item and its divider only appear in the recent-watch
                // list; otherwise they keep the layout's default state.
                if (isRecentWatch) {
                    menuDialog.findViewById(R.id.itemRemoveRw).setVisibility(View.VISIBLE);
                    menuDialog.findViewById(R.id.div3).setVisibility(View.VISIBLE);
                }

                // Dismisses on key release rather than key press, and returns true so the back key
                // does not also reach the activity.
                menuDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                menuDialog.dismiss();
                                return true;
                            }
                        }

                        return false;
                    }
                });

                // Taps on the dimmed area around the menu close it.
                menuDialog.findViewById(R.id.bgView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuDialog.dismiss();
                    }
                });

                // The menu closes before the callback so a feedback screen opened by the listener
                // is not covered.
                menuDialog.findViewById(R.id.itemFeedback).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuDialog.dismiss();

                        mListener.OnFeedbackClick(channel_item.getStream_id());
                    }
                });

                // Removes the channel from recent-watch storage, then lets the host update its own
                // list through onRemoveRw before this adapter rebinds.
                menuDialog.findViewById(R.id.itemRemoveRw).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuDialog.dismiss();

                        Database database = new Database(mContext);
                        database.RemoveRemoveWatchChannels(infoList.get(position).getStream_id());

                        Toast.makeText(mContext, "Removed from Recent Watch", Toast.LENGTH_SHORT).show();

                        quantityChange.onRemoveRw(infoList.get(position).getStream_id(), position);

                        notifyDataSetChanged();
                    }
                });

                // Stream id and name are read from infoList at click time and handed to the source
                // dialog.
                menuDialog.findViewById(R.id.itemAssignEpg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuDialog.dismiss();

                        showEpgSourceAssignDialog(infoList.get(position).getStream_id(), infoList.get(position).getName());
                    }
                });

                // With "Build-In Player" chosen the row is selected and reported as on a row
                // click; for any other value the app whose name matches is launched on videoUrl.
                menuDialog.findViewById(R.id.itemPlay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuDialog.dismiss();

                        if (PrefsHolder.getInstance(mContext).preferences.getString("liveValue", "") != null
                                || !PrefsHolder.getInstance(mContext).preferences.getString("liveValue", "").equals("")) {
                            if (PrefsHolder.getInstance(mContext).preferences.getString("liveValue", "").equalsIgnoreCase("Build-In Player")) {

                                lastSelectedView = dataHolder.rootView;

                                // Unlike the row click, this branch always ends with prevPosition
                                // set to this row, so playing from the menu leaves the row
                                // selected.
                                if (dataHolder.bgSelected.getVisibility() == View.VISIBLE) {
                                    onItemClickChannel.OnItemClickChannelItem(channel_item, position, infoList.get(position).getStream_id(), infoList.get(position).getName(), true);
                                } else {
                                    onItemClickChannel.OnItemClickChannelItem(channel_item, position, infoList.get(position).getStream_id(), infoList.get(position).getName(), false);

                                    if (prevPosition == position) {
                                        prevPosition = -1;
                                        notifyDataSetChanged();
                                    }
                                    prevPosition = position;
                                    notifyDataSetChanged();
                                }

                            } else {
                                // Each installed app whose name equals the preference is launched,
                                // so duplicate names would start more than one activity.
                                for (int i = 0; i < appInfos.size(); i++) {
                                    if (appInfos.get(i).getAppName().equals(PrefsHolder.getInstance(mContext).preferences.getString("liveValue", ""))) {
                                        mContext.grantUriPermission(appInfos.get(i).getPkgName(), Uri.parse(videoUrl), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setPackage(appInfos.get(i).getPkgName());
                                        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                });

                // Stores a copy of the channel under the current username, marks the model as
                // favourite, tells the host, and updates this row's views directly without a
                // rebind.
                menuDialog.findViewById(R.id.itemAddFav).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuDialog.dismiss();
                        // The username is passed both inside the copied row and as the owner
                        // argument of addFavChannels.
                        new Database(mContext).addFavChannels(new LiveStreamGetterSetter(infoList.get(position).getNum(), infoList.get(position).getName(),
                                infoList.get(position).getStream_type(), infoList.get(position).getStream_id(),
                                infoList.get(position).getStream_icon(), infoList.get(position).getAdded(),
                                infoList.get(position).getCategory_id(), infoList.get(position).getTv_archive(),
                                infoList.get(position).getCustom_sid(), infoList.get(position).getEpg_channel_id(),
                                infoList.get(position).getTv_archive_duration(), username), username);

                        // Setting the model flag keeps the mark after the row is rebound or
                        // recycled.
                        infoList.get(position).setFave(true);
                        quantityChange.onAddFave(infoList.get(position).getStream_id(), true);

                        Toast.makeText(mContext, "Add from favorites", Toast.LENGTH_SHORT).show();
                        dataHolder.iv_favourite.setVisibility(View.VISIBLE);
                        dataHolder.shadowImg.setVisibility(View.VISIBLE);
                    }
                });

                // Deletes the favourite for this user, clears the mark, updates the model and
                // tells the host.
                menuDialog.findViewById(R.id.itemRemoveFav).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuDialog.dismiss();
                        new Database(mContext).RemoveFavChannels(infoList.get(position).getStream_id(), username);
                        Toast.makeText(mContext, "Remove from favorites", Toast.LENGTH_SHORT).show();
                        dataHolder.iv_favourite.setVisibility(View.GONE);
                        dataHolder.shadowImg.setVisibility(View.GONE);
                        infoList.get(position).setFave(false);
                        quantityChange.onAddFave(infoList.get(position).getStream_id(), false);

                        // In the favourites list the row leaves infoList at once and a full rebind
                        // shifts the later rows up.
                        if (isFavs) {
                            infoList.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                });

                // Recording is handled by the host; the adapter passes only the stream id and
                // name.
                menuDialog.findViewById(R.id.itemRecording).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuDialog.dismiss();

                        recordingClick.onStartRecording(infoList.get(position).getStream_id(), infoList.get(position).getName());
                    }
                });

                menuDialog.show();

                return true;
            }
        });
    }

    /**
     * Calculate EPG progress percentage for current program
     * Returns -1 if no current program found
     */
    private int calculateEpgProgress(List<LiveEpg> epgList) {
        // Any parse or other exception ends the search and yields -1, so one bad time string hides
        // the bar for the whole row.
        try {
            Date now = new Date();

            // Find the current program (where now is between start and stop)
            for (LiveEpg epg : epgList) {
                // Both times go through epgDateFormat, so each entry must match "yyyyMMddHHmmss
                // Z".
                Date epgStart = epgDateFormat.parse(epg.getStart());
                Date epgStop = epgDateFormat.parse(epg.getStop());

                // Uses strict after and before, so at the exact start or stop instant the entry
                // does not count as on air and the loop moves to the next one.
                if (epgStart != null && epgStop != null &&
                        now.after(epgStart) && now.before(epgStop)) {
                    // Current program found
                    long totalDuration = epgStop.getTime() - epgStart.getTime();
                    // Milliseconds since the programme began; with longs, elapsed * 100 cannot
                    // overflow for any realistic programme length.
                    long elapsed = now.getTime() - epgStart.getTime();

                    if (totalDuration > 0) {
                        // Integer percent rounded down: a 20:00 to 21:00 programme at 20:15 gives
                        // 900,000 * 100 / 3,600,000 = 25; a zero-length entry is skipped and the
                        // loop continues.
                        return (int) ((elapsed * 100) / totalDuration);
                    }
                }
            }
        } catch (Exception e) {
            // Silently fail - EPG progress is optional
        }
        // Reached when no entry covers now or an exception was swallowed; the caller hides the bar
        // on any negative value.
        return -1;
    }

    /**
     * Applies the same selection toggle as a row click for a given position, from outside the
     * adapter.
     */
    public void getItemPosition(int pos) {
        if (prevPosition == pos) {
            prevPosition = -1;
            notifyDataSetChanged();
        } else {
            prevPosition = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Show dialog to assign EPG source to a channel
     */
    public void showEpgSourceAssignDialog(int streamId, String channelName) {
        // Sources come from EpgSourceManager; an empty list stops here with a toast and no dialog.
        EpgSourceManager epgManager = EpgSourceManager.getInstance(mContext);
        List<EpgSource> epgSources = epgManager.loadEpgSources();

        if (epgSources.isEmpty()) {
            android.widget.Toast.makeText(mContext, "No EPG sources available. Please add EPG sources first.", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }

        // Names are shown in source order, so an index in sourceNames is also an index into
        // epgSources.
        String[] sourceNames = new String[epgSources.size()];
        for (int i = 0; i < epgSources.size(); i++) {
            sourceNames[i] = epgSources.get(i).getName();
        }

        // Get current assignment if exists
        android.content.SharedPreferences prefs = mContext.getSharedPreferences("EPG_ASSIGNMENTS", android.content.Context.MODE_PRIVATE);
        // Assignments live in the "EPG_ASSIGNMENTS" preferences under "epg_<streamId>_source" for
        // the source name and "epg_<streamId>_channel" for the channel id, e.g. "epg_42_source".
        String currentSource = prefs.getString("epg_" + streamId + "_source", "");

        // Stays -1 when the stream has no assignment or its stored source name no longer exists,
        // and then the list opens with nothing checked.
        int selectedIndex = -1;
        for (int i = 0; i < sourceNames.length; i++) {
            if (sourceNames[i].equals(currentSource)) {
                selectedIndex = i;
                break;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Select EPG Source for " + channelName)
                .setSingleChoiceItems(sourceNames, selectedIndex, (dialog, which) -> {
                    // Choosing a source closes this dialog and opens the channel picker for that
                    // source.
                    dialog.dismiss();
                    // Open channel selection dialog
                    showEpgChannelSelectionDialog(streamId, channelName, epgSources.get(which));
                })
                .setNegativeButton("Cancel", null)
                .setNeutralButton("Remove", (dialog, which) -> {
                    // Removing clears both keys together and drops the stored programmes for the
                    // stream, so a stream never keeps a channel without its source.
                    prefs.edit()
                            .remove("epg_" + streamId + "_source")
                            .remove("epg_" + streamId + "_channel")
                            .apply();
                    EpgSourceManager.getInstance(mContext).deleteProgrammesForChannel(streamId);
                    android.widget.Toast.makeText(mContext, "EPG assignment removed", android.widget.Toast.LENGTH_SHORT).show();
                })
                .show();
    }

    /**
     * Show dialog to select EPG channel from a source
     */
    private void showEpgChannelSelectionDialog(int streamId, String channelName, EpgSource epgSource) {
        // mContext must be an Activity: the worker thread below casts it to post every result back
        // to the UI thread.
        Dialog dialog = new Dialog(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(R.layout.dialog_epg_channel_selection);

        // Dialog uses 90% of the screen width and 85% of its height.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
        int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.85);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(width, height);

        // Initialize views
        android.widget.TextView tvDialogTitle = dialog.findViewById(R.id.tvDialogTitle);
        android.widget.TextView tvSourceName = dialog.findViewById(R.id.tvSourceName);
        android.widget.EditText etSearch = dialog.findViewById(R.id.etSearch);
        android.widget.ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        android.widget.TextView tvNoChannels = dialog.findViewById(R.id.tvNoChannels);
        RecyclerView rvChannels = dialog.findViewById(R.id.rvChannels);
        android.widget.Button btnRemoveAssignment = dialog.findViewById(R.id.btnRemoveAssignment);
        android.widget.Button btnCancel = dialog.findViewById(R.id.btnCancel);
        View bgView = dialog.findViewById(R.id.bgView);

        tvDialogTitle.setText("Select EPG Channel");
        tvSourceName.setText("Source: " + epgSource.getName());

        // Get current assignment
        android.content.SharedPreferences prefs = mContext.getSharedPreferences("EPG_ASSIGNMENTS", android.content.Context.MODE_PRIVATE);
        // Passed to the channel list so the currently assigned channel can be marked.
        String currentChannelId = prefs.getString("epg_" + streamId + "_channel", "");

        // Starts in the loading state; only the worker's result decides whether the list or a
        // message replaces the spinner.
        progressBar.setVisibility(View.VISIBLE);
        rvChannels.setVisibility(View.GONE);
        tvNoChannels.setVisibility(View.GONE);

        // Back closes the picker on key release and is consumed so it does not reach the activity.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                return true;
            }
            return false;
        });

        bgView.setOnClickListener(v -> dialog.dismiss());

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        // Clears both keys and the stream's stored programmes, the same as the source dialog's
        // Remove button.
        btnRemoveAssignment.setOnClickListener(v -> {
            prefs.edit()
                    .remove("epg_" + streamId + "_source")
                    .remove("epg_" + streamId + "_channel")
                    .apply();
            EpgSourceManager.getInstance(mContext).deleteProgrammesForChannel(streamId);
            android.widget.Toast.makeText(mContext, "EPG assignment removed", android.widget.Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });

        // The dialog is shown before loading starts so the spinner is visible while the XML is
        // fetched and parsed.
        dialog.show();

        // Load EPG data in background
        new Thread(() -> {
            // Fetching and parsing the full XML happens off the UI thread; every view change is
            // posted back with runOnUiThread.
            try {
                // Guide XML is looked up by the source key, while assignments store the source
                // name.
                String epgXml = EpgSourceManager.getInstance(mContext).getEpgData(epgSource.getKey());
                if (epgXml == null || epgXml.isEmpty()) {
                    ((android.app.Activity) mContext).runOnUiThread(() -> {
                        progressBar.setVisibility(View.GONE);
                        tvNoChannels.setText("No EPG data available. Please update the EPG source first.");
                        tvNoChannels.setVisibility(View.VISIBLE);
                    });
                    return;
                }

                // Simple XML's Persister maps the XML onto XMLTVCallback, and its channel entries
                // are then turned into EpgChannelItem rows.
                Serializer serializer = new Persister();
                XMLTVCallback xmltvCallback = serializer.read(XMLTVCallback.class, epgXml);
                List<EpgChannelItem> channels = xmltvCallback.getChannelsAsEpgItems();

                // Null and empty results both end with a message instead of the list; otherwise
                // the list is sorted by lower-cased display text, e.g. "abc" before "BBC", and
                // handed to LiveStreamAdapterLambda10 on the UI thread.
                if (channels == null || channels.isEmpty()) {
                    ((android.app.Activity) mContext).runOnUiThread(() -> {
                        progressBar.setVisibility(View.GONE);
                        tvNoChannels.setText("No channels found in this EPG source.");
                        tvNoChannels.setVisibility(View.VISIBLE);
                    });
                    return;
                }

                // Sort by display name
                Collections.sort(channels, (a, b) -> a.getDisplayText().toLowerCase().compareTo(b.getDisplayText().toLowerCase()));

                ((android.app.Activity) mContext).runOnUiThread(new LiveStreamAdapterLambda10(this, progressBar, channels,
                        tvNoChannels, rvChannels, currentChannelId, prefs, streamId, epgSource, dialog, etSearch));

            } catch (Exception e) {
                // A parse failure is logged and its message shown in place of the list.
                android.util.Log.e("LiveStreamAdapter", "Error parsing EPG: " + e.getMessage());
                ((android.app.Activity) mContext).runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    tvNoChannels.setText("Error loading EPG data: " + e.getMessage());
                    tvNoChannels.setVisibility(View.VISIBLE);
                });
            }
        }).start();
    }

    /**
     * Shows the channels of an EPG source in the assign dialog, once they are read off the UI
     * thread (LiveStreamAdapterLambda10 posts this). Picking a channel saves the source name and
     * channel id for the stream and extracts that channel's programmes on a worker thread.
     */
    static void showEpgSourceResult(LiveStreamAdapter owner, android.widget.ProgressBar progressBar, List<EpgChannelItem> channels,
                                    android.widget.TextView tvNoChannels, RecyclerView rvChannels, String currentChannelId,
                                    android.content.SharedPreferences prefs, int streamId, EpgSource epgSource, Dialog dialog,
                                    android.widget.EditText etSearch) {
        // Runs on the UI thread with channels already sorted; owner supplies the context because
        // this method is static.
        progressBar.setVisibility(View.GONE);

        if (channels.isEmpty()) {
            tvNoChannels.setText("No channels found in this EPG source.");
            tvNoChannels.setVisibility(View.VISIBLE);
            return;
        }

        rvChannels.setVisibility(View.VISIBLE);

        // Picking a channel saves the source name and channel id for the stream, closes the
        // dialog, then extracts that channel's programmes on a new thread.
        EpgChannelAdapter adapter = new EpgChannelAdapter(owner.mContext, channels, currentChannelId, item -> {
            // Save assignment
            prefs.edit()
                    .putString("epg_" + streamId + "_source", epgSource.getName())
                    .putString("epg_" + streamId + "_channel", item.getChannelId())
                    .apply();

            // Toast and dismiss come before extraction starts, so the user sees the result without
            // waiting for the programmes to be stored.
            android.widget.Toast.makeText(owner.mContext, "EPG assigned: " + item.getDisplayText(), android.widget.Toast.LENGTH_SHORT).show();
            dialog.dismiss();

            // Extract EPG data for this channel in background
            new Thread(() -> {
                // Extraction takes the source name that was just saved together with the channel
                // id.
                EpgSourceManager.getInstance(owner.mContext).extractAndSaveProgrammesForSingleChannel(streamId, epgSource.getName(), item.getChannelId());
            }).start();
        });

        // Search is wired after the adapter is set so every typed change can go to its filter.
        rvChannels.setAdapter(adapter);

        // Setup search
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the channel list through EpgChannelAdapter's own
                // filter.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (Constants.isRunningOnTv) {
            etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            });
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter per call; performFiltering runs off the UI thread and publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list kept in contactListFiltered.
                String charString = charSequence.toString();

                List<LiveStreamGetterSetter> result;
                if (charString.isEmpty()) {
                    result = contactListFiltered;
                } else {
                    List<LiveStreamGetterSetter> filteredList = new ArrayList<>();
                    // Case-insensitive substring match on the name, e.g. "bbc" matches "BBC One";
                    // the second test matches the query as typed.
                    for (LiveStreamGetterSetter row : contactListFiltered) {
                        // match by channel name
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getName().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                // The filtered list never replaces contactListFiltered, so clearing the query
                // brings back every row.
                FilterResults filterResults = new FilterResults();
                // publishResults replaces infoList with this list and rebinds on the main thread.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The result replaces the static infoList, so positions used by listeners refer to
                // the filtered list after the rebind.
                infoList = (ArrayList<LiveStreamGetterSetter>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the visible, possibly filtered rows.
        return infoList.size();
    }

    /**
     * Host callbacks for favourite and recent-watch changes, so the host can update counts or
     * lists outside this adapter.
     */
    public interface QuantityChange {
        void onAddFave(int streamId, boolean isFave);

        void onRemoveRw(int streamId, int position);
    }

    /**
     * isAlreadyPlaying is true when the clicked row was already drawn as selected.
     */
    public interface OnItemClickChannel {
        void OnItemClickChannelItem(LiveStreamGetterSetter data, int position, int stream_id, String name, boolean isAlreadyPlaying);
    }

    public interface RecordingClick {
        /** The channel whose menu was used; its stream is the one recorded. */
        void onStartRecording(int stream_id, String name);
    }

    /**
     * Called from the menu's feedback item with the row's stream id.
     */
    public interface OnFeedbackClick {
        void OnFeedbackClick(int stream_id);
    }

    /**
     * Holds the row views looked up once per inflated row; bgSelected and iv_favourite are read
     * back to decide click and menu behaviour.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        View bottomLine;
        public View bgSelected;
        ImageView imgChannel;
        public ImageView iv_favourite;
        ImageView shadowImg;
        TextView tvCategoryName;

        RelativeLayout mainLayout;
        public LinearLayout rootView;
        LinearProgressIndicator channelProgress;

        /**
         * Looks up every view of item_livestreams once, so binds only change content and
         * visibility.
         */
        public DataHolder(final View itemView) {
            super(itemView);

            bottomLine = itemView.findViewById(R.id.bottomLine);
            bgSelected = itemView.findViewById(R.id.selectedBg);
            tvCategoryName = itemView.findViewById(R.id.category_name);
            shadowImg = itemView.findViewById(R.id.shadowImg);
            iv_favourite = itemView.findViewById(R.id.iv_favourite);
            imgChannel = itemView.findViewById(R.id.imgChannel);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            rootView = itemView.findViewById(R.id.rootView);
            channelProgress = itemView.findViewById(R.id.channel_epg_progress);
        }
    }
}
