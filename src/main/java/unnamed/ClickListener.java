/*
 * Routes clicks on the movie and series screens. Each listener is fixed at construction to one
 * screen and one action code. A click either starts another top-level screen and finishes the
 * current one, or closes that screen's picker dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;

import java.util.ArrayList;

/**
 * Click handler of the movie and series screens' tabs and filter picker: 0 opens live channels,
 * 1 opens the other of movies and series, others close the picker dialog.
 */
public final class ClickListener implements View.OnClickListener {
    public final MovieStreamActivity activity;
    public final SeriesCategoryActivity seriesActivity;
    /**
     * Exactly one of activity and seriesActivity is non-null, depending on the constructor used;
     * onClick tests seriesActivity to tell which screen owns the listener.
     */
    public final int action;

    public ClickListener(MovieStreamActivity movieStreamActivity, int i) {
        this.action = i;
        this.activity = movieStreamActivity;
        this.seriesActivity = null;
    }

    public ClickListener(SeriesCategoryActivity seriesCategoryActivity, int i) {
        this.action = i;
        this.activity = null;
        this.seriesActivity = seriesCategoryActivity;
    }

    @Override
    public final void onClick(View view) {
        if (seriesActivity != null) {
            // From the series screen, 0 goes to live channels and 1 to movies; every screen-switch
            // intent in this class gets the same flag value.
            if (action == 0 || action == 1) {
                Intent intent = new Intent(seriesActivity, action == 0 ? ChannelLiveActivity.class : MovieStreamActivity.class);
                intent.setFlags(603979776);
                seriesActivity.startActivity(intent);
                // Finishing right after startActivity closes the series screen once the next one
                // has been launched.
                seriesActivity.finish();
            } else {
                seriesActivity.playerDialog.dismiss();
            }
            return;
        }
        MovieStreamActivity movieStreamActivity = this.activity;
        switch (this.action) {
            case 0:
                ArrayList cachedStreams = MovieStreamActivity.cachedStreams;
                movieStreamActivity.getClass();
                Intent intent = new Intent(movieStreamActivity, ChannelLiveActivity.class);
                intent.setFlags(603979776);
                movieStreamActivity.startActivity(intent);
                movieStreamActivity.finish();
                return;
            case 1:
                ArrayList cachedStreams2 = MovieStreamActivity.cachedStreams;
                movieStreamActivity.getClass();
                Intent intent2 = new Intent(movieStreamActivity, SeriesCategoryActivity.class);
                intent2.setFlags(603979776);
                movieStreamActivity.startActivity(intent2);
                movieStreamActivity.finish();
                return;
            // Any action other than 0 or 1, negative values included, only dismisses the movie
            // screen's dialog and starts no activity.
            default:
                movieStreamActivity.playerDialog.dismiss();
                return;
        }
    }
}
