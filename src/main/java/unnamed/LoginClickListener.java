package unnamed;

import android.content.Intent;
import android.view.View;

import com.galvilix.player.Activities.LoginActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;

/**
 * Buttons of the activation-code login screen: kind 0 submits the code, kind 1 opens the
 * username/password login, and kind 2 reloads the screen.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 takes the reload branch.
        switch (kind) {
            case 0:
                activity.submitActivationCode();
                return;
            case 1:
                activity.startActivity(new Intent(activity, LoginUsernamePasswordActivity.class));
                // Login closes so Back does not return to the activation-code screen.
                activity.finish();
                return;
            default:
                // A fresh instance re-reads the branding and the login settings.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                // finishAffinity closes every activity of this task below it, not only this
                // screen.
                activity.finishAffinity();
        }
    }
}
