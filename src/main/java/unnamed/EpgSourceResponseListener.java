/*
 * Volley success listener that casts the response to a String and passes it to the activity's
 * loadEpg. It sends along the source, progress bar, view, dialog and flag captured at
 * construction, unchanged.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.GetterSetter.EpgSource;

/**
 * Passes the response for an {@link EpgSource} back to the {@link EpgSourcesActivity}.
 */
public final class EpgSourceResponseListener implements Response.Listener {

    public final EpgSourcesActivity activity;

    public final EpgSource source;

    public final ProgressBar progressBar;

    public final boolean flag;

    public final View view;

    public final Dialog dialog;

    public EpgSourceResponseListener(EpgSourcesActivity activity, EpgSource source, ProgressBar progressBar, View view, Dialog dialog, boolean flag) {
        this.activity = activity;
        this.source = source;
        this.progressBar = progressBar;
        this.view = view;
        this.dialog = dialog;
        this.flag = flag;
    }

    @Override
    public final void onResponse(Object response) {
        // This cast expects a String-typed request; a response of any other type throws
        // ClassCastException here.
        String string = (String) response;
        this.activity.loadEpg(this.source, string, this.progressBar, this.view, this.dialog, this.flag);
    }
}
