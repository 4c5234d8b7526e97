package unnamed;

import android.view.View;

import com.galvilix.player.Activities.LoginUsernamePasswordActivity;

/**
 * End of the fade-out of one login method on the login screen: kind 0 swaps the
 * username/password form for the activation-code form, kind 1 the other way round, and the form
 * shown fades back in.
 */
public final class AnimationEndListener implements Runnable {
    public final LoginUsernamePasswordActivity activity;
    public final int kind;

    public AnimationEndListener(LoginUsernamePasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View hidden = kind == 0 ? activity.userLoginLayout : activity.activeCodeLayout;
        View shown = kind == 0 ? activity.activeCodeLayout : activity.userLoginLayout;
        hidden.setVisibility(View.GONE);
        // Alpha is reset before the view becomes visible, so the form does not flash at full
        // opacity before the 200 ms fade.
        shown.setAlpha(0.0f);
        shown.setVisibility(View.VISIBLE);
        shown.animate().alpha(1.0f).setDuration(200L).start();
    }
}
