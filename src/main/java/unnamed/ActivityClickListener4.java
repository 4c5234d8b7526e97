/*
 * Handles a click on the downloads screen with one of three actions chosen when the listener is
 * built. Action 0 closes the screen, 1 opens the downloaded-movies screen, and any other value
 * opens the downloaded-series screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galvilix.player.Activities.DownloadedMoviesActivity;
import com.galvilix.player.Activities.DownloadedSeriesActivity;
import com.galvilix.player.Activities.DownloadsActivity;

public final class ActivityClickListener4 implements View.OnClickListener {
    public final int action;
    public final DownloadsActivity activity;

    public ActivityClickListener4(DownloadsActivity downloadsActivity, int action) {
        this.action = action;
        this.activity = downloadsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadsActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity, (Class<?>) DownloadedMoviesActivity.class));
                return;
            // Every action other than 0 and 1, such as 2 or -1, lands here.
            default:
                activity.startActivity(new Intent(activity, (Class<?>) DownloadedSeriesActivity.class));
                return;
        }
    }
}
