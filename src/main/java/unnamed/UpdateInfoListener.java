package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Answer of the Play in-app update check (kind 20, on the splash screen). When the store has a
 * newer build the user may open its store page or skip; otherwise, and after a skip, startup goes
 * on as on a failed check: after a login straight on, else with the remote configuration.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final int kind;
    public final SplashActivity activity;

    public UpdateInfoListener(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        SplashActivity splash = activity;
        // The check answers later; if the splash has closed by then, no dialog is shown and
        // startup does not go on.
        if (splash.isFinishing() || splash.isDestroyed()) {
            return;
        }
        // Only an available update that allows the flexible type counts. Any other answer,
        // including an immediate-only update, goes straight on.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // The dialog cannot be cancelled, so the user must choose. Skip is the only button
            // that goes on with startup; opening the store does not.
            new AlertDialog.Builder(splash)
                    .setTitle(splash.getString(R.string.title_update_available))
                    .setMessage(splash.getString(R.string.msg_update_available_play_store))
                    .setCancelable(false)
                    .setPositiveButton(splash.getString(R.string.action_update_now), (d, w) -> openStore())
                    .setNegativeButton(splash.getString(R.string.action_skip), (d, w) -> proceed())
                    .show();
            return;
        }
        proceed();
    }

    private void openStore() {
        try {
            // The market scheme needs the Play Store app. If no app handles it, startActivity
            // throws and the web page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    private void proceed() {
        // After a login the remote configuration was already fetched before the login screen.
        if (activity.isFromLogin) {
            activity.continueStartup();
        } else {
            activity.fetchRemoteConfig();
        }
    }
}
