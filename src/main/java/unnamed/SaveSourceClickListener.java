package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.R;

/**
 * Save button of the add/edit EPG source dialog. It checks the name and URL, renames an edited
 * source in the stored list, then downloads the guide on a worker thread; EpgDownloadTask hands
 * the XML to EpgSourcesActivity.loadEpg, which stores it and closes the dialog.
 */
public final class SaveSourceClickListener implements View.OnClickListener {
    public final EpgSourcesActivity activity;
    public final EditText nameEditText;
    public final EditText urlEditText;
    /** The source being edited, or null when the dialog adds a new one. */
    public final EpgSource source;
    public final ProgressBar progressBar;
    public final View contentLayout;

    public SaveSourceClickListener(EpgSourcesActivity activity, EditText nameEditText, EditText urlEditText,
                                   EpgSource source, ProgressBar progressBar, View contentLayout) {
        this.activity = activity;
        this.nameEditText = nameEditText;
        this.urlEditText = urlEditText;
        this.source = source;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

    @Override
    public void onClick(View view) {
        String name = nameEditText.getText().toString().trim();
        String url = urlEditText.getText().toString().trim();
        // Both are required after trimming; spaces alone count as empty.
        if (name.isEmpty() || url.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.epg_source_enter_name_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // Names are unique ignoring case; an edited source may keep its own name.
        boolean taken = source == null
                ? activity.epgManager.isNameExists(name)
                : activity.epgManager.isNameExists(name, source.getName());
        if (taken) {
            Toast.makeText(activity, activity.getString(R.string.epg_source_name_exists), Toast.LENGTH_SHORT).show();
            return;
        }
        EpgSource saved;
        if (source == null) {
            saved = new EpgSource(name, url);
        } else {
            // An edit keeps the old last-updated time. The stored entry is replaced under its old
            // name now, before the download starts.
            saved = new EpgSource(name, url, source.getLastUpdated());
            activity.epgManager.updateEpgSource(source.getName(), saved);
        }
        // The form is hidden and progress shown while the worker runs; both views go to the task
        // so it can restore them.
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        // A new source is added to the list only once its guide has loaded (loadEpg isNew).
        new Thread(new EpgDownloadTask(activity, url, saved, progressBar, contentLayout,
                activity.editDialog, source == null)).start();
    }
}
