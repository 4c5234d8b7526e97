/*
 * Handles keyboard editor actions on login screens, with type choosing the behavior. Type 0 moves
 * focus to passwordInput on the next action; types 1, 2 and all others react to the done action.
 * When AppFlags.submitOnDone is set, the done action submits the form; otherwise it hides the soft
 * keyboard and clears focus from the field. Types 0 to 2 cast the activity to
 * LoginUsernamePasswordActivity and any other type casts it to LoginActivity, so a mismatched
 * activity fails the cast when an action arrives.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.galvilix.player.Activities.LoginActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.utility.BaseActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int type;
    public final BaseActivity activity;

    public EditorActionListener(BaseActivity loginUsernamePasswordActivity, int i) {
        this.type = i;
        this.activity = loginUsernamePasswordActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action; returning false lets the system apply its default
        // handling.
        switch (this.type) {
            case 0: {
                LoginUsernamePasswordActivity screen = (LoginUsernamePasswordActivity) this.activity;
                // IME_ACTION_NEXT moves on to the next input
                if (actionId == 5) {
                    screen.passwordInput.requestFocus();
                    return true;
                }
                return false;
            }
            // Type 1 submits the username and password, while type 2 submits an activation code
            // from the same screen.
            case 1: {
                LoginUsernamePasswordActivity screen = (LoginUsernamePasswordActivity) this.activity;
                // IME_ACTION_DONE
                if (actionId == 6) {
                    if (AppFlags.submitOnDone) {
                        screen.submitUsernamePassword();
                    } else {
                        // The keyboard is hidden only when a manager is returned, but focus is
                        // cleared either way.
                        InputMethodManager inputManager = (InputMethodManager) screen.getSystemService("input_method");
                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        v.clearFocus();
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                LoginUsernamePasswordActivity screen = (LoginUsernamePasswordActivity) this.activity;
                if (actionId == 6) {
                    if (AppFlags.submitOnDone) {
                        screen.submitActivationCode();
                    } else {
                        InputMethodManager inputManager = (InputMethodManager) screen.getSystemService("input_method");
                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        v.clearFocus();
                    }
                    return true;
                }
                return false;
            }
            // Any type above 2, or below 0, lands here and uses LoginActivity.
            default: {
                LoginActivity screen = (LoginActivity) this.activity;
                // Action id 6 is the done action, as in case 1; any other action id returns false
                // unhandled.
                if (actionId == 6) {
                    if (AppFlags.submitOnDone) {
                        screen.submitActivationCode();
                    } else {
                        InputMethodManager inputManager = (InputMethodManager) screen.getSystemService("input_method");
                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        v.clearFocus();
                    }
                    return true;
                }
                return false;
            }
        }
    }
}
