/*
 * Binds a list of live streams to RecyclerView rows that show the name, icon, favourite marker and
 * selection highlight. When enabled, each row also shows how far the current programme has run.
 * The list lives in the static streams field, which is shared by every instance and replaced by
 * each constructor; getItemCount and onBindViewHolder read from it. Filtering is delegated to
 * AdapterFilter, and the selected row is tracked through selectedPosition and published in the
 * static selectedRow.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.galvilix.player.GetterSetter.LiveEpg;
import com.galvilix.player.GetterSetter.LiveStreamGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.utility.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.galvilix.player.utility.FileUtils;

public final class LiveStreamAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Because this field is static, building a new adapter replaces the list seen by every other
     * instance.
     */
    public static ArrayList streams;
    public static LinearLayout selectedRow;
    /**
     * Makes the first row take TV focus only once per adapter.
     */
    public boolean focusRequested = false;
    public final int posterSize;
    public final BaseActivity context;
    public final BaseActivity activity;
    public final Drawable loadingPoster;
    public final Drawable noPoster;
    public boolean epgEnabled = false;
    /**
     * -1 leaves every row unselected, since no position matches it.
     */
    public int selectedPosition = -1;
    public ArrayList items;

    public LiveStreamAdapter(BaseActivity activity, ArrayList items, CategorySelectListener listen) {
        this.context = activity;
        streams = items;
        this.items = items;
        this.activity = (BaseActivity) listen;
        // Programme progress is computed only when isLoadEach is false.
        epgEnabled = !AppSettings.Companion.getInstance(activity).isLoadEach();
        // Converts 23 dp to pixels, with the added 0.5 rounding to nearest: density 2.0 gives
        // 46.5, truncated to 46.
        posterSize = (int) (23 * activity.getResources().getDisplayMetrics().density + 0.5f);
        loadingPoster = FileUtils.getAttributeDrawable(activity, R.attr.loading_poster_cat);
        noPoster = FileUtils.getAttributeDrawable(activity, R.attr.no_poster_cat);
    }

    @Override
    public Filter getFilter() {
        return new AdapterFilter(this, 2);
    }

    @Override
    public int getItemCount() {
        return streams.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpgViewHolder con = (EpgViewHolder) holder;
        LiveStreamGetterSetter stream = (LiveStreamGetterSetter) streams.get(position);

        if (!focusRequested && position == 0 && AppState.isRunningOnTv) {
            con.rootView.setFocusableInTouchMode(true);
            con.rootView.requestFocus();
            focusRequested = true;
        }

        con.nameText.setText(stream.getName());
        // Icons load at a posterSize square, showing a 10% thumbnail first, the loading drawable
        // meanwhile and the no-poster drawable on failure. RESOURCE caches the resized image on
        // disk.
        Glide.with(context).load(stream.getStream_icon())
                .override(posterSize, posterSize)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.1f)
                .placeholder(loadingPoster)
                .error(noPoster)
                .into(con.channelImage);

        // Visibility is set in both branches because holders are reused for other positions.
        if (((LiveStreamGetterSetter) streams.get(position)).isFave()) {
            con.favouriteIcon.setVisibility(View.VISIBLE);
            con.shadowImage.setVisibility(View.VISIBLE);
        } else {
            con.favouriteIcon.setVisibility(View.GONE);
            con.shadowImage.setVisibility(View.GONE);
        }

        if (epgEnabled) {
            con.channelProgress.setVisibility(View.VISIBLE);
            // Progress stays 0 when there is no programme list, when no programme covers the
            // current time, or when parsing fails.
            int progress = 0;
            List<LiveEpg> epgList = AppState.AllData.getLiveEpgGetterSetters(stream.getEpg_channel_id());
            if (epgList != null && !epgList.isEmpty()) {
                try {
                    // Start and stop are parsed as year-to-second digits followed by a space and a
                    // numeric zone offset.
                    DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.getDefault());
                    Date now = new Date();
                    for (LiveEpg epg : epgList) {
                        Date start = format.parse(epg.getStart());
                        Date end = format.parse(epg.getStop());
                        if (start == null || end == null) {
                            continue;
                        }
                        // Both bounds are exclusive, and the first programme containing now wins.
                        // For example, a start of 20:00, an end of 21:00 and now at 20:15 give
                        // 15*100/60 = 25.
                        if (now.after(start) && now.before(end)) {
                            long total = end.getTime() - start.getTime();
                            long current = now.getTime() - start.getTime();
                            // Programmes of zero or negative length are skipped, which avoids
                            // dividing by zero.
                            if (total > 0) {
                                progress = (int) ((current * 100) / total);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            con.channelProgress.setProgress(progress);
        }

        // The selected row shows its highlight and becomes selectedRow; on TV it also requests
        // focus every time it is bound.
        if (selectedPosition == position) {
            con.bottomLine.setVisibility(View.VISIBLE);
            con.selectedBg.setVisibility(View.VISIBLE);
            con.nameText.setSelected(true);
            selectedRow = con.rootView;
            if (AppState.isRunningOnTv) {
                con.rootView.setFocusableInTouchMode(true);
                con.rootView.requestFocus();
            }
        } else {
            con.bottomLine.setVisibility(View.GONE);
            con.selectedBg.setVisibility(View.GONE);
            con.nameText.setSelected(false);
        }

        // A new listener is created on each bind with the current position, so a recycled holder
        // does not keep an old position.
        con.rootView.setOnClickListener(new ItemClickListener(position, 3, this, con, stream));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated without a parent, so RecyclerView supplies its layout params when
        // it is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_epgstreams, null);
        EpgViewHolder holder = new EpgViewHolder(view);

        holder.channelProgress = view.findViewById(R.id.channel_progress);
        holder.bottomLine = view.findViewById(R.id.bottomLine);
        holder.selectedBg = view.findViewById(R.id.selectedBg);
        holder.nameText = view.findViewById(R.id.category_name);
        holder.shadowImage = view.findViewById(R.id.shadowImg);
        holder.favouriteIcon = view.findViewById(R.id.iv_favourite);
        holder.channelImage = view.findViewById(R.id.imgChannel);
        RelativeLayout rl = view.findViewById(R.id.mainLayout);
        holder.rootView = view.findViewById(R.id.rootView);

        return holder;
    }
}
