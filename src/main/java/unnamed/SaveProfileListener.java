package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.galvilix.player.Activities.SplashActivity;

/**
 * Save button of an input dialog, chosen by kind. Kind 1 is the splash content selection: the
 * chosen types are stored as the defaults of the next selection, the dialog closes and the chosen
 * types load.
 */
public final class SaveProfileListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final CheckBox liveBox;
    public final CheckBox moviesBox;
    public final CheckBox seriesBox;
    public final CheckBox epgBox;
    public final SharedPreferences prefs;
    public final Dialog dialog;

    public SaveProfileListener(SplashActivity activity, CheckBox liveBox, CheckBox moviesBox, CheckBox seriesBox, CheckBox epgBox,
                               SharedPreferences prefs, Dialog dialog, int kind) {
        this.kind = kind;
        this.host = activity;
        this.liveBox = liveBox;
        this.moviesBox = moviesBox;
        this.seriesBox = seriesBox;
        this.epgBox = epgBox;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
            default: {
                SplashActivity activity = (SplashActivity) host;
                boolean live = liveBox.isChecked();
                boolean movies = moviesBox.isChecked();
                boolean series = seriesBox.isChecked();
                boolean epg = epgBox.isChecked();
                prefs.edit()
                        .putBoolean("content_load_live", live)
                        .putBoolean("content_load_movies", movies)
                        .putBoolean("content_load_series", series)
                        .putBoolean("content_load_epg", epg)
                        .apply();
                dialog.dismiss();
                activity.loadSelectedCategories(live, movies, series, epg);
            }
        }
    }
}
