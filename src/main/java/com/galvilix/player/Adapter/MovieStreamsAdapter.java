/*
 * Shows movie streams as cards with a poster, name, rating, favourite star and watch progress, and
 * lets the user open a movie, search by name, filter by genre and actor, and change favourites or
 * recent-watch entries from a long-press menu. Two lists drive it. contactListFiltered holds the
 * list last handed in through the constructor or setInfoList. The static infoList is the list that
 * is actually bound, and filterItems, resetFilters and the name Filter each replace it. Favourite
 * and recent-watch changes are written to Database and then reported to the host through
 * QuantityChange, so the host can update its own state.
 */
package com.galvilix.player.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvilix.player.Activities.MovieDetailActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.TmdbManager;
import com.galvilix.player.utility.WatchProgressManager;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderEffectBlur;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;
import unnamed.AppPrefs;

public class MovieStreamsAdapter extends RecyclerView.Adapter<MovieStreamsAdapter.DataHolder> implements Filterable {

    /**
     * Static, so every instance of this adapter reads and replaces the same list;
     * onBindViewHolder, getItemCount and all menu listeners index into it by adapter position.
     */
    public static List<MovieStreamsGetterSetter> infoList;

    /**
     * Glide shows this drawable while a poster loads and errorThumb when the load fails.
     */
    private final Drawable placeholderThumb;
    private final Drawable errorThumb;

    ArrayList<AppInfo> appInfos = new ArrayList<>();
    String videoUrl = "", username;

    OnFeedbackClick mListener;
    QuantityChange quantityChange;
    private Context mContext;

    /**
     * Both flags are set by setInfoList. isRecentWatch adds the remove-from-recent item to the
     * long-press menu, and isFavs makes removing a favourite also drop the row from the list.
     */
    private boolean isRecentWatch = false;
    private boolean isFavs = false;
    /**
     * The list last given to the constructor or setInfoList. Name search, filterItems and
     * resetFilters all start from it, so one filter never narrows another.
     */
    private List<MovieStreamsGetterSetter> contactListFiltered;

    // Active filter state
    private String selectedGenre = "";
    private String selectedActor = "";


    /**
     * Both lists start as the same object. username is read once from app preferences and keys the
     * favourite rows written and removed from the long-press menu.
     */
    public MovieStreamsAdapter(Context context, ArrayList<MovieStreamsGetterSetter> arrayList, QuantityChange productQuantityChange, OnFeedbackClick listener) {
        this.mContext = context;
        infoList = arrayList;
        contactListFiltered = arrayList;
        this.quantityChange = productQuantityChange;
        this.mListener = listener;
        SharedPreferences LPTV_PREF = AppPrefs.getInstance(context).prefs;
        username = LPTV_PREF.getString("username", "");

        // Resolve placeholder and error drawables from theme attributes once
        placeholderThumb = FileUtils.getAttributeDrawable(context, R.attr.loading_poster_thumbnail);
        errorThumb = FileUtils.getAttributeDrawable(context, R.attr.no_poster_thumbnail);
    }

    /**
     * Puts one list object in both places, sets the mode flags and redraws every row.
     * selectedGenre and selectedActor keep their values but are not reapplied to the new list.
     */
    public void setInfoList(List<MovieStreamsGetterSetter> infoList, boolean isFavs, boolean isRecentWatch) {
        MovieStreamsAdapter.infoList = infoList;
        this.contactListFiltered = infoList;
        this.isFavs = isFavs;
        this.isRecentWatch = isRecentWatch;
        notifyDataSetChanged();
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mitemView = LayoutInflater.from(mContext).inflate(R.layout.custom_layout_live_channel, null);
        return new DataHolder(mitemView);
    }

    @Override
    public void onBindViewHolder(final DataHolder dataHolder, final int pos) {
        // On TV the first row takes focus so the remote starts on the grid, unless the search
        // field in MovieStreamActivity holds focus.
        if (pos == 0 && Constants.isRunningOnTv && !MovieStreamActivity.isSearchMoviesStreamFocused) {
            dataHolder.cardView.setFocusableInTouchMode(true);
            dataHolder.cardView.requestFocus();
        }

        dataHolder.tv_movie_name1.setText(infoList.get(pos).getName());

        // Rating Detection
        if (infoList.get(pos).getRating() != null && !infoList.get(pos).getRating().equals("null") && !infoList.get(pos).getRating().isEmpty()
                && !infoList.get(pos).getRating().equals("NaN") && !infoList.get(pos).getRating().contains("/")) {
            dataHolder.ratingBox.setVisibility(View.VISIBLE);
            // Values such as "null", "NaN", an empty string or "8/10" are rejected above. A string
            // that passes those checks but isn't numeric, like "abc", makes parseDouble throw, and
            // the box is hidden in the catch. A value like "7.46" goes through
            // FileUtils.roundDoubleValue with 1 before it is shown.
            try {
                dataHolder.ratingTextView.setText(String.valueOf(FileUtils.roundDoubleValue(Double.parseDouble(infoList.get(pos).getRating()), 1)));
            } catch (NumberFormatException e) {
                dataHolder.ratingBox.setVisibility(View.GONE);
            }
        } else {
            dataHolder.ratingBox.setVisibility(View.GONE);
        }

        String imageUrl;

        // Fall back to a TMDB image when the stream icon is missing or not an http(s) URL
        String stream_icon = infoList.get(pos).getStream_icon();
        if (stream_icon == null || stream_icon.isEmpty() || stream_icon.equals("null") ||
                (!stream_icon.startsWith("http://") && !stream_icon.startsWith("https://"))) {
            // The TMDB lookup uses the stream id and name. Its callback calls notifyItemChanged on
            // this position, so the row is bound again and getImageUrl is asked once more.
            imageUrl = TmdbManager.getInstance().getImageUrl("movie", infoList.get(pos).getStream_id(), infoList.get(pos).getName(), null,
                    url -> notifyItemChanged(pos));
        } else {
            imageUrl = stream_icon;
        }

        // Glide decodes the image at 200x300, caches the resized resource on disk and first shows
        // a copy at 30% size; placeholderThumb covers the wait and errorThumb a failed load.
        Glide.with(mContext)
                .load(imageUrl)
                .placeholder(placeholderThumb)
                .error(errorThumb)
                .override(200, 300)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.3f)
                .into(dataHolder.tv_movie_image);

        // The star follows the model's fave flag. The long-press menu later reads this visibility
        // to decide which favourite action to offer.
        if (infoList.get(pos).isFave()) {
            dataHolder.iv_favourite.setVisibility(View.VISIBLE);
        } else {
            dataHolder.iv_favourite.setVisibility(View.GONE);
        }



        // Progress is a fraction of 0 to 1 for this stream id, and anything up to 0.01 counts as
        // unwatched.
        float progress = WatchProgressManager.getInstance()
                .getProgress("movie", infoList.get(pos).getStream_id());

        if (progress > 0.01f) {
            // We have progress to show
            dataHolder.watchProgressBg.setVisibility(View.VISIBLE);
            dataHolder.watchProgress.setVisibility(View.VISIBLE);
            // Set the width of the inner fill based on progress percentage
            dataHolder.watchProgressBg.post(() -> {
                // This runs in a posted task, after layout, when the background bar has a real
                // width. For example, a 200 px bar at 0.45 progress gives a 90 px fill. If the
                // width is still 0, the fill's layout params are left unchanged.
                int totalWidth = dataHolder.watchProgressBg.getWidth();
                if (totalWidth > 0) {
                    ViewGroup.LayoutParams params = dataHolder.watchProgress.getLayoutParams();
                    params.width = (int) (totalWidth * progress);
                    dataHolder.watchProgress.setLayoutParams(params);
                }
            });
        } else {
            // No progress, hide the bars
            dataHolder.watchProgressBg.setVisibility(View.GONE);
            dataHolder.watchProgress.setVisibility(View.GONE);
        }

        // The blur behind the card is set up only off TV, with rl_movie as the content to blur.
        // Any failure from the blur library is printed, and the card is shown without blur.
        if (!Constants.isRunningOnTv) {
            try {
                BlurAlgorithm algorithm = getBlurAlgorithm();

                dataHolder.blurView.setupWith(dataHolder.rl_movie, algorithm)
                        .setBlurRadius(0.1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Opens the detail screen with the adapter position and stream id as extras; pos is the
        // position captured at bind time.
        dataHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MovieDetailActivity.class);
                intent.putExtra("position", pos);
                intent.putExtra("streamID", infoList.get(pos).getStream_id());
                mContext.startActivity(intent);
            }
        });
        dataHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The menu is built fresh on every long press and sized to 95% of the screen, for
                // example 1026x2052 px on a 1080x2160 display.
                final Dialog MenuDialogue = new Dialog(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                MenuDialogue.setContentView(R.layout.menu_streams);

                int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
                int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.95);
                MenuDialogue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                MenuDialogue.getWindow().setLayout(width, height);

                // Which favourite action appears depends on the star's visibility on this card,
                // not on the model. On TV, the visible action takes focus.
                if (dataHolder.iv_favourite.getVisibility() == View.VISIBLE) {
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

                // Play, recording, the app list and two dividers are hidden for every movie menu.
                MenuDialogue.findViewById(R.id.div1).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.div2).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.itemPlay).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.itemRecording).setVisibility(View.GONE);
                MenuDialogue.findViewById(R.id.appInfosRecycler).setVisibility(View.GONE);

                // The remove-from-recent item and its divider are only ever made visible here,
                // never hidden. Outside recent mode they keep the visibility the layout gives
                // them.
                if (isRecentWatch) {
                    MenuDialogue.findViewById(R.id.itemRemoveRw).setVisibility(View.VISIBLE);
                    MenuDialogue.findViewById(R.id.div3).setVisibility(View.VISIBLE);
                }

                MenuDialogue.setOnKeyListener(new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the key-up of Back is handled, and returning true consumes it;
                        // other keys fall through to the dialog.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            MenuDialogue.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

                // Tapping the backdrop around the menu closes it.
                MenuDialogue.findViewById(R.id.bgView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();
                    }
                });

                // Feedback closes the menu and hands the stream id to the host's OnFeedbackClick.
                MenuDialogue.findViewById(R.id.itemFeedback).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();
                        mListener.OnFeedbackClick(infoList.get(pos).getStream_id());

                    }
                });

                // Deletes the recent-watch row from the database and reports the id and position
                // to the host through onRemoveRw. infoList itself is not changed in this listener;
                // any change to the list happens in the host's onRemoveRw.
                MenuDialogue.findViewById(R.id.itemRemoveRw).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();
                        int streamId = infoList.get(pos).getStream_id();
                        new Database(mContext).RemoveRecWatchMovie(streamId);
                        Toast.makeText(mContext, "Removed from Recent Watch", Toast.LENGTH_SHORT).show();
                        quantityChange.onRemoveRw(streamId, pos);
                        notifyItemRemoved(pos);
                        notifyItemRangeChanged(pos, infoList.size() - pos);
                    }
                });

                MenuDialogue.findViewById(R.id.itemAddFav).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();
                        // Stores a copy of the item built with username as its last field and also
                        // passes username, so favourites are kept per user. The model flag, the
                        // host and the star are then updated in place.
                        new Database(mContext).addFavMovie(new MovieStreamsGetterSetter(
                                infoList.get(pos).getNum(), infoList.get(pos).getName(), infoList.get(pos).getGenre(), infoList.get(pos).getActors(),
                                infoList.get(pos).getStream_type(), infoList.get(pos).getStream_id(), infoList.get(pos).getStream_icon(), infoList.get(pos).getRating(),
                                infoList.get(pos).getRating_5based(), infoList.get(pos).getAdded(),
                                infoList.get(pos).getCategory_id(), infoList.get(pos).getContainer_extension(), infoList.get(pos).getCustom_sid(), username), username);
                        infoList.get(pos).setFave(true);
                        quantityChange.onAddFave(infoList.get(pos).getStream_id(), true);
                        Toast.makeText(mContext, "Added to favorites", Toast.LENGTH_SHORT).show();
                        dataHolder.iv_favourite.setVisibility(View.VISIBLE);
                    }
                });

                MenuDialogue.findViewById(R.id.itemRemoveFav).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MenuDialogue.dismiss();
                        // Removes the favourite by stream id and username, then clears the star,
                        // the model flag and the host's state.
                        new Database(mContext).RemoveFavMovie(infoList.get(pos).getStream_id(), username);
                        Toast.makeText(mContext, "Removed from favorites", Toast.LENGTH_SHORT).show();
                        dataHolder.iv_favourite.setVisibility(View.GONE);
                        infoList.get(pos).setFave(false);
                        quantityChange.onAddFave(infoList.get(pos).getStream_id(), false);
                        // In the favourites view the row is removed from the list, and the range
                        // update renumbers the later rows, whose listeners captured old positions.
                        if (isFavs) {
                            infoList.remove(pos);
                            notifyItemRemoved(pos);
                            notifyItemRangeChanged(pos, infoList.size() - pos);
                        }
                    }
                });

                MenuDialogue.show();

                // Returning true marks the long press as handled, so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * RenderEffectBlur needs API 31; older devices get RenderScriptBlur, which needs a Context.
     */
    private BlurAlgorithm getBlurAlgorithm() {
        if (Build.VERSION.SDK_INT >= 31) {
            return new RenderEffectBlur();
        } else {
            return new RenderScriptBlur(mContext);
        }
    }

    /**
     * Lets the host open its feedback flow for a stream id.
     */
    public interface OnFeedbackClick {
        void OnFeedbackClick(int stream_id);
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Callbacks to the host: onAddFave after a favourite is added or removed, and onRemoveRw after
     * a recent-watch row is deleted.
     */
    public interface QuantityChange {
        void onAddFave(int stream_id, boolean fav);

        void onRemoveRw(int stream_id, int position);
    }

    /**
     * Looks up the card's views once per holder, so each bind only sets content.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        TextView tv_movie_name1, ratingTextView;
        ImageView tv_movie_image, iv_favourite;
        RelativeLayout cardView;
        LinearLayout rl_movie;
        CardView ratingBox;
        BlurView blurView;
        View watchProgress, watchProgressBg;

        public DataHolder(final View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            rl_movie = itemView.findViewById(R.id.rl_movie);
            tv_movie_name1 = itemView.findViewById(R.id.tv_movie_name1);
            ratingTextView = itemView.findViewById(R.id.ratingTxt);
            tv_movie_image = itemView.findViewById(R.id.tv_movie_image);
            iv_favourite = itemView.findViewById(R.id.iv_favourite);
            ratingBox = itemView.findViewById(R.id.ratingBox);
            blurView = itemView.findViewById(R.id.header);
            watchProgress = itemView.findViewById(R.id.watchProgress);
            watchProgressBg = itemView.findViewById(R.id.watchProgressBg);
        }
    }

    /**
     * Keeps only items whose comma-separated genre and actor lists contain the given values.
     * A null or empty value matches every item.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filterItems(String genre, String actor) {
        // Both values are stored lowercased and trimmed, and item tokens are lowercased too, so
        // matching ignores case.
        selectedGenre = (genre == null) ? "" : genre.toLowerCase().trim();
        selectedActor = (actor == null) ? "" : actor.toLowerCase().trim();

        List<MovieStreamsGetterSetter> filteredList = new ArrayList<>();

        // Always starts from contactListFiltered, so a new filter replaces any earlier filter or
        // name search instead of narrowing it.
        for (MovieStreamsGetterSetter item : contactListFiltered) {
            String itemGenre = item.getGenre() == null ? "" : item.getGenre().toLowerCase();
            boolean genreMatch = selectedGenre.isEmpty();
            if (!genreMatch) {
                // Tokens are trimmed and compared whole: the genre "action" matches "Drama,
                // Action", but "act" does not. An item with no genre splits into one empty token
                // and matches only when no genre is selected.
                for (String g : itemGenre.split(",")) {
                    if (g.trim().equals(selectedGenre)) {
                        genreMatch = true;
                        break;
                    }
                }
            }

            String itemActors = item.getActors() == null ? "" : item.getActors().toLowerCase();
            boolean actorMatch = selectedActor.isEmpty();
            if (!actorMatch) {
                for (String a : itemActors.split(",")) {
                    if (a.trim().equals(selectedActor)) {
                        actorMatch = true;
                        break;
                    }
                }
            }

            // An item is kept only if both tests pass; an empty selection passes its test for
            // every item.
            if (genreMatch && actorMatch) filteredList.add(item);
        }

        // The result becomes the shown list, and contactListFiltered is left untouched.
        infoList = filteredList;
        notifyDataSetChanged();
    }

    /**
     * Clears the genre and actor filter and restores the full list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void resetFilters() {
        selectedGenre = "";
        selectedActor = "";
        // A copy is shown, so removals from infoList, such as in favourites mode, don't also
        // change contactListFiltered.
        infoList = new ArrayList<>(contactListFiltered);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // performFiltering runs on a worker thread and publishResults on the UI thread, so
        // infoList is only swapped on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String filterString = charSequence.toString();
                List<MovieStreamsGetterSetter> results;
                if (filterString.isEmpty()) {
                    // infoList itself is assigned only in publishResults.
                    results = contactListFiltered;
                } else {
                    List<MovieStreamsGetterSetter> filteredList = new ArrayList<>();
                    for (MovieStreamsGetterSetter row : contactListFiltered) {
                        // Case-insensitive substring match on the name: "bat" keeps "The Batman".
                        if (row.getName().toLowerCase().contains(filterString.toLowerCase()) || row.getName().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // For an empty query this is contactListFiltered itself, so infoList and the base
                // list become the same object again.
                infoList = (ArrayList<MovieStreamsGetterSetter>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
