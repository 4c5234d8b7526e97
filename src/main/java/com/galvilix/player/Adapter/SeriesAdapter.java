/*
 * Shows series as poster cards with a name, an optional rating and a favourite marker. A tap opens
 * SeasonActivity for the series; a long press toggles the series in the favourites database and
 * tells the QuantityChange listener. contactListFiltered is the full set, and infoList, a static
 * field shared by every instance, is the displayed set. getFilter narrows by name and filterItems
 * by exact genre and cast entries; both read from contactListFiltered and replace infoList, while
 * setInfoList replaces both lists. When a cover is missing or not an http(s) URL, a poster URL is
 * requested from TmdbManager, whose callback rebinds the row.
 */
package com.galvilix.player.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;
import com.galvilix.player.Database.Database;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.Constants;
import com.galvilix.player.utility.FileUtils;
import com.galvilix.player.utility.TmdbManager;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderEffectBlur;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import unnamed.AppPrefs;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.DataHolder> implements Filterable {

    /**
     * Static, so every SeriesAdapter instance shares one displayed list; the constructor and
     * setInfoList overwrite it.
     */
    public static ArrayList<SeriesStreamsGetterSetter> infoList;
    /**
     * Holds only the most recently inflated row view.
     */
    View view;
    public QuantityChange quantityChange;
    public String username;
    /**
     * When true, removing a favourite by long press also drops the row from the displayed list.
     */
    public boolean isFavs = false;

    /**
     * Both lists point to the same list object, so later searches run over it. Any active genre or
     * actor selection is not applied again.
     */
    public void setInfoList(ArrayList<SeriesStreamsGetterSetter> list, boolean isFavourites) {
        infoList = list;
        this.contactListFiltered = list;
        this.isFavs = isFavourites;
        notifyDataSetChanged();
    }

    // Filter state
    private String selectedGenre = "";
    private String selectedActor = "";

    /**
     * Keeps a row only if its comma-separated genre list contains the genre and its cast list
     * contains the actor. Each entry is compared whole after trimming and lower-casing, and a null
     * or empty argument matches every row. For example, " Drama" becomes "drama", which matches
     * "Action, Drama" but not "Dramatic".
     */
    public void filterItems(String genre, String actor) {
        selectedGenre = genre == null ? "" : genre.toLowerCase().trim();
        selectedActor = actor == null ? "" : actor.toLowerCase().trim();

        ArrayList<SeriesStreamsGetterSetter> filtered = new ArrayList<>();

        for (SeriesStreamsGetterSetter item : contactListFiltered) {
            boolean matchGenre = false;
            boolean matchActor = false;

            String itemGenre = item.getGenre() == null ? "" : item.getGenre().toLowerCase();
            String itemCast = item.getCast() == null ? "" : item.getCast().toLowerCase();

            if (selectedGenre.isEmpty()) {
                matchGenre = true;
            } else {
                // A null genre becomes "", which splits into one empty entry and so never equals a
                // non-empty selection.
                String[] genres = itemGenre.split(",");
                for (String g : genres) {
                    if (g.trim().equals(selectedGenre)) {
                        matchGenre = true;
                        break;
                    }
                }
            }

            if (selectedActor.isEmpty()) {
                matchActor = true;
            } else {
                String[] actors = itemCast.split(",");
                for (String a : actors) {
                    if (a.trim().equals(selectedActor)) {
                        matchActor = true;
                        break;
                    }
                }
            }

            if (matchGenre && matchActor) {
                filtered.add(item);
            }
        }

        // Any name search from getFilter is dropped, since the scan starts from
        // contactListFiltered rather than the current infoList.
        infoList = filtered;
        notifyDataSetChanged();
    }


    public void resetFilters() {
        selectedGenre = "";
        selectedActor = "";
        // Shows a copy, so later removals from infoList leave contactListFiltered as it is.
        infoList = new ArrayList<>(contactListFiltered);
        notifyDataSetChanged();
    }

    public Context mContext;
    public ArrayList<SeriesStreamsGetterSetter> contactListFiltered;


    public SeriesAdapter(Context context, ArrayList<SeriesStreamsGetterSetter> infoList, QuantityChange productQuantityChange) {
        this.mContext = context;
        this.infoList = infoList;
        this.contactListFiltered = infoList;
        this.quantityChange = productQuantityChange;
        // Username recorded as the owner when favourites are added or removed in the database.
        username = AppPrefs.getInstance(mContext).prefs.getString("username", "");
        // Placeholder and error drawables are resolved once from theme attributes and shared by
        // all rows.
        placeholderThumb = FileUtils.getAttributeDrawable(mContext, R.attr.loading_poster_thumbnail);
        errorThumb       = FileUtils.getAttributeDrawable(mContext, R.attr.no_poster_thumbnail);
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in the view field and inflated without a parent, so the layout_ attributes on the
        // row's root element are ignored.
        view = LayoutInflater.from(mContext).inflate(R.layout.custom_layout_live_channel, null);
        return new DataHolder(view);
    }

    private final android.graphics.drawable.Drawable placeholderThumb;
    private final android.graphics.drawable.Drawable errorThumb;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(DataHolder Dataholder, @SuppressLint("RecyclerView") final int listPosition) {

        final SeriesStreamsGetterSetter item = infoList.get(listPosition);

        // On TV the first row takes focus when it is bound, unless the series search box currently
        // holds focus.
        if (listPosition == 0 && Constants.isRunningOnTv) {
            if (!SeriesCategoryActivity.isSearchSeriesStreamFocused) {
                Dataholder.cardView.setFocusableInTouchMode(true);
                Dataholder.cardView.requestFocus();
            }
        }

        Dataholder.tv_movie_name1.setText(item.getName());

        // The rating box shows only for parseable numbers. Null, the strings "null" and "NaN",
        // empty text and unparseable text all hide it; a value like "7.86" is parsed and passed to
        // FileUtils.roundDoubleValue with 1.
        if (item.getRating() != null && !item.getRating().equals("null") && !item.getRating().isEmpty() && !item.getRating().equals("NaN")) {
            Dataholder.ratingBox.setVisibility(View.VISIBLE);
            try {
                Dataholder.ratingTextView.setText(String.valueOf(FileUtils.roundDoubleValue(Double.parseDouble(item.getRating()), 1)));
            } catch (NumberFormatException e) {
                Dataholder.ratingBox.setVisibility(View.GONE);
            }
        } else {
            Dataholder.ratingBox.setVisibility(View.GONE);
        }

        // ── CACHE & REFRESH LOGIC ──
        String cover = item.getCover();
        String urlToLoad = cover;
        
        // Any cover that is not an absolute http or https URL, including a relative path, is
        // replaced by what TmdbManager returns. Its callback rebinds this position when it is
        // invoked.
        if (urlToLoad == null || urlToLoad.isEmpty() || urlToLoad.equals("null") || (!urlToLoad.startsWith("http://") && !urlToLoad.startsWith("https://"))) {
            // Only call TMDB if the current cover is missing or invalid
            urlToLoad = TmdbManager.getInstance().getImageUrl("series", item.getSeries_id(), item.getName(), null, url -> {
                notifyItemChanged(listPosition);
            });
        }

        // The poster is decoded at 200x300 and the transformed result is kept in the disk cache. A
        // 30% thumbnail shows before the full image.
        Glide.with(mContext)
                .load(urlToLoad)
                .placeholder(placeholderThumb)
                .error(errorThumb)
                .override(200, 300)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // Persistent disk caching
                .thumbnail(0.3f)
                .into(Dataholder.tv_movie_image);

        // The marker follows the item's isFave flag, which the long-press handler updates.
        if (infoList.get(listPosition).isFave()) {
            Dataholder.iv_favourite.setVisibility(View.VISIBLE);
        } else {
            Dataholder.iv_favourite.setVisibility(View.GONE);
        }

        // Blur is set up only when not running on TV; if setup fails, the stack trace is printed
        // and the card shows without blur.
        if (!Constants.isRunningOnTv) {
            /* Blur View */
            try {
                BlurAlgorithm blurAlgorithm = getBlurAlgorithm();
                // Blurs the content of rl_movie behind the BlurView, with a radius of 0.1.
                Dataholder.blurView.setupWith(Dataholder.rl_movie, blurAlgorithm).setBlurRadius(0.1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The intent carries the item's own cover, not any URL obtained from TmdbManager.
        Dataholder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SeasonActivity.class);
                intent.putExtra("seriesID", item.getSeries_id());
                intent.putExtra("catId", item.getCategory_id());
                intent.putExtra("name", item.getName());
                intent.putExtra("cover", item.getCover());

                mContext.startActivity(intent);
            }
        });

        // The visible marker, not the item's flag, decides whether this press removes or adds. The
        // database, the item flag, the listener and the marker are updated together, and returning
        // true consumes the press so no click follows.
        Dataholder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (Dataholder.iv_favourite.getVisibility() == View.VISIBLE) {
                    new Database(mContext).RemoveFavSeries(infoList.get(listPosition).getSeries_id(), username);
                    Toast.makeText(mContext, "Remove from favorites", Toast.LENGTH_SHORT).show();
                    Dataholder.iv_favourite.setVisibility(View.GONE);
                    infoList.get(listPosition).setFave(false);
                    quantityChange.onAddFave(infoList.get(listPosition).getSeries_id(), false);
                    // In favourites view the row is removed from the list and the display is
                    // refreshed.
                    if (isFavs) {
                        // The removed position is the one captured at bind time. Rebinding every
                        // row afterwards captures the shifted positions in each listener again.
                        infoList.remove(listPosition);
                        notifyDataSetChanged();
                    }

                } else {
                    // Stores a new object built from the displayed item's fields and tagged with
                    // the current username.
                    new Database(mContext).addFavSeries(new SeriesStreamsGetterSetter(
                            infoList.get(listPosition).getNum(),
                            infoList.get(listPosition).getName(),
                            infoList.get(listPosition).getSeries_id(),
                            infoList.get(listPosition).getCover(),
                            infoList.get(listPosition).getPlot(),
                            infoList.get(listPosition).getCast(),
                            username,
                            infoList.get(listPosition).getGenre(),
                            infoList.get(listPosition).getReleaseDate(),
                            infoList.get(listPosition).getLast_modified(),
                            infoList.get(listPosition).getRating(),
                            infoList.get(listPosition).getRating_5based(),
                            infoList.get(listPosition).getBackdrop_path(),
                            infoList.get(listPosition).getYoutube_trailer(),
                            infoList.get(listPosition).getEpisode_run_time(),
                            infoList.get(listPosition).getCategory_id()), username);
                    infoList.get(listPosition).setFave(true);
                    quantityChange.onAddFave(infoList.get(listPosition).getSeries_id(), true);
                    Toast.makeText(mContext, "Add from favorites", Toast.LENGTH_SHORT).show();
                    Dataholder.iv_favourite.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

    }


    /**
     * Uses RenderEffect blur on API 31 (S) and newer, and RenderScript blur below that.
     */
    private BlurAlgorithm getBlurAlgorithm() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                ? new RenderEffectBlur()
                : new RenderScriptBlur(mContext);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<SeriesStreamsGetterSetter> result;
                // An empty query restores the whole source list; otherwise names are matched
                // case-insensitively as substrings, so "the" matches "Other Things".
                if (charString.isEmpty()) {
                    result = contactListFiltered;
                } else {
                    ArrayList<SeriesStreamsGetterSetter> filteredList = new ArrayList<>();
                    for (SeriesStreamsGetterSetter row : contactListFiltered) {
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getName().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores an ArrayList of
                // series in values.
                infoList = (ArrayList<SeriesStreamsGetterSetter>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public int getItemCount() {
        return infoList.size();
    }

    /**
     * Receives the series id (passed as post) and its new favourite state after each long-press
     * toggle.
     */
    public interface QuantityChange {
        void onAddFave(int post, boolean isFave);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        TextView tv_movie_name1;
        TextView ratingTextView;
        ImageView tv_movie_image;
        public ImageView iv_favourite;
        RelativeLayout cardView;
        LinearLayout rl_movie;
        BlurView blurView;
        CardView ratingBox;

        public DataHolder(@NonNull final View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            rl_movie = itemView.findViewById(R.id.rl_movie);
            ratingTextView = itemView.findViewById(R.id.ratingTxt);
            tv_movie_name1 = itemView.findViewById(R.id.tv_movie_name1);
            tv_movie_image = itemView.findViewById(R.id.tv_movie_image);
            iv_favourite = itemView.findViewById(R.id.iv_favourite);
            ratingBox = itemView.findViewById(R.id.ratingBox);
            // The blur layer is the view with id header.
            blurView = itemView.findViewById(R.id.header);
        }
    }
}
