/*
 * Holds a kind tag and an untyped target; each method casts target to the type it needs, so which
 * method may be called depends on the constructor used. The Context constructor sets kind 19 and
 * an editor for the "ProxyPreference" preferences, which saveProxyProfile fills under
 * proxy_selected_* keys. onSuccess expects a SplashActivity target and a Play Core AppUpdateInfo.
 * It either pauses startup and prompts for an update, or lets startup go on. Kind is stored but
 * not read in this class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.ProxyProfile;

public final class DispatchWrapper implements SuccessCallback {
    public final int kind;
    public Object target;

    public final void saveProxyProfile(ProxyProfile proxyProfile) {
        SharedPreferences.Editor edt = (SharedPreferences.Editor) target;
        edt.putInt("proxy_selected_profile_id", proxyProfile.getId());
        edt.putString("proxy_selected_profile_name", proxyProfile.getProfileName());
        edt.putString("proxy_selected_proxy_type", proxyProfile.getProxyType());
        edt.putString("proxy_selected_host", proxyProfile.getHost());
        edt.putInt("proxy_selected_port", proxyProfile.getPort());
        edt.putString("proxy_selected_username", proxyProfile.getUsername());
        edt.putString("proxy_selected_password", proxyProfile.getPassword());
        edt.putString("proxy_selected_source", proxyProfile.getSource());
        edt.putString("proxy_selected_country", proxyProfile.getCountry());
        edt.putString("proxy_selected_logo", proxyProfile.getLogo());
        // commit writes synchronously, so the saved profile can be read back as soon as this
        // method returns.
        edt.commit();
    }
    @Override
    public final void onSuccess(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        int updateAvailability = info.updateAvailability();
        SplashActivity activity = (SplashActivity) target;
        // In Play Core, 2 is UPDATE_AVAILABLE and type 0 is FLEXIBLE. Any other state falls
        // through to resuming or continuing startup.
        if (updateAvailability == 2 && info.isUpdateTypeAllowed(0)) {
            int launchState = SplashActivity.launchState;
            activity.pauseStartup();
            DialogBuilder builder = new DialogBuilder(activity);
            String message = activity.getString(R.string.msg_update_available_play_store);
            DialogParams params = builder.params;
            params.message = message;
            // The prompt cannot be dismissed except on TV, where cancelable is switched back to
            // true.
            params.cancelable = false;
            if (AppState.isRunningOnTv) {
                params.cancelable = true;
            }
            String updateText = activity.getString(R.string.action_update_now);
            // The update and skip buttons get the same listener class, told apart only by the int
            // passed, 1 here and 0 below.
            UpdateChoiceListener updateListener = new UpdateChoiceListener(activity, 1);
            params.positiveText = updateText;
            params.positiveListener = updateListener;
            String skipText = activity.getString(R.string.action_skip);
            UpdateChoiceListener skipListener = new UpdateChoiceListener(activity, 0);
            params.negativeText = skipText;
            params.negativeListener = skipListener;
            PromptDialog dialog = builder.create();
            dialog.setTitle(activity.getString(R.string.title_update_available));
            dialog.show();
        } else if (activity.resumePending) {
            activity.resumeStartup();
        } else {
            activity.continueStartup();
        }
    }
    public DispatchWrapper(Context ctx) {
        kind = 19;
        // Mode 0 is Context.MODE_PRIVATE. The single editor is reused by every saveProxyProfile
        // call on this instance.
        target = ctx.getSharedPreferences("ProxyPreference", 0).edit();
    }
    public DispatchWrapper(int t, Object value) {
        kind = t;
        target = value;
    }
}
