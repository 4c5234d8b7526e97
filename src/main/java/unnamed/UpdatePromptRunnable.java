package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;

/**
 * Update prompt of the splash screen, shown when the configured app version is newer than this
 * build. Startup stays held behind it (SplashActivity.navigationBlocked); its only button opens
 * the configured download link.
 */
public final class UpdatePromptRunnable implements Runnable {
    public final SplashActivity activity;
    public final String version;
    public final String link;
    public final int kind;

    public UpdatePromptRunnable(SplashActivity activity, String version, String link, int kind) {
        this.activity = activity;
        this.version = version;
        this.link = link;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The runnable may run after the splash has closed, and a finished activity must not show
        // a dialog.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.clearWindowFlag();
        // The positive listener is null here and attached after show(). A builder listener always
        // dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.title_update_available))
                .setMessage(activity.getString(R.string.msg_update_available, version))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.action_update_now), null)
                .create();
        // getButton returns the button only once the dialog is shown. Called before show(), it
        // would be null.
        dialog.show();
        // The button opens the link without closing the prompt, so startup stays held.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> openLink());
    }

    private void openLink() {
        // A missing or empty link makes the button do nothing, and the prompt stays.
        if (link == null || link.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            // A link no app can open is only logged; the prompt stays open.
            e.printStackTrace();
        }
    }
}
