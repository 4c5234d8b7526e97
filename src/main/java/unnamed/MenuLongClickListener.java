/*
 * Handles a long press on a list row by opening an options menu whose content depends on mode,
 * which also fixes the runtime types expected in owner, item and extra. Modes 0 and 1, the
 * non-recent mode 3 branch and the non-loadedAll mode 4 branch inflate the shared menu_streams
 * layout in a 280dp-wide centred Dialog, show or hide its items, and attach click listeners, most
 * of which are given this object and the dialog. The recent mode 3 branch, the loadedAll mode 4
 * branch and the default branch for category -3 build a vertical list of icon-and-label rows in
 * code and show it in an AlertDialog stored on a StreamMenuItem. Mode 2 hands a one-entry option
 * list to CategoryAdapter4.showOptionsDialog. The default branch for other categories toggles a
 * series favourite directly in the database and in the static SeriesAdapter.infoList, without any
 * dialog.
 */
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
import com.galvilix.player.Adapter.EpisodeAdapter;
import com.galvilix.player.Adapter.LiveSkyStreamAdapter;
import com.galvilix.player.Adapter.LiveStreamAdapter;
import com.galvilix.player.Adapter.MenuStreamAppInfoAdapter;
import com.galvilix.player.Adapter.SeriesAdapter;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One instance is bound to one row, and its fields are fixed at construction, so every later press
 * on that row replays the same mode, position, item and extra.
 */
public final class MenuLongClickListener implements View.OnLongClickListener {

    /**
     * Cast to a concrete adapter inside each case: LiveSkyStreamAdapter, EpisodeAdapter,
     * CategoryAdapter4, LiveStreamAdapter, MovieLoader or SeriesAdapter by mode, so a mismatched
     * mode and owner throws ClassCastException on the first press.
     */
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;

    // Selects which adapter's long-click menu is shown
    public final int mode;

    /**
     * Row index captured when the listener was made; modes 3 and default use it to index static
     * lists directly, so it goes stale if those lists change before the press.
     */
    public final int position;

    /**
     * Mode 0 expects a LiveSkyStreamAdapter.DataHolder, mode 1 an EpisodeAdapter.DataHolder and mode 2 a
     * LiveCategoryGetterSetter. Mode 3 expects a LiveStreamAdapter.DataHolder, mode 4 a MovieStreamsGetterSetter,
     * and any other mode a SeriesStreamsGetterSetter.
     */
    public final Object item;

    /**
     * Mode 2 expects a RecordViewHolder here, mode 4 an ItemViewHolder3 and the default branch a
     * SeriesAdapter.DataHolder. Other modes do not read this field.
     */
    public final Object extra;

    @Override
    public final boolean onLongClick(View v) {
        // Every case ends in a return, so nothing falls through; only mode 2 can return false,
        // which leaves the long click unconsumed.
        int mode = this.mode;
        switch (mode) {
            case 0:
                // Mode 0 takes its context from the adapter's mContext, which must be able to host
                // a Dialog.
                LiveSkyStreamAdapter streamAdapter = (LiveSkyStreamAdapter) owner;

                final Dialog dialog = new Dialog(streamAdapter.mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog.setContentView(R.layout.menu_streams);
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // Converts 280dp to pixels for the current screen; at density 2.0 this gives 560
                // pixels. The height stays WRAP_CONTENT, so the dialog grows with the visible
                // items.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, streamAdapter.mContext.getResources().getDisplayMetrics());
                int height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);
                window.setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(true);

                // The favourite icon's visibility on the row decides which of the two favourite
                // items is offered and, on TV, which one takes focus so the remote can reach it.
                if (((LiveSkyStreamAdapter.DataHolder) item).iv_favourite.getVisibility() == View.VISIBLE) {
                    dialog.findViewById(R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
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
                // This block runs after the favourite choice above, so both favourite items end up
                // GONE and only the focus request made there remains.
                dialog.findViewById(R.id.div2).setVisibility(View.GONE);
                dialog.findViewById(R.id.itemRecording).setVisibility(View.GONE);
                dialog.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                dialog.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                dialog.findViewById(R.id.appInfosRecycler).setVisibility(View.GONE);

                // Key handling for mode 0 is given to KeyDismissListener with selector 1; modes 1,
                // 3 and 4 pass 2, 3 and 4.
                dialog.setOnKeyListener(new KeyDismissListener(dialog, 1));

                // The selector argument of MenuItemClickListener picks the action: 0 for the
                // feedback item, 1 for play.
                dialog.findViewById(R.id.itemFeedback).setOnClickListener(new MenuItemClickListener(this, dialog, 0));

                // bgView covers the dialog area outside the menu; clicking it goes to
                // DialogClickListener with selector 7.
                dialog.findViewById(R.id.bgView).setOnClickListener(new DialogClickListener(dialog, 7));

                dialog.findViewById(R.id.itemPlay).setOnClickListener(new MenuItemClickListener(this, dialog, 1));

                // The listeners are all attached before show, so the first key or click already
                // reaches them.
                dialog.show();
                return true;
            case 1:
                // Mode 1 follows the same layout set-up as mode 0, but also exposes the
                // remove-record item.
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) owner;

                final Dialog dialog3 = new Dialog(episodeAdapter.mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                dialog3.setContentView(R.layout.menu_streams);
                Window window3 = dialog3.getWindow();
                window3.setBackgroundDrawableResource(android.R.color.transparent);
                // Same 280dp width conversion as mode 0, using the episode adapter's context.
                int width3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, episodeAdapter.mContext.getResources().getDisplayMetrics());
                int height3 = WindowManager.LayoutParams.WRAP_CONTENT;
                window3.setLayout(width3, height3);
                window3.setGravity(Gravity.CENTER);
                dialog3.setCanceledOnTouchOutside(true);


                // Here too the favourite items are picked from the row's icon visibility and later
                // hidden by the block below.
                if (((EpisodeAdapter.DataHolder) item).iv_favourite.getVisibility() == View.VISIBLE) {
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
                // Unlike mode 0, the remove-record item and its divider div3 are made visible, so
                // episodes can be taken out of the list from this menu.
                dialog3.findViewById(R.id.itemRemoveRw).setVisibility(View.VISIBLE);
                dialog3.findViewById(R.id.div3).setVisibility(View.VISIBLE);

                //Hide Menu Options ---------------//
                dialog3.findViewById(R.id.div1).setVisibility(View.GONE);
                dialog3.findViewById(R.id.div2).setVisibility(View.GONE);
                dialog3.findViewById(R.id.itemRecording).setVisibility(View.GONE);
                dialog3.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                dialog3.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                dialog3.findViewById(R.id.appInfosRecycler).setVisibility(View.GONE);

                // Selector 2 gives episode dialogs their own key handling branch.
                dialog3.setOnKeyListener(new KeyDismissListener(dialog3, 2));

                dialog3.findViewById(R.id.bgView).setOnClickListener(new DialogClickListener(dialog3, 10));

                // DialogClickListener2 selectors: 0 feedback, 1 remove record, 2 play; each gets
                // this listener and the dialog so it can read the row data and close the menu.
                dialog3.findViewById(R.id.itemFeedback).setOnClickListener(new DialogClickListener2(this, dialog3, 0));

                dialog3.findViewById(R.id.itemRemoveRw).setOnClickListener(new DialogClickListener2(this, dialog3, 1));

                dialog3.findViewById(R.id.itemPlay).setOnClickListener(new DialogClickListener2(this, dialog3, 2));


                dialog3.show();
                return true;
            case 2:
                // In mode 2, item is the category and extra must be a RecordViewHolder for the -3
                // case.
                LiveCategoryGetterSetter liveCategory = (LiveCategoryGetterSetter) item;
                // Starts true so that the -3 branch, which does not assign it, returns true.
                boolean moveX = true;
                final int POS = position;
                CategoryAdapter4 categoryAdapter = (CategoryAdapter4) owner;
                // Category id -3 gets a flush-all-records option whose click is handled by
                // EventRowMapper with the row holder, position and category.
                if (liveCategory.getCategory_id() == -3) {
                    CategoryAdapter4.showOptionsDialog(categoryAdapter,
                            liveCategory.getCategory_name(),
                            new int[]{R.drawable.delete_icon2},
                            new String[]{categoryAdapter.activity.getString(R.string.flush_all_records)},
                            new EventRowMapper(this, (RecordViewHolder) extra, POS, liveCategory));
                } else {
                    // Only positive ids get the refresh option. For example, id 5 shows the dialog
                    // and returns true, while id 0 or -1 shows nothing and returns false.
                    moveX = (liveCategory.getCategory_id() > 0);
                    if (moveX) {
                        CategoryAdapter4.showOptionsDialog(categoryAdapter,
                                liveCategory.getCategory_name(),
                                new int[]{R.drawable.refresh_icon2},
                                new String[]{categoryAdapter.activity.getString(R.string.refresh_category)},
                                new MultiTaskCallback(7, this, liveCategory)::onTabResult);
                    }
                }
                // Returning false lets the platform treat the press as unhandled for ids with no
                // menu.
                return moveX;
            case 3:
                // Mode 3 requires the adapter's context to be a ChannelLiveActivity; the cast on
                // the next line throws otherwise.
                LiveStreamAdapter channelStreamAdapter = (LiveStreamAdapter) owner;
                ChannelLiveActivity channelActivity = (ChannelLiveActivity) channelStreamAdapter.mContext;
                final int pos4 = position;
                // Rows in the recent-watch list get a two-entry custom list; all other rows get
                // the full menu_streams dialog.
                if (channelStreamAdapter.isRecentWatch) {
                    // Reads the static LiveStreamAdapter.infoList at the captured position. The
                    // list must still hold that index when the menu opens.
                    String streamName4 = LiveStreamAdapter.infoList.get(pos4).getName();
                    // Labels and icons are parallel arrays; entry 0 is jump to category and entry
                    // 1 is delete record.
                    String[] menuItems4 = new String[]{
                        channelActivity.getString(R.string.jump_to_category),
                        channelActivity.getString(R.string.delete_record)};
                    int[] menuIcons4 = new int[]{
                        R.drawable.series_icon,
                        R.drawable.delete_icon2};
                    // A single StreamMenuItem serves every row. ActionClickListener2 passes the row
                    // index, so each index must match the order of menuItems4 and menuIcons4.
                    StreamMenuItem jumpListener4 = new StreamMenuItem(pos4, this, LiveStreamAdapter.infoList.get(pos4));
                    // Rows are built in code with the activity as context, so the theme lookups
                    // below resolve against the activity theme.
                    Context ctx4 = channelActivity;
                    LinearLayout root4 = new LinearLayout(ctx4);
                    root4.setOrientation(LinearLayout.VERTICAL);
                    // Outer padding of 4dp left and right and 8dp top and bottom, converted by dp
                    // for this display.
                    root4.setPadding(dp(ctx4, 4), dp(ctx4, 8), dp(ctx4, 4), dp(ctx4, 8));
                    // One row is added per label, so the loop index is also the option index
                    // passed to ActionClickListener2.
                    for (int i4 = 0; i4 < menuItems4.length; i4++) {
                        LinearLayout row4 = new LinearLayout(ctx4);
                        row4.setOrientation(LinearLayout.HORIZONTAL);
                        row4.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        row4.setPadding(dp(ctx4, 24), dp(ctx4, 14), dp(ctx4, 24), dp(ctx4, 14));
                        TypedValue tv4 = new TypedValue();
                        // Resolving selectableItemBackground gives each row the theme's press and
                        // focus feedback, which matters for keyboard or remote navigation since
                        // rows are made focusable.
                        ctx4.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv4, true);
                        row4.setBackgroundResource(tv4.resourceId);
                        row4.setClickable(true);
                        row4.setFocusable(true);
                        ImageView icon4 = new ImageView(ctx4);
                        icon4.setImageResource(menuIcons4[i4]);
                        icon4.setColorFilter(ColorUtils.getColor(ctx4, R.color.white));
                        // The icon is a fixed 22dp square with a 16dp end margin before the label.
                        LinearLayout.LayoutParams iconLp4 = new LinearLayout.LayoutParams(dp(ctx4, 22), dp(ctx4, 22));
                        iconLp4.setMarginEnd(dp(ctx4, 16));
                        icon4.setLayoutParams(iconLp4);
                        row4.addView(icon4);
                        TextView label4 = new TextView(ctx4);
                        label4.setText(menuItems4[i4]);
                        label4.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15);
                        label4.setTextColor(ColorUtils.getColor(ctx4, R.color.white));
                        row4.addView(label4);
                        root4.addView(row4);
                        // Copied into a final local so the loop index can be passed to the
                        // listener.
                        final int idx4 = i4;
                        // The last argument of ActionClickListener2 names the kind of owner: 2 for
                        // LiveStreamAdapter, 4 for MovieLoader and 7 for SeriesAdapter.
                        row4.setOnClickListener(new ActionClickListener2(channelStreamAdapter, jumpListener4, idx4, 2));
                    }
                    // The dialog is stored on the menu item, so a row click can close it from inside
                    // ActionClickListener2.
                    jumpListener4.dialog = new androidx.appcompat.app.AlertDialog.Builder(ctx4, R.style.DarkAlertDialog).setTitle(streamName4).setView(root4).create();
                    // Shown only after the dialog is stored on jumpListener4, so a row click can
                    // always reach it.
                    jumpListener4.dialog.show();
                } else {
                    ChannelLiveActivity activity = channelActivity;

                    // A new DatabaseHelper is created per press; its queryExternalPlayers result
                    // feeds the recycler of the dialog built below.
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                    ArrayList epgList = databaseHelper.queryExternalPlayers();
                    String username = AppPrefs.getInstance(channelActivity).prefs.getString("username", "");
                    String password = AppPrefs.getInstance(channelActivity).prefs.getString("password", "");
                    // Server URL comes from AppSettings and the credentials and StreamFormat from
                    // AppPrefs, all read fresh on each press.
                    String serverUrl = AppSettings.Companion.getInstance(channelActivity).getServerUrl();
                    String streamFormat = AppPrefs.getInstance(channelActivity).prefs.getString("StreamFormat", "");
                    // For server S, user u, password p and stream id 42, the m3u8 format gives
                    // S/live/u/p/42.m3u8. The native branch and every other format give S/u/p/42.
                    if (streamFormat.equals("native")) {
                        // The URL is written onto the adapter's videoUrl field, where the menu's
                        // play and player actions can pick it up.
                        channelStreamAdapter.videoUrl = serverUrl + "/" + username + "/" + password + "/" + LiveStreamAdapter.infoList.get(pos4).getStream_id();
                    } else if (streamFormat.equals(".m3u8")) {
                        channelStreamAdapter.videoUrl = serverUrl + "/live/" + username + "/" + password + "/" + LiveStreamAdapter.infoList.get(pos4).getStream_id() + ".m3u8";
                    } else {
                        channelStreamAdapter.videoUrl = serverUrl + "/" + username + "/" + password + "/" + LiveStreamAdapter.infoList.get(pos4).getStream_id();
                    }
                    ChannelLiveActivity adapterActivity = channelActivity;

                    // The stream id is read again from the static list at the same position to
                    // give the player adapter its stream.
                    int stream_id4 = LiveStreamAdapter.infoList.get(pos4).getStream_id();
                    // The external players' list; its static infoList is replaced for every
                    // instance, and no row is selected yet.
                    MenuStreamAppInfoAdapter channelEpgAdapter4 = new MenuStreamAppInfoAdapter(adapterActivity, epgList, stream_id4);

                    // Same 280dp centred, transparent-background dialog as the other menu_streams
                    // modes.
                    final Dialog dialog4 = new Dialog(channelActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    dialog4.setContentView(R.layout.menu_streams);
                    Window window4 = dialog4.getWindow();
                    window4.setBackgroundDrawableResource(android.R.color.transparent);
                    int width4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, channelActivity.getResources().getDisplayMetrics());
                    int height4 = WindowManager.LayoutParams.WRAP_CONTENT;
                    window4.setLayout(width4, height4);
                    window4.setGravity(Gravity.CENTER);
                    dialog4.setCanceledOnTouchOutside(true);

                    // On TV the play item becomes focusable in touch mode so the requestFocus
                    // below can land on it.
                    if (AppState.isRunningOnTv) {
                        dialog4.findViewById(R.id.itemPlay).setFocusableInTouchMode(true);
                    }

                    // The assign-EPG item and its divider are shown only in this mode.
                    dialog4.findViewById(R.id.itemAssignEpg).setVisibility(View.VISIBLE);
                    dialog4.findViewById(R.id.div4).setVisibility(View.VISIBLE);
                    dialog4.findViewById(R.id.itemPlay).requestFocus();

                    // The external players list appears inside the menu through appInfosRecycler,
                    // which the other menu_streams modes hide.
                    RecyclerView recyclerView4 = dialog4.findViewById(R.id.appInfosRecycler);
                    recyclerView4.setAdapter(channelEpgAdapter4);

                    // Chooses add or remove favourite from the row holder's icon; on this path
                    // neither is hidden afterwards.
                    if (((LiveStreamAdapter.DataHolder) item).iv_favourite.getVisibility() == View.VISIBLE) {
                        dialog4.findViewById(R.id.itemRemoveFav).setVisibility(View.VISIBLE);
                        dialog4.findViewById(R.id.itemAddFav).setVisibility(View.GONE);
                    } else {
                        dialog4.findViewById(R.id.itemAddFav).setVisibility(View.VISIBLE);
                        dialog4.findViewById(R.id.itemRemoveFav).setVisibility(View.GONE);
                    }

                    // This check reads the same flag as the outer branch, which already sent
                    // recent-watch rows elsewhere.
                    if (channelStreamAdapter.isRecentWatch) {
                        dialog4.findViewById(R.id.itemRemoveRw).setVisibility(View.VISIBLE);
                        dialog4.findViewById(R.id.div3).setVisibility(View.VISIBLE);
                    }
                    // Selector 3 gives the channel dialog its own key handling.
                    dialog4.setOnKeyListener(new KeyDismissListener(dialog4, 3));

                    dialog4.findViewById(R.id.bgView).setOnClickListener(new DialogClickListener(dialog4, 16));

                    // ChannelActionClickListener selectors: 0 feedback, 1 remove record, 2 assign
                    // EPG, 3 play, 4 recording.
                    dialog4.findViewById(R.id.itemFeedback).setOnClickListener(new ChannelActionClickListener(this, dialog4, 0));

                    dialog4.findViewById(R.id.itemRemoveRw).setOnClickListener(new ChannelActionClickListener(this, dialog4, 1));

                    dialog4.findViewById(R.id.itemAssignEpg).setOnClickListener(new ChannelActionClickListener(this, dialog4, 2));

                    dialog4.findViewById(R.id.itemPlay).setOnClickListener(new ChannelActionClickListener(this, dialog4, 3));

                    // Favourite listeners also receive the username read above; selector 0 adds
                    // and 1 removes.
                    dialog4.findViewById(R.id.itemAddFav).setOnClickListener(new FavouriteClickListener(this, dialog4, username, 0));

                    dialog4.findViewById(R.id.itemRemoveFav).setOnClickListener(new FavouriteClickListener(this, dialog4, username, 1));

                    dialog4.findViewById(R.id.itemRecording).setOnClickListener(new ChannelActionClickListener(this, dialog4, 4));

                    dialog4.show();
                }
                return true;
            case 4:
                // Mode 4 reads its context from the MovieLoader's activity and needs extra to be
                // an ItemViewHolder3 on the dialog branch.
                MovieLoader movieLoader = (MovieLoader) owner;
                MovieStreamsGetterSetter movieGS = (MovieStreamsGetterSetter) item;
                Context mCtx = movieLoader.activity;
                int pos5 = position;
                // When loadedAll is set the movie gets the three-entry custom list; otherwise the
                // full menu_streams dialog.
                if (movieLoader.loadedAll) {
                    String streamName5 = movieGS.getName();
                    // Entry 0 continues watching, 1 jumps to the category, 2 deletes the record,
                    // matching the icon array below.
                    String[] menuItems5 = new String[]{
                        mCtx.getString(R.string.continue_watch),
                        mCtx.getString(R.string.jump_to_category),
                        mCtx.getString(R.string.delete_record)};
                    int[] menuIcons5 = new int[]{
                        R.drawable.ic_play_arrow_24dp,
                        R.drawable.series_icon,
                        R.drawable.delete_icon2};
                    // This StreamMenuItem overload takes the listener first and then the position,
                    // unlike the channel and series branches.
                    StreamMenuItem listener5 = new StreamMenuItem(this, pos5, movieGS);
                    LinearLayout root5 = new LinearLayout(mCtx);
                    root5.setOrientation(LinearLayout.VERTICAL);
                    // Sizes here come from MovieLoader.dpToPx rather than the local dp helper.
                    root5.setPadding(movieLoader.dpToPx(4), movieLoader.dpToPx(8), movieLoader.dpToPx(4), movieLoader.dpToPx(8));
                    for (int i5 = 0; i5 < menuItems5.length; i5++) {
                        LinearLayout row5 = new LinearLayout(mCtx);
                        row5.setOrientation(LinearLayout.HORIZONTAL);
                        row5.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        row5.setPadding(movieLoader.dpToPx(24), movieLoader.dpToPx(14), movieLoader.dpToPx(24), movieLoader.dpToPx(14));
                        TypedValue tv5 = new TypedValue();
                        mCtx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv5, true);
                        row5.setBackgroundResource(tv5.resourceId);
                        row5.setClickable(true);
                        row5.setFocusable(true);
                        ImageView icon5 = new ImageView(mCtx);
                        icon5.setImageResource(menuIcons5[i5]);
                        icon5.setColorFilter(ColorUtils.getColor(mCtx, R.color.white));
                        LinearLayout.LayoutParams iconLp5 = new LinearLayout.LayoutParams(movieLoader.dpToPx(22), movieLoader.dpToPx(22));
                        iconLp5.setMarginEnd(movieLoader.dpToPx(16));
                        icon5.setLayoutParams(iconLp5);
                        row5.addView(icon5);
                        TextView label5 = new TextView(mCtx);
                        label5.setText(menuItems5[i5]);
                        label5.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15);
                        label5.setTextColor(ColorUtils.getColor(mCtx, R.color.white));
                        row5.addView(label5);
                        root5.addView(row5);
                        final int idx5 = i5;
                        // Kind 4 tells ActionClickListener2 that its owner is a MovieLoader.
                        row5.setOnClickListener(new ActionClickListener2(movieLoader, listener5, idx5, 4));
                    }
                    // Stored on listener5 before show, so row clicks can close it.
                    listener5.dialog = new androidx.appcompat.app.AlertDialog.Builder(mCtx, R.style.DarkAlertDialog).setTitle(streamName5).setView(root5).create();
                    listener5.dialog.show();
                } else {
                    // Movie dialog uses the same 280dp centred layout set-up as the other
                    // menu_streams modes.
                    final Dialog dialog5 = new Dialog(mCtx, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    dialog5.setContentView(R.layout.menu_streams);
                    Window window5 = dialog5.getWindow();
                    window5.setBackgroundDrawableResource(android.R.color.transparent);
                    int width5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, mCtx.getResources().getDisplayMetrics());
                    int height5 = WindowManager.LayoutParams.WRAP_CONTENT;
                    window5.setLayout(width5, height5);
                    window5.setGravity(Gravity.CENTER);
                    dialog5.setCanceledOnTouchOutside(true);

                    // The favourite icon is read from the ItemViewHolder3 in extra rather than
                    // from item.
                    if (((ItemViewHolder3) extra).favouriteIcon.getVisibility() == View.VISIBLE) {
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
                    // Play and recording are hidden, but unlike mode 0 the favourite items stay as
                    // chosen above.
                    dialog5.findViewById(R.id.itemPlay).setVisibility(View.GONE);
                    dialog5.findViewById(R.id.itemRecording).setVisibility(View.GONE);
                    dialog5.findViewById(R.id.appInfosRecycler).setVisibility(View.GONE);

                    // Selector 4 picks movie-specific key handling, and the bgView listener below
                    // uses 4 as well.
                    dialog5.setOnKeyListener(new KeyDismissListener(dialog5, 4));

                    dialog5.findViewById(R.id.bgView).setOnClickListener(new DialogClickListener(dialog5, 4));

                    // The feedback item gets PasswordToggleListener with selector 1 and the movie
                    // entry.
                    dialog5.findViewById(R.id.itemFeedback).setOnClickListener(new PasswordToggleListener(this, dialog5, 1, movieGS));

                    // Remove-record is handled with the movie and its position so the listener can
                    // drop the right entry.
                    dialog5.findViewById(R.id.itemRemoveRw).setOnClickListener(new DialogClickListener4(this, dialog5, movieGS, pos5));

                    // Both favourite listeners get the holder so they can update the row's icon
                    // after changing the database.
                    dialog5.findViewById(R.id.itemAddFav).setOnClickListener(new AddFavouriteListener(this, dialog5, movieGS, (ItemViewHolder3) extra));

                    // Remove also gets the position, which add does not.
                    dialog5.findViewById(R.id.itemRemoveFav).setOnClickListener(new FavoriteRemoveClickListener(this, dialog5, movieGS, (ItemViewHolder3) extra, position));

                    dialog5.show();
                }
                return true;
            default:
                // In the default mode item must be a SeriesStreamsGetterSetter; its category id
                // selects between a menu and a direct favourite toggle.
                final SeriesStreamsGetterSetter seriesStreamsGetterSetter = (SeriesStreamsGetterSetter) item;

                // The owner is a SeriesAdapter, whose context, username, quantityChange and isFavs
                // are used below.
                SeriesAdapter seasonViewHolder = (SeriesAdapter) owner;

                int adapterPosition = position;
                // Category -3 gets the three-entry list; any other category toggles the favourite
                // with no dialog.
                if (seriesStreamsGetterSetter.getCategory_id() == -3) {
                    String streamName = seriesStreamsGetterSetter.getName();
                    // Entries are watch now, jump to series and delete record, in the same order
                    // as menuIcons.
                    String[] menuItems = new String[]{
                            seasonViewHolder.mContext.getString(R.string.movie_watch_now),
                            seasonViewHolder.mContext.getString(R.string.jump_to_series),
                            seasonViewHolder.mContext.getString(R.string.delete_record)};
                    int[] menuIcons = new int[]{
                            R.drawable.ic_play_arrow_24dp,
                            R.drawable.series_icon,
                            R.drawable.delete_icon2};
                    // This StreamMenuItem overload takes the position first. The movie
                    // branch uses the one that takes the listener first.
                    StreamMenuItem listener = new StreamMenuItem(adapterPosition, this, seriesStreamsGetterSetter);
                    // mCtx is the local declared in the mode 4 case; Java switch cases share one
                    // scope, so this branch assigns it before use.
                    mCtx = seasonViewHolder.mContext;

                    LinearLayout root = new LinearLayout(mCtx);
                    root.setOrientation(LinearLayout.VERTICAL);
                    // Padding of 4dp sides and 8dp top and bottom; at density 3 that is 12 and 24
                    // pixels.
                    root.setPadding(dp(mCtx, 4), dp(mCtx, 8), dp(mCtx, 4), dp(mCtx, 8));

                    for (int I = 0; I < menuItems.length; I++) {
                        LinearLayout row = new LinearLayout(mCtx);
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        row.setPadding(dp(mCtx, 24), dp(mCtx, 14), dp(mCtx, 24), dp(mCtx, 14));

                        TypedValue tv = new TypedValue();
                        mCtx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
                        row.setBackgroundResource(tv.resourceId);
                        row.setClickable(true);
                        row.setFocusable(true);

                        ImageView icon = new ImageView(mCtx);
                        icon.setImageResource(menuIcons[I]);
                        icon.setColorFilter(ColorUtils.getColor(mCtx, R.color.white));
                        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(mCtx, 22), dp(mCtx, 22));
                        iconLp.setMarginEnd(dp(mCtx, 16));
                        icon.setLayoutParams(iconLp);
                        row.addView(icon);

                        TextView label = new TextView(mCtx);
                        label.setText(menuItems[I]);
                        label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15);
                        label.setTextColor(ColorUtils.getColor(mCtx, R.color.white));
                        row.addView(label);

                        root.addView(row);

                        final int idx = I;
                        // Kind 7 tells ActionClickListener2 that its owner is a SeriesAdapter.
                        row.setOnClickListener(new ActionClickListener2(seasonViewHolder, listener, idx, 7));
                    }

                    // Stored on the shared listener before show, so the clicked row can close the
                    // dialog.
                    listener.dialog = new androidx.appcompat.app.AlertDialog.Builder(mCtx, R.style.DarkAlertDialog).setTitle(streamName).setView(root).create();
                    listener.dialog.show();
                } else {

                    // Every step reads the static SeriesAdapter.infoList at the captured
                    // position, so the index has to be valid when the long click happens.
                    if (((SeriesAdapter.DataHolder) extra).iv_favourite.getVisibility() == View.VISIBLE) {
                        // Removal is keyed by series id and the adapter's username, so favourites
                        // are kept per user.
                        new DatabaseHelper(seasonViewHolder.mContext).deleteSeriesFavorite(SeriesAdapter.infoList.get(adapterPosition).getSeries_id(), seasonViewHolder.username);
                        Toast.makeText(seasonViewHolder.mContext, seasonViewHolder.mContext.getString(R.string.msg_removed_from_favorites), Toast.LENGTH_SHORT).show();
                        ((SeriesAdapter.DataHolder) extra).iv_favourite.setVisibility(View.GONE);
                        // The cached entry's fave flag is cleared so later binds of this row match
                        // the database.
                        SeriesAdapter.infoList.get(adapterPosition).setFave(false);
                        // quantityChange is told the series id and false, so the surrounding
                        // screen can adjust its favourite count.
                        seasonViewHolder.quantityChange.onAddFave(SeriesAdapter.infoList.get(adapterPosition).getSeries_id(), false);

                        // In the favourites list the entry is dropped at once
                        if (seasonViewHolder.isFavs) {
                            // In the favourites list the entry is dropped from the static list by
                            // index, which moves every later entry down by one.
                            SeriesAdapter.infoList.remove(adapterPosition);
                        }

                    } else {
                        // A new SeriesStreamsGetterSetter is built field by field from the cached
                        // entry, with the adapter's username in place of any stored owner, and
                        // saved as a favourite.
                        new DatabaseHelper(seasonViewHolder.mContext).addSeriesFavorite(
                                new SeriesStreamsGetterSetter(
                                        SeriesAdapter.infoList.get(adapterPosition).getNum(),
                                        SeriesAdapter.infoList.get(adapterPosition).getName(),
                                        SeriesAdapter.infoList.get(adapterPosition).getSeries_id(),
                                        SeriesAdapter.infoList.get(adapterPosition).getCover(),
                                        SeriesAdapter.infoList.get(adapterPosition).getPlot(),
                                        SeriesAdapter.infoList.get(adapterPosition).getCast(),
                                        seasonViewHolder.username,
                                        SeriesAdapter.infoList.get(adapterPosition).getGenre(),
                                        SeriesAdapter.infoList.get(adapterPosition).getReleaseDate(),
                                        SeriesAdapter.infoList.get(adapterPosition).getLast_modified(),
                                        SeriesAdapter.infoList.get(adapterPosition).getRating(),
                                        SeriesAdapter.infoList.get(adapterPosition).getRating_5based(),
                                        SeriesAdapter.infoList.get(adapterPosition).getBackdrop_path(),
                                        SeriesAdapter.infoList.get(adapterPosition).getYoutube_trailer(),
                                        SeriesAdapter.infoList.get(adapterPosition).getEpisode_run_time(),
                                        SeriesAdapter.infoList.get(adapterPosition).getCategory_id()), seasonViewHolder.username);
                        ((SeriesStreamsGetterSetter) SeriesAdapter.infoList.get(adapterPosition)).setFave(true);
                        // quantityChange receives the series id and true after the database write
                        // and flag update.
                        seasonViewHolder.quantityChange.onAddFave(SeriesAdapter.infoList.get(adapterPosition).getSeries_id(), true);

                        // The icon is shown after the toast, so the row reflects the new state
                        // without a rebind.
                        Toast.makeText(seasonViewHolder.mContext, seasonViewHolder.mContext.getString(R.string.msg_added_to_favorites), Toast.LENGTH_SHORT).show();
                        ((SeriesAdapter.DataHolder) extra).iv_favourite.setVisibility(View.VISIBLE);
                    }
                }
                return true;
        }
    }

    /**
     * Stores the ViewHolder as extra, which fits modes 2, 4 and default; item must be Serializable
     * here.
     */
    public MenuLongClickListener(int pos, int mode, androidx.recyclerview.widget.RecyclerView.Adapter owner, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Serializable item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.position = pos;
        this.extra = holder;
    }

    /**
     * General form taking any item and extra, so the caller must match both to the mode.
     */
    public MenuLongClickListener(int pos, int mode, androidx.recyclerview.widget.RecyclerView.Adapter owner, Object item, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
        this.position = pos;
    }

    /**
     * This form fixes the mode at 3, so the channel menu always receives a LiveStreamAdapter
     * and its row holder.
     */
    public MenuLongClickListener(LiveStreamAdapter owner, int pos, LiveStreamAdapter.DataHolder item, LiveStreamGetterSetter extra) {
        this.mode = 3;
        this.owner = owner;
        this.position = pos;
        this.item = item;
        this.extra = extra;
    }

    /** dp to pixels on the given context's display, for the option dialogs' rows. */
    private static int dp(Context context, int dp) {
        // Converts dp to pixels with the context's display metrics and truncates; 22dp at density
        // 1.5 gives 33 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
