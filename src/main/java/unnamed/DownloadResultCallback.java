package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.DownloadedSeriesActivity;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.R;

/**
 * Handles the result of a download request from SeasonActivity; index picks the branch.
 */
public final class DownloadResultCallback implements ResultCallback3 {

    public final int index;
    public final SeasonActivity activity;

    public DownloadResultCallback(SeasonActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        SeasonActivity seasonActivity = this.activity;

        // Index 0 is the success path; any other index treats obj as an ErrorResponse, so a
        // callback built with the wrong index fails the cast.
        switch (this.index) {
            case 0:
            DownloadRequest downloadRequest = (DownloadRequest) obj;
            int i = SeasonActivity.DEFAULT_ZERO;

            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(seasonActivity, seasonActivity.getString(R.string.msg_downloading), 0).show();

            // The loader is hidden on both paths so it never stays on screen after a response.
            seasonActivity.loader.setVisibility(View.GONE);
            Intent intent = new Intent(seasonActivity, DownloadedSeriesActivity.class);
            seasonActivity.startActivity(intent);
            break;

            default:
            ErrorResponse errorResponse = (ErrorResponse) obj;
            seasonActivity.loader.setVisibility(View.GONE);
            Toast.makeText(seasonActivity, seasonActivity.getString(R.string.something_wrong), 0).show();
        }
    }
}
