package unnamed;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.GetterSetter.EpgSource;

/**
 * The TV guide screen's reload of its chosen uncompressed source (BackClickListener 3, kind 3):
 * the downloaded XMLTV text goes to applyEpgXml, which stores it and closes the progress dialog.
 * Failures are MultiTaskCallback 5's.
 */
public final class CategoryActionListener implements Response.Listener<String> {
    public final EpgCategoryActivity activity;
    public final EpgSource source;
    public final int kind;
    public final ProgressDialog progressDialog;

    /**
     * progressDialog must be the one shown for this reload, because applyEpgXml closes it.
     */
    public CategoryActionListener(EpgCategoryActivity activity, EpgSource source, int kind, ProgressDialog progressDialog) {
        this.activity = activity;
        this.source = source;
        this.kind = kind;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // Volley delivers responses on the main thread, so the XML can go straight to the screen.
        activity.applyEpgXml(source, response, progressDialog);
    }
}
