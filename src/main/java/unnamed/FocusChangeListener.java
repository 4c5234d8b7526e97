package unnamed;

import android.view.View;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeriesCategoryActivity;

/**
 * Focus listener of the search fields; kind names the field: 0 and 1 the live categories and
 * channels, 2 and 3 the movie categories and movies, 4 and 5 the series categories and series. It
 * records whether the field has the focus, so that the lists do not pull the focus to their first
 * row (or, on the live screen, move the selected row's highlight) while the user types.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;

    public FocusChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                ChannelLiveActivity.isSearchLiveCatFocused = hasFocus;
                break;
            case 1:
                ChannelLiveActivity.isSearchLiveStreamFocused = hasFocus;
                break;
            case 2:
                MovieStreamActivity.isSearchMoviesCatFocused = hasFocus;
                break;
            case 3:
                MovieStreamActivity.isSearchMoviesStreamFocused = hasFocus;
                break;
            case 4:
                SeriesCategoryActivity.isSearchSeriesCatFocused = hasFocus;
                break;
            case 5:
                SeriesCategoryActivity.isSearchSeriesStreamFocused = hasFocus;
                break;
            default:
                break;
        }
    }
}
