package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.R;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Long-click handler shared by several list adapters. The mode field chooses the menu, and it also
 * fixes the runtime types of owner, item and extra. A wrong pairing fails with a
 * ClassCastException when the user long-clicks, not when the listener is built.
 */
public final class MenuLongClickListener implements View.OnLongClickListener {

    /**
     * The adapter or holder the menu acts on. Each branch casts it to the one type that mode
     * expects.
     */
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;

    // Selects which adapter's long-click menu is shown
    public final int mode;

    /**
     * Position in the owner's list, captured when the listener is built. Branches that index a
     * static list with it assume the list has not shifted since then.
     */
    public final int position;

    /**
     * Mode 0 expects a StreamFavHolder, mode 1 an ItemViewHolder2 and mode 2 a
     * LiveCategoryGetterSetter. Mode 3 expects a LiveFavHolder, mode 4 a MovieStreamsGetterSetter,
     * and any other mode a SeriesStreamsGetterSetter.
     */
    public final Object item;

    /**
     * Mode 2 expects a LiveCategoryHolder here, mode 4 a MovieFavHolder and the default branch a
     * SeriesFavHolder. Other modes do not read this field.
     */
    public final Object extra;

    /**
     * Returns true in every branch except mode 2, and returning true consumes the long click so no
     * ordinary click follows it.
     */
    @Override
    public final boolean onLongClick(View v) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                StreamAdapter streamAdapter = (StreamAdapter) owner;

                // Every popup built from menu_streams uses this sequence: a transparent window
                // background, a width of 280dp with height set to wrap its content, centred, and
                // closed by a touch outside.
                final Dialog dialog = new Dialog(streamAdapter.context, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog.setContentView(R.layout.menu_streams);
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // applyDimension turns dp into pixels, and the int cast truncates. For example,
                // 280dp at density 2.0 gives 560px, and at density 1.5 it gives 420px.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, streamAdapter.context.getResources().getDisplayMetrics());
                int height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);
                window.setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(true);

                // The visible heart icon on the row stands for the current favourite state, so the
                // menu offers the opposite action.
                if (((StreamFavHolder) item).favIcon.getVisibility() == View.VISIBLE) {
                    dialog.findViewById(R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                    // On TV the highlighted item has to be focusable in touch mode, or
                    // requestFocus does nothing and the D-pad has nothing to start from.
                    if (AppState.isRunningOnTv) {
                        dialog.findViewById(R.id.itemRemoveFav).setFocusableInTouchMode(true);
                        dialog.findViewById(R.id.itemRemoveFav).requestFocus();
                    }
                } else {
                    dialog.findViewById(R.id.itemAddFav).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                    if (AppState.isRunningOnTv) {
                        dialog.findViewById(R.id.itemAddFav).setFocusableInTouchMode(true);
                        dialog.findViewById(R.id.itemAddFav).requestFocus();
                    }
                }

                //Hide Menu Options ---------------//
                dialog.findViewById(R.id.div1).setVisibility(View.GONE);
                dialog.findViewById(R.id.div2).setVisibility(View.GONE);
                dialog.findViewById(R.id.itemRecording).setVisibility(View.GONE);
                dialog.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                dialog.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                dialog.findViewById(R.id.appInfosRecycler).setVisibility(View.GONE);

                // The int tags passed to KeyDismissListener and DialogClickListener pick the
                // behaviour inside those shared classes. Each mode passes its own tag, so keep
                // them apart when you copy a branch.
                dialog.setOnKeyListener(new KeyDismissListener(dialog, 1));

                // MenuItemClickListener receives this listener, which lets it read position, item
                // and owner when the user taps.
                dialog.findViewById(R.id.itemFeedback).setOnClickListener(new MenuItemClickListener(this, dialog, 0));

                dialog.findViewById(R.id.bgView).setOnClickListener(new DialogClickListener(dialog, 7));

                dialog.findViewById(R.id.itemPlay).setOnClickListener(new MenuItemClickListener(this, dialog, 1));

                dialog.show();
                return true;
            case 1:
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) owner;

                final Dialog dialog3 = new Dialog(episodeAdapter.context, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog3.setContentView(R.layout.menu_streams);
                Window window3 = dialog3.getWindow();
                window3.setBackgroundDrawableResource(android.R.color.transparent);
                int width3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, episodeAdapter.context.getResources().getDisplayMetrics());
                int height3 = WindowManager.LayoutParams.WRAP_CONTENT;
                window3.setLayout(width3, height3);
                window3.setGravity(Gravity.CENTER);
                dialog3.setCanceledOnTouchOutside(true);


                if (((ItemViewHolder2) item).favIcon.getVisibility() == View.VISIBLE) {
                    dialog3.findViewById(R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                    dialog3.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                    if (AppState.isRunningOnTv) {
                        dialog3.findViewById(R.id.itemRemoveFav).setFocusableInTouchMode(true);
                        dialog3.findViewById(R.id.itemRemoveFav).requestFocus();
                    }

                } else {
                    dialog3.findViewById(R.id.itemAddFav).setVisibility(View.VISIBLE);
                    dialog3.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                    if (AppState.isRunningOnTv) {
                        dialog3.findViewById(R.id.itemAddFav).setFocusableInTouchMode(true);
                        dialog3.findViewById(R.id.itemAddFav).requestFocus();
                    }

                }
                // The episode menu always shows the remove-record item and its divider. The stream
                // menu in mode 0 never shows them.
                dialog3.findViewById(R.id.itemRemoveRw).setVisibility(View.VISIBLE);
                dialog3.findViewById(R.id.div3).setVisibility(View.VISIBLE);

                //Hide Menu Options ---------------//
                dialog3.findViewById(R.id.div1).setVisibility(View.GONE);
                dialog3.findViewById(R.id.div2).setVisibility(View.GONE);
                dialog3.findViewById(R.id.itemRecording).setVisibility(View.GONE);
                dialog3.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                dialog3.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                dialog3.findViewById(R.id.appInfosRecycler).setVisibility(View.GONE);

                dialog3.setOnKeyListener(new KeyDismissListener(dialog3, 2));

                dialog3.findViewById(R.id.bgView).setOnClickListener(new DialogClickListener(dialog3, 10));

                dialog3.findViewById(R.id.itemFeedback).setOnClickListener(new DialogClickListener2(this, dialog3, 0));

                dialog3.findViewById(R.id.itemRemoveRw).setOnClickListener(new DialogClickListener2(this, dialog3, 1));

                dialog3.findViewById(R.id.itemPlay).setOnClickListener(new DialogClickListener2(this, dialog3, 2));


                dialog3.show();
                return true;
            case 2:
                LiveCategoryGetterSetter liveCategory = (LiveCategoryGetterSetter) item;
                // Starts as true so the -3 category always consumes the long click. In every other
                // case moveX is replaced below.
                boolean moveX = true;
                final int POS = position;
                CategoryAdapter4 categoryAdapter = (CategoryAdapter4) owner;
                // Category id -3 gets a single flush-all-records action. Any other positive id
                // gets refresh. An id of zero or less, other than -3, shows no menu and returns
                // false, so the long click passes on.
                if (liveCategory.getCategory_id() == -3) {
                    CategoryAdapter4.showOptionsDialog(categoryAdapter,
                            liveCategory.getCategory_name(),
                            new int[]{R.drawable.delete_icon2},
                            new String[]{categoryAdapter.activity.getString(R.string.flush_all_records)},
                            new EventRowMapper(this, (RecordViewHolder) extra, POS, liveCategory));
                } else {
                    moveX = (liveCategory.getCategory_id() > 0);
                    if (moveX) {
                        CategoryAdapter4.showOptionsDialog(categoryAdapter,
                                liveCategory.getCategory_name(),
                                new int[]{R.drawable.refresh_icon2},
                                new String[]{categoryAdapter.activity.getString(R.string.refresh_category)},
                                new MultiTaskCallback(7, this, liveCategory)::onTabResult);
                    }
                }
                return moveX;
            case 3:
                ChannelStreamAdapter channelStreamAdapter = (ChannelStreamAdapter) owner;
                final int pos4 = position;
                // In recent mode a lighter AlertDialog lists jump-to-category and delete-record.
                // Otherwise the full menu_streams popup is shown.
                if (channelStreamAdapter.recentMode) {
                    // Reads the static ChannelStreamAdapter.streams at the captured position. The
                    // list must still hold that index when the menu opens.
                    String streamName4 = ChannelStreamAdapter.streams.get(pos4).getName();
                    String[] menuItems4 = new String[]{
                        channelStreamAdapter.activity.getString(R.string.jump_to_category),
                        channelStreamAdapter.activity.getString(R.string.delete_record)};
                    int[] menuIcons4 = new int[]{
                        R.drawable.series_icon,
                        R.drawable.delete_icon2};
                    // A single JumpListener serves every row. RowClickListener passes the row
                    // index, so each index must match the order of menuItems4 and menuIcons4.
                    JumpListener jumpListener4 = new JumpListener(pos4, 2, this);
                    Context ctx4 = channelStreamAdapter.activity;
                    LinearLayout root4 = new LinearLayout(ctx4);
                    root4.setOrientation(LinearLayout.VERTICAL);
                    root4.setPadding(channelStreamAdapter.dp(4), channelStreamAdapter.dp(8), channelStreamAdapter.dp(4), channelStreamAdapter.dp(8));
                    // The menuItems and menuIcons arrays must have the same length and the same
                    // order. The loop indexes both arrays with one counter.
                    for (int i4 = 0; i4 < menuItems4.length; i4++) {
                        LinearLayout row4 = new LinearLayout(ctx4);
                        row4.setOrientation(LinearLayout.HORIZONTAL);
                        row4.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        row4.setPadding(channelStreamAdapter.dp(24), channelStreamAdapter.dp(14), channelStreamAdapter.dp(24), channelStreamAdapter.dp(14));
                        TypedValue tv4 = new TypedValue();
                        // The theme's selectableItemBackground gives each row the standard touch
                        // and focus feedback.
                        ctx4.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv4, true);
                        row4.setBackgroundResource(tv4.resourceId);
                        row4.setClickable(true);
                        row4.setFocusable(true);
                        ImageView icon4 = new ImageView(ctx4);
                        icon4.setImageResource(menuIcons4[i4]);
                        icon4.setColorFilter(ColorUtils.getColor(ctx4, R.color.white));
                        LinearLayout.LayoutParams iconLp4 = new LinearLayout.LayoutParams(channelStreamAdapter.dp(22), channelStreamAdapter.dp(22));
                        iconLp4.setMarginEnd(channelStreamAdapter.dp(16));
                        icon4.setLayoutParams(iconLp4);
                        row4.addView(icon4);
                        TextView label4 = new TextView(ctx4);
                        label4.setText(menuItems4[i4]);
                        label4.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15);
                        label4.setTextColor(ColorUtils.getColor(ctx4, R.color.white));
                        row4.addView(label4);
                        root4.addView(row4);
                        final int idx4 = i4;
                        // The last argument of RowClickListener names the kind of owner: 2 for
                        // ChannelStreamAdapter, 4 for MovieLoader and 7 for SeasonHolder.
                        row4.setOnClickListener(new RowClickListener(channelStreamAdapter, jumpListener4, idx4, 2));
                    }
                    // The dialog is stored on the adapter, so a row click can close it from inside
                    // RowClickListener.
                    channelStreamAdapter.optionsDialog = new AlertBuilder(ctx4, R.style.DarkAlertDialog).setTitle(streamName4).setView(root4).create();
                    channelStreamAdapter.optionsDialog.show();
                } else {
                    ChannelLiveActivity activity = channelStreamAdapter.activity;

                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                    // The EPG list is loaded from the database again on each long click, before
                    // the EPG adapter is built from it.
                    channelStreamAdapter.epgList = databaseHelper.getEpgList();
                    // Missing preferences fall back to empty strings, and these still end up in
                    // the URL.
                    String username = AppPrefs.getInstance(channelStreamAdapter.activity).prefs.getString("username", "");
                    String password = AppPrefs.getInstance(channelStreamAdapter.activity).prefs.getString("password", "");
                    String serverUrl = AppSettings.Companion.getInstance(channelStreamAdapter.activity).getServerUrl();
                    String streamFormat = AppPrefs.getInstance(channelStreamAdapter.activity).prefs.getString("StreamFormat", "");
                    // The URL for "native" and for any unknown format is server/user/pass/id.
                    // ".m3u8" adds a /live/ segment and the suffix. For example, server S, user u,
                    // password p and stream 42 give S/u/p/42 and S/live/u/p/42.m3u8.
                    if (streamFormat.equals("native")) {
                        channelStreamAdapter.streamUrl = serverUrl + "/" + username + "/" + password + "/" + ChannelStreamAdapter.streams.get(pos4).getStream_id();
                    } else if (streamFormat.equals(".m3u8")) {
                        channelStreamAdapter.streamUrl = serverUrl + "/live/" + username + "/" + password + "/" + ChannelStreamAdapter.streams.get(pos4).getStream_id() + ".m3u8";
                    } else {
                        channelStreamAdapter.streamUrl = serverUrl + "/" + username + "/" + password + "/" + ChannelStreamAdapter.streams.get(pos4).getStream_id();
                    }
                    ChannelLiveActivity adapterActivity = channelStreamAdapter.activity;

                    ArrayList epgList = channelStreamAdapter.epgList;
                    int stream_id4 = ChannelStreamAdapter.streams.get(pos4).getStream_id();
                    ChannelEpgAdapter channelEpgAdapter4 = new ChannelEpgAdapter();
                    // -1 and an empty id mean that no EPG entry is selected yet.
                    channelEpgAdapter4.selectedPosition = -1;
                    channelEpgAdapter4.selectedId = "";
                    channelEpgAdapter4.context = adapterActivity;
                    // items is static, so this replaces the EPG list that every ChannelEpgAdapter
                    // instance sees, not only this instance.
                    ChannelEpgAdapter.items = epgList;
                    channelEpgAdapter4.streamId = stream_id4;

                    final Dialog dialog4 = new Dialog(channelStreamAdapter.activity, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    dialog4.setContentView(R.layout.menu_streams);
                    Window window4 = dialog4.getWindow();
                    window4.setBackgroundDrawableResource(android.R.color.transparent);
                    int width4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, channelStreamAdapter.activity.getResources().getDisplayMetrics());
                    int height4 = WindowManager.LayoutParams.WRAP_CONTENT;
                    window4.setLayout(width4, height4);
                    window4.setGravity(Gravity.CENTER);
                    dialog4.setCanceledOnTouchOutside(true);

                    if (AppState.isRunningOnTv) {
                        dialog4.findViewById(R.id.itemPlay).setFocusableInTouchMode(true);
                    }

                    // The channel menu adds the assign-EPG item and its divider, which the other
                    // popups do not show.
                    dialog4.findViewById(R.id.itemAssignEpg).setVisibility(View.VISIBLE);
                    dialog4.findViewById(R.id.div4).setVisibility(View.VISIBLE);
                    // The Play item gets focus whatever the platform. It is made focusable in
                    // touch mode only on TV.
                    dialog4.findViewById(R.id.itemPlay).requestFocus();

                    RecyclerView recyclerView4 = dialog4.findViewById(R.id.appInfosRecycler);
                    recyclerView4.setAdapter(channelEpgAdapter4);

                    if (((LiveFavHolder) item).favIcon.getVisibility() == View.VISIBLE) {
                        dialog4.findViewById(R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                        dialog4.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                    } else {
                        dialog4.findViewById(R.id.itemAddFav).setVisibility(View.VISIBLE);
                        dialog4.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                    }

                    // recentMode is always false on this path, because the true case took the
                    // branch above.
                    if (channelStreamAdapter.recentMode) {
                        dialog4.findViewById(R.id.itemRemoveRw).setVisibility(View.VISIBLE);
                        dialog4.findViewById(R.id.div3).setVisibility(View.VISIBLE);
                    }
                    dialog4.setOnKeyListener(new KeyDismissListener(dialog4, 3));

                    dialog4.findViewById(R.id.bgView).setOnClickListener(new DialogClickListener(dialog4, 16));

                    dialog4.findViewById(R.id.itemFeedback).setOnClickListener(new MenuActionListener(this, dialog4, 0));

                    dialog4.findViewById(R.id.itemRemoveRw).setOnClickListener(new MenuActionListener(this, dialog4, 1));

                    dialog4.findViewById(R.id.itemAssignEpg).setOnClickListener(new MenuActionListener(this, dialog4, 2));

                    dialog4.findViewById(R.id.itemPlay).setOnClickListener(new MenuActionListener(this, dialog4, 3));

                    // The favourite listeners receive the username as the key under which
                    // favourites are stored. The final int chooses between add (0) and remove (1).
                    dialog4.findViewById(R.id.itemAddFav).setOnClickListener(new FavouriteClickListener(this, dialog4, username, 0));

                    dialog4.findViewById(R.id.itemRemoveFav).setOnClickListener(new FavouriteClickListener(this, dialog4, username, 1));

                    dialog4.findViewById(R.id.itemRecording).setOnClickListener(new MenuActionListener(this, dialog4, 4));

                    dialog4.show();
                }
                return true;
            case 4:
                MovieLoader movieLoader = (MovieLoader) owner;
                MovieStreamsGetterSetter movieGS = (MovieStreamsGetterSetter) item;
                Context mCtx = movieLoader.context;
                int pos5 = position;
                // Recent movies get continue, jump and delete actions. Any other movie gets the
                // full menu_streams popup.
                if (movieLoader.recentMode) {
                    String streamName5 = movieGS.getName();
                    String[] menuItems5 = new String[]{
                        mCtx.getString(R.string.continue_watch),
                        mCtx.getString(R.string.jump_to_category),
                        mCtx.getString(R.string.delete_record)};
                    int[] menuIcons5 = new int[]{
                        R.drawable.ic_play_arrow_24dp,
                        R.drawable.series_icon,
                        R.drawable.delete_icon2};
                    ContinueWatchListener listener5 = new ContinueWatchListener(this, pos5, movieGS);
                    LinearLayout root5 = new LinearLayout(mCtx);
                    root5.setOrientation(LinearLayout.VERTICAL);
                    root5.setPadding(movieLoader.dp(4), movieLoader.dp(8), movieLoader.dp(4), movieLoader.dp(8));
                    for (int i5 = 0; i5 < menuItems5.length; i5++) {
                        LinearLayout row5 = new LinearLayout(mCtx);
                        row5.setOrientation(LinearLayout.HORIZONTAL);
                        row5.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        row5.setPadding(movieLoader.dp(24), movieLoader.dp(14), movieLoader.dp(24), movieLoader.dp(14));
                        TypedValue tv5 = new TypedValue();
                        mCtx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv5, true);
                        row5.setBackgroundResource(tv5.resourceId);
                        row5.setClickable(true);
                        row5.setFocusable(true);
                        ImageView icon5 = new ImageView(mCtx);
                        icon5.setImageResource(menuIcons5[i5]);
                        icon5.setColorFilter(ColorUtils.getColor(mCtx, R.color.white));
                        LinearLayout.LayoutParams iconLp5 = new LinearLayout.LayoutParams(movieLoader.dp(22), movieLoader.dp(22));
                        iconLp5.setMarginEnd(movieLoader.dp(16));
                        icon5.setLayoutParams(iconLp5);
                        row5.addView(icon5);
                        TextView label5 = new TextView(mCtx);
                        label5.setText(menuItems5[i5]);
                        label5.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15);
                        label5.setTextColor(ColorUtils.getColor(mCtx, R.color.white));
                        row5.addView(label5);
                        root5.addView(row5);
                        final int idx5 = i5;
                        row5.setOnClickListener(new RowClickListener(movieLoader, listener5, idx5, 4));
                    }
                    movieLoader.optionsDialog = new AlertBuilder(mCtx, R.style.DarkAlertDialog).setTitle(streamName5).setView(root5).create();
                    movieLoader.optionsDialog.show();
                } else {
                    final Dialog dialog5 = new Dialog(mCtx, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    dialog5.setContentView(R.layout.menu_streams);
                    Window window5 = dialog5.getWindow();
                    window5.setBackgroundDrawableResource(android.R.color.transparent);
                    int width5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, mCtx.getResources().getDisplayMetrics());
                    int height5 = WindowManager.LayoutParams.WRAP_CONTENT;
                    window5.setLayout(width5, height5);
                    window5.setGravity(Gravity.CENTER);
                    dialog5.setCanceledOnTouchOutside(true);

                    // The favourite state of a movie comes from the holder in extra, not from
                    // item.
                    if (((MovieFavHolder) extra).favIcon.getVisibility() == View.VISIBLE) {
                        dialog5.findViewById(R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                        dialog5.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                        if (AppState.isRunningOnTv) {
                            dialog5.findViewById(R.id.itemRemoveFav).setFocusableInTouchMode(true);
                            dialog5.findViewById(R.id.itemRemoveFav).requestFocus();
                        }
                    } else {
                        dialog5.findViewById(R.id.itemAddFav).setVisibility(View.VISIBLE);
                        dialog5.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                        if (AppState.isRunningOnTv) {
                            dialog5.findViewById(R.id.itemAddFav).setFocusableInTouchMode(true);
                            dialog5.findViewById(R.id.itemAddFav).requestFocus();
                        }
                    }

                    //Hide Menu Options
                    dialog5.findViewById(R.id.div1).setVisibility(View.GONE);
                    dialog5.findViewById(R.id.div2).setVisibility(View.GONE);
                    // The movie menu hides Play, because continuing from the recent list is
                    // reached through the other branch.
                    dialog5.findViewById(R.id.itemPlay).setVisibility(View.GONE);
                    dialog5.findViewById(R.id.itemRecording).setVisibility(View.GONE);
                    dialog5.findViewById(R.id.appInfosRecycler).setVisibility(View.GONE);

                    dialog5.setOnKeyListener(new KeyDismissListener(dialog5, 4));

                    dialog5.findViewById(R.id.bgView).setOnClickListener(new DismissListener2(dialog5, 4));

                    dialog5.findViewById(R.id.itemFeedback).setOnClickListener(new PasswordToggleListener(this, dialog5, 1, movieGS));

                    // The movie model and the captured position go to the remove listener, so the
                    // record can be found again.
                    dialog5.findViewById(R.id.itemRemoveRw).setOnClickListener(new RemoveRecordListener(this, dialog5, movieGS, pos5));

                    dialog5.findViewById(R.id.itemAddFav).setOnClickListener(new AddFavouriteListener(this, dialog5, movieGS, (MovieFavHolder) extra));

                    dialog5.findViewById(R.id.itemRemoveFav).setOnClickListener(new RemoveFavouriteListener(this, dialog5, movieGS, (MovieFavHolder) extra, position));

                    dialog5.show();
                }
                return true;
            default:
                final SeriesStreamsGetterSetter seriesStreamsGetterSetter = (SeriesStreamsGetterSetter) item;

                SeasonHolder seasonViewHolder = (SeasonHolder) owner;

                int adapterPosition = position;
                // A series with category -3 gets the three-action dialog. Any other series has no
                // menu: a long click toggles its favourite state straight away.
                if (seriesStreamsGetterSetter.getCategory_id() == -3) {
                    String streamName = seriesStreamsGetterSetter.getName();
                    String[] menuItems = new String[]{
                            seasonViewHolder.activity.getString(R.string.movie_watch_now),
                            seasonViewHolder.activity.getString(R.string.jump_to_series),
                            seasonViewHolder.activity.getString(R.string.delete_record)};
                    int[] menuIcons = new int[]{
                            R.drawable.ic_play_arrow_24dp,
                            R.drawable.series_icon,
                            R.drawable.delete_icon2};
                    // This ContinueWatchListener overload takes the position first. The movie
                    // branch uses the one that takes the listener first.
                    ContinueWatchListener listener = new ContinueWatchListener(adapterPosition, this, seriesStreamsGetterSetter);
                    Context mCtx = seasonViewHolder.activity;

                    LinearLayout root = new LinearLayout(mCtx);
                    root.setOrientation(LinearLayout.VERTICAL);
                    root.setPadding(seasonViewHolder.dp(4), seasonViewHolder.dp(8), seasonViewHolder.dp(4), seasonViewHolder.dp(8));

                    for (int I = 0; I < menuItems.length; I++) {
                        LinearLayout row = new LinearLayout(mCtx);
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        row.setPadding(seasonViewHolder.dp(24), seasonViewHolder.dp(14), seasonViewHolder.dp(24), seasonViewHolder.dp(14));

                        TypedValue tv = new TypedValue();
                        mCtx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
                        row.setBackgroundResource(tv.resourceId);
                        row.setClickable(true);
                        row.setFocusable(true);

                        ImageView icon = new ImageView(mCtx);
                        icon.setImageResource(menuIcons[I]);
                        icon.setColorFilter(ColorUtils.getColor(mCtx, R.color.white));
                        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(seasonViewHolder.dp(22), seasonViewHolder.dp(22));
                        iconLp.setMarginEnd(seasonViewHolder.dp(16));
                        icon.setLayoutParams(iconLp);
                        row.addView(icon);

                        TextView label = new TextView(mCtx);
                        label.setText(menuItems[I]);
                        label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15);
                        label.setTextColor(ColorUtils.getColor(mCtx, R.color.white));
                        row.addView(label);

                        root.addView(row);

                        final int idx = I;
                        row.setOnClickListener(new RowClickListener(seasonViewHolder, listener, idx, 7));
                    }

                    seasonViewHolder.optionsDialog = new AlertBuilder(mCtx, R.style.DarkAlertDialog).setTitle(streamName).setView(root).create();
                    seasonViewHolder.optionsDialog.show();
                } else {

                    // Every step reads the static SeasonHolder.seriesList at the captured
                    // position, so the index has to be valid when the long click happens.
                    if (((SeriesFavHolder) extra).favIcon.getVisibility() == View.VISIBLE) {
                        // The database, the model flag, the icon and the favourite listener are
                        // all updated, so the stored state and the shown state stay in step.
                        new DatabaseHelper(seasonViewHolder.activity).removeSeriesFavorite(SeasonHolder.seriesList.get(adapterPosition).getSeries_id(), seasonViewHolder.favoritesKey);
                        Toast.makeText(seasonViewHolder.activity, seasonViewHolder.activity.getString(R.string.msg_removed_from_favorites), Toast.LENGTH_SHORT).show();
                        ((SeriesFavHolder) extra).favIcon.setVisibility(View.GONE);
                        SeasonHolder.seriesList.get(adapterPosition).setFave(false);
                        // The listener is told before the entry is removed below, because it needs
                        // the series id read from that position.
                        seasonViewHolder.favoriteListener.onFavoriteChanged(SeasonHolder.seriesList.get(adapterPosition).getSeries_id(), false);

                        // In the favourites list the entry is dropped at once
                        if (seasonViewHolder.favoritesOnly) {
                            // After this removal every later index in seriesList moves down by
                            // one. Listeners that captured those positions then point at the next
                            // entry.
                            SeasonHolder.seriesList.remove(adapterPosition);
                        }

                    } else {
                        // The favourite is stored as a new copy carrying favoritesKey, not as the
                        // listed object itself.
                        new DatabaseHelper(seasonViewHolder.activity).addSeriesFavorite(
                                new SeriesStreamsGetterSetter(
                                        SeasonHolder.seriesList.get(adapterPosition).getNum(),
                                        SeasonHolder.seriesList.get(adapterPosition).getName(),
                                        SeasonHolder.seriesList.get(adapterPosition).getSeries_id(),
                                        SeasonHolder.seriesList.get(adapterPosition).getCover(),
                                        SeasonHolder.seriesList.get(adapterPosition).getPlot(),
                                        SeasonHolder.seriesList.get(adapterPosition).getCast(),
                                        seasonViewHolder.favoritesKey,
                                        SeasonHolder.seriesList.get(adapterPosition).getGenre(),
                                        SeasonHolder.seriesList.get(adapterPosition).getReleaseDate(),
                                        SeasonHolder.seriesList.get(adapterPosition).getLast_modified(),
                                        SeasonHolder.seriesList.get(adapterPosition).getRating(),
                                        SeasonHolder.seriesList.get(adapterPosition).getRating_5based(),
                                        SeasonHolder.seriesList.get(adapterPosition).getBackdrop_path(),
                                        SeasonHolder.seriesList.get(adapterPosition).getYoutube_trailer(),
                                        SeasonHolder.seriesList.get(adapterPosition).getEpisode_run_time(),
                                        SeasonHolder.seriesList.get(adapterPosition).getCategory_id()), seasonViewHolder.favoritesKey);
                        ((SeriesStreamsGetterSetter) SeasonHolder.seriesList.get(adapterPosition)).setFave(true);
                        seasonViewHolder.favoriteListener.onFavoriteChanged(SeasonHolder.seriesList.get(adapterPosition).getSeries_id(), true);

                        Toast.makeText(seasonViewHolder.activity, seasonViewHolder.activity.getString(R.string.msg_added_to_favorites), Toast.LENGTH_SHORT).show();
                        ((SeriesFavHolder) extra).favIcon.setVisibility(View.VISIBLE);
                    }
                }
                return true;
        }
    }

    /**
     * In this form the holder is stored as extra. The caller's mode must be one whose branch casts
     * extra to that holder type.
     */
    public MenuLongClickListener(int pos, int mode, androidx.recyclerview.widget.RecyclerView.Adapter owner, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Serializable item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.position = pos;
        this.extra = holder;
    }

    /**
     * This general form stores item and extra exactly as given. The caller's mode decides their
     * types.
     */
    public MenuLongClickListener(int pos, int mode, androidx.recyclerview.widget.RecyclerView.Adapter owner, Object item, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
        this.position = pos;
    }

    /**
     * This form fixes the mode at 3, so the channel menu always receives a ChannelStreamAdapter
     * and a LiveFavHolder.
     */
    public MenuLongClickListener(ChannelStreamAdapter owner, int pos, LiveFavHolder item, LiveStreamGetterSetter extra) {
        this.mode = 3;
        this.owner = owner;
        this.position = pos;
        this.item = item;
        this.extra = extra;
    }
}
