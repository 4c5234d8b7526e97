/*
 * Serves the three buttons of the series details screen, picked by the action code given at
 * construction. Every action except back first fetches the series from the activity's seriesList
 * at its current position. Whether the series is a favourite is read from the visibility of
 * favouriteIcon, not from the database. Each toggle writes through a new DatabaseHelper and then
 * updates the icon, the button text and a toast together.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Activities.SeriesDetailActivity;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;
import com.galvilix.player.R;

/**
 * Buttons of the series details screen: 0 adds the series to the favourites or removes it,
 * 1 opens its seasons and episodes, 2 goes back.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final SeriesDetailActivity activity;
    public final int action;

    public DetailClickListener(SeriesDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        SeriesDetailActivity activity = this.activity;
        // Back is handled before the list lookup, so closing never touches seriesList or position.
        if (action == 2) {
            activity.finish();
            return;
        }
        // Any action other than 1 or 2 falls through to the favourite toggle below, so 0 and any
        // unknown code both toggle.
        SeriesStreamsGetterSetter series = (SeriesStreamsGetterSetter) activity.seriesList.get(activity.position);
        if (action == 1) {
            Intent intent = new Intent(activity, SeasonActivity.class);
            intent.putExtra("seriesID", series.getSeries_id());
            intent.putExtra("catId", series.getCategory_id());
            intent.putExtra("name", series.getName());
            intent.putExtra("cover", series.getCover());
            activity.startActivity(intent);
            return;
        }
        DatabaseHelper db = new DatabaseHelper(activity);
        // VISIBLE means the series is currently a favourite, so the click deletes it for this
        // username. GONE or INVISIBLE means it is added. Icon and database stay in step only if
        // nothing else changes one without the other.
        if (activity.favouriteIcon.getVisibility() == View.VISIBLE) {
            db.deleteSeriesFavorite(series.getSeries_id(), activity.username);
            activity.favouriteIcon.setVisibility(View.GONE);
            activity.addToFavButton.setText(activity.getString(R.string.add_to_favourite));
            Toast.makeText(activity, activity.getString(R.string.msg_removed_from_favorites), Toast.LENGTH_SHORT).show();
        } else {
            db.addSeriesFavorite(series, activity.username);
            activity.favouriteIcon.setVisibility(View.VISIBLE);
            activity.addToFavButton.setText(activity.getString(R.string.remove_from_favourite));
            Toast.makeText(activity, activity.getString(R.string.msg_added_to_favorites), Toast.LENGTH_SHORT).show();
        }
    }
}
