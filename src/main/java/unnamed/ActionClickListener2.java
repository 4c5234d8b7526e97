package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.audiofx.LoudnessEnhancer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.MovieDetailActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.GetterSetter.LiveCategoryGetterSetter;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.GetterSetter.SeasonGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;

/**
 * One shared click listener; actionType picks how owner and data are cast and what happens on
 * click.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    // Selects which owner/data pair this listener handles in onClick
    public final int actionType;
    public final Object owner;
    public final Object data;
    public final int position;

    /**
     * Season rows always use action 6, with data a SeasonGetterSetter.
     */
    public ActionClickListener2(com.galvilix.player.Adapter.SeasonAdapter owner, int position, SeasonGetterSetter data) {
        this.actionType = 6;
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    /**
     * type must match the owner and data types expected by that case in onClick, or the casts
     * throw.
     */
    public ActionClickListener2(Object owner, Object data, int position, int type) {
        this.actionType = type;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // For cases 2, 4 and 7 the position is the chosen menu option, not a list index.
        int i = this.position;
        Object data = this.data;
        Object o = this.owner;
        switch (this.actionType) {
            case 0:
                ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) o;
                OptionListener adapter = (OptionListener) data;
                // Menu is rebuilt and repositioned after the option applies, so it shows the new
                // state.
                adapter.onOptionSelected(i);
                channelLiveActivity.showSettingsMainMenu();
                channelLiveActivity.repositionSettingsPopup();
                return;
            case 1:
                CategoryAdapter4 sliderInflaterListener = (CategoryAdapter4) o;
                ValueAcceptor inflaterResult = (ValueAcceptor) data;
                inflaterResult.accept(i);
                androidx.appcompat.app.AlertDialog sliderDialog = sliderInflaterListener.optionsDialog;
                if (sliderDialog != null) {
                    sliderDialog.dismiss();
                    return;
                }
                return;
            case 2:
                FocusManager categoryStreamFocusManager = (FocusManager) o;
                ImageLoadCallback streamData = (ImageLoadCallback) data;
                // The item's own list adapter is reached through the long-click listener that
                // opened the menu.
                FocusManager focusManager = (FocusManager) ((MenuLongClickListener) streamData.listener).owner;
                int streamIndex = streamData.position;
                // Option 0 jumps to the stream's category, option 1 deletes it from recent
                // watches.
                if (i == 0) {
                    ChannelLiveActivity context = focusManager.channelActivity;
                    int num = ((LiveStreamGetterSetter) FocusManager.items.get(streamIndex)).getCategory_id();
                    int index = 0;
                    // Linear search for the category id; if none matches no category is
                    // highlighted but channels still load.
                    while (true) {
                        if (index >= context.categories.size()) {
                            break;
                        } else if (((LiveCategoryGetterSetter) context.categories.get(index)).getCategory_id() != num) {
                            index++;
                        } else {
                            CategoryAdapter4 channelCategoryAdapter = context.categoryAdapter;
                            channelCategoryAdapter.selectedPosition = index;
                            channelCategoryAdapter.notifyDataSetChanged();
                            ((RecyclerView) context.categoryRecycler).scrollToPosition(index);
                            break;
                        }
                    }
                    // Stream index restarts at 0 for the newly loaded category.
                    context.currentStreamIndex = 0;
                    context.channelLoader.setVisibility(View.VISIBLE);
                    context.loadChannels(num);
                } else if (i == 1) {
                    DatabaseHelper databaseHelper = new DatabaseHelper(focusManager.context);
                    int id = ((LiveStreamGetterSetter) FocusManager.items.get(streamIndex)).getStream_id();
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    readableDatabase.execSQL(String.format(AppUtils.concatPrefixInt(id, "DELETE  FROM live_recent_watch Where stream_id=")));
                    Toast.makeText(focusManager.context, focusManager.context.getString(R.string.msg_record_deleted), Toast.LENGTH_SHORT).show();
                    ((LiveStreamGetterSetter) FocusManager.items.get(streamIndex)).getStream_id();

                    ChannelLiveActivity context3 = focusManager.channelActivity;
                    // Size check keeps removal from throwing when the list is already shorter than
                    // the index.
                    if (context3.streams.size() > streamIndex) {
                        context3.streams.remove(streamIndex);
                    }
                    context3.categoryAdapter.notifyDataSetChanged();
                    focusManager.notifyDataSetChanged();
                }
                // Dialog is dismissed after any option, including unknown ones.
                MediaOwner dialogFocusManager = categoryStreamFocusManager.dialog;
                if (dialogFocusManager != null) {
                    dialogFocusManager.dismiss();
                    return;
                }
                return;
            case 3:
                CategoryAdapter categoryAdapter = (CategoryAdapter) o;
                OptionSelectListener categoryHolderListener = (OptionSelectListener) data;
                categoryHolderListener.onOptionSelected(i);
                androidx.appcompat.app.AlertDialog categoryDialog = categoryAdapter.alertDialog;
                if (categoryDialog != null) {
                    categoryDialog.dismiss();
                    return;
                }
                return;
            case 4:
                MovieLoader movieStreamAdapter = (MovieLoader) o;
                StreamMenuItem menuItem = (StreamMenuItem) data;
                MovieLoader movieLoader = (MovieLoader) ((MenuLongClickListener) menuItem.listener).owner;
                MovieStreamsGetterSetter movie = (MovieStreamsGetterSetter) menuItem.item;
                int itemPosition = menuItem.position;
                // Option 0 opens details, 1 jumps to the category, 2 deletes from recent watches.
                if (i == 0) {
                    Intent intent = new Intent(movieLoader.activity, MovieDetailActivity.class);
                    intent.putExtra("position", itemPosition);
                    intent.putExtra("streamID", movie.getStream_id());
                    movieLoader.activity.startActivity(intent);
                } else if (i == 1) {
                    MovieStreamActivity movieStreamActivity = movieLoader.callerActivity;
                    int catId = movie.getCategory_id();
                    int index = 0;
                    // Same category search as case 2; with no match only the load runs.
                    while (true) {
                        if (index >= movieStreamActivity.categories.size()) {
                            break;
                        } else if (((MovieCategoryGetterSetter) movieStreamActivity.categories.get(index)).getCategory_id() != catId) {
                            index++;
                        } else {
                            CategoryAdapter movieCategoryAdapter = movieStreamActivity.categoryAdapter;
                            movieCategoryAdapter.selectedPosition = index;
                            movieCategoryAdapter.notifyDataSetChanged();
                            movieStreamActivity.categoryRcv.scrollToPosition(index);
                            break;
                        }
                    }
                    // Category id is stored before loading so the activity knows which category is
                    // current.
                    movieStreamActivity.currentCategoryId = catId;
                    movieStreamActivity.loader.setVisibility(View.VISIBLE);
                    movieStreamActivity.loadCategoryWithFilters(catId);
                } else if (i == 2) {
                    int streamId = movie.getStream_id();
                    DatabaseHelper databaseHelper = new DatabaseHelper(movieLoader.activity);
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    readableDatabase.execSQL(String.format(AppUtils.concatPrefixInt(streamId, "DELETE  FROM movie_recent_watch Where stream_id=")));

                    MovieStreamActivity activity = movieLoader.activity;
                    Toast.makeText(activity, activity.getString(R.string.msg_record_deleted), Toast.LENGTH_SHORT).show();

                    MovieStreamActivity movieStreamActivity2 = movieLoader.callerActivity;
                    // Guarded removal: nothing is removed when the index is past the list end.
                    if (movieStreamActivity2.allMovieStreamsList.size() > itemPosition) {
                        movieStreamActivity2.allMovieStreamsList.remove(itemPosition);
                    }
                    movieStreamActivity2.categoryAdapter.notifyDataSetChanged();
                    MovieLoader.removeAt(movieLoader, itemPosition);
                    // When the last item is removed an empty-state message replaces the list.
                    if (movieLoader.getItemCount() == 0) {
                        TextView textView = (TextView) activity.findViewById(R.id.tv_noStream);
                        textView.setText(activity.getString(R.string.no_record_found));
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                MediaOwner movieDialog = movieStreamAdapter.pendingLoader;
                if (movieDialog != null) {
                    movieDialog.dismiss();
                    return;
                }
                return;
            case 5:
                LoudnessEnhancer listener = PlayerActivity.loudnessEnhancer;
                PlayerActivity optionsListener = (PlayerActivity) o;
                OptionListener optionListener = (OptionListener) data;
                optionListener.onOptionSelected(i);
                optionsListener.showSettingsMenu();
                optionsListener.repositionSettingsPopup();
                return;
            case 6:
                com.galvilix.player.Adapter.SeasonAdapter seasonActivity = (com.galvilix.player.Adapter.SeasonAdapter) o;
                int previous = seasonActivity.prevPosition;
                // Selecting the already selected season does nothing.
                if (previous != i) {
                    seasonActivity.prevPosition = i;
                    // -1 means no earlier selection, so there is no old row to redraw.
                    if (previous != -1) {
                        seasonActivity.notifyItemChanged(previous);
                    }
                    seasonActivity.notifyItemChanged(i);
                    // Season is stored before the reload so the reload uses the new season.
                    int season = ((SeasonGetterSetter) data).getSeason();
                    // The season row's view belongs to the season screen.
                    SeasonActivity activity2 = (SeasonActivity) view.getContext();
                    activity2.seasaonId = season;
                    String username = activity2.username;
                    String password = activity2.password;
                    activity2.reloadSeriesInfo(username, activity2.seriesId, password);
                    return;
                }
                return;
            case 7:
                SeasonHolder series = (SeasonHolder) o;
                StreamMenuItem episodeAdapter = (StreamMenuItem) data;
                SeasonHolder seasonHolder = (SeasonHolder) ((MenuLongClickListener) episodeAdapter.listener).owner;
                SeriesStreamsGetterSetter value = (SeriesStreamsGetterSetter) episodeAdapter.item;
                int position2 = episodeAdapter.position;
                // Option 0 plays the episode, 1 opens its series, 2 deletes it from the episode
                // table.
                if (i == 0) {
                    Intent intent2 = new Intent(seasonHolder.activity, PlayerActivity.class);
                    intent2.putExtra("id", value.getNum());
                    intent2.putExtra("isLive", false);
                    intent2.putExtra("name", value.getName());
                    intent2.putExtra("type", "series");
                    intent2.putExtra("LiveCheck", "Nothing");
                    intent2.putExtra("position", position2);
                    seasonHolder.activity.startActivity(intent2);
                } else if (i == 1) {
                    Intent intent3 = new Intent(seasonHolder.activity, SeasonActivity.class);
                    intent3.putExtra("seriesID", value.getSeries_id());
                    intent3.putExtra("catId", value.getCategory_id());
                    intent3.putExtra("name", value.getName());
                    intent3.putExtra("cover", value.getCover());
                    seasonHolder.activity.startActivity(intent3);
                } else if (i == 2) {
                    DatabaseHelper databaseHelper = new DatabaseHelper(seasonHolder.activity);
                    int streamId2 = value.getNum();
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    readableDatabase.execSQL(String.format(AppUtils.concatPrefixInt(streamId2, "DELETE  FROM Episode_Table Where EpisodeID=")));

                    // Unlike the other deletes this removal is not bounds-checked, so a stale
                    // position throws.
                    SeasonHolder.items.remove(position2);
                    seasonHolder.notifyDataSetChanged();
                    int seriesId = value.getSeries_id();
                    // Series record is updated after the episode is gone.
                    seasonHolder.seriesHelper.updateSeries(seriesId, false);

                    SeriesCategoryActivity activity2 = seasonHolder.activity;
                    Toast.makeText(activity2, activity2.getString(R.string.msg_record_deleted), Toast.LENGTH_SHORT).show();
                    // Empty list shows the no-records message.
                    if (SeasonHolder.items.isEmpty()) {
                        TextView textView2 = (TextView) activity2.findViewById(R.id.tv_noStream);
                        textView2.setText(activity2.getString(R.string.no_record_found));
                        textView2.setVisibility(View.VISIBLE);
                    }
                }
                MediaOwner seriesDialog = series.dialog;
                if (seriesDialog != null) {
                    seriesDialog.dismiss();
                    return;
                }
                return;
            default:
                // Any type other than 0 to 7 falls here.
                CategoryAdapter2 categoryAdapter2 = (CategoryAdapter2) o;
                OptionSelectListener listener3 = (OptionSelectListener) data;
                listener3.onOptionSelected(i);
                androidx.appcompat.app.AlertDialog categoryDialog2 = categoryAdapter2.dialog;
                if (categoryDialog2 != null) {
                    categoryDialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
