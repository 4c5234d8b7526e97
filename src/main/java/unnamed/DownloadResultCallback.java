/*
 * Reacts to the outcome of a download request started from a SeasonActivity. The index chosen at
 * construction picks the branch: 0 announces the download, hides the loader and opens the
 * downloaded-series screen; any other value hides the loader and shows a generic error message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.DownloadedSeriesActivity;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Error;
import com.galvilix.player.fetch.fetch2.Func;
import com.galvilix.player.fetch.fetch2.Request;

public final class DownloadResultCallback implements Func<Object> {

    public final int index;
    public final SeasonActivity activity;

    public DownloadResultCallback(SeasonActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        SeasonActivity seasonActivity = this.activity;

        // Index 0 is the success path; any other index treats obj as an Error, so a
        // callback built with the wrong index fails the cast.
        switch (this.index) {
            case 0:
            Request downloadRequest = (Request) obj;
            int i = SeasonActivity.DEFAULT_STATE;

            Toast.makeText(seasonActivity, seasonActivity.getString(R.string.msg_downloading), Toast.LENGTH_SHORT).show();

            // The activity stays on the back stack, so its loader is hidden before the new screen
            // starts.
            seasonActivity.loader.setVisibility(View.GONE);
            Intent intent = new Intent(seasonActivity, DownloadedSeriesActivity.class);
            seasonActivity.startActivity(intent);
            break;

            default:
            Error errorResponse = (Error) obj;
            // The failure object is only cast; the message shown does not depend on its contents.
            seasonActivity.loader.setVisibility(View.GONE);
            Toast.makeText(seasonActivity, seasonActivity.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
