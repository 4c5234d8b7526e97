package com.galvilix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen's refusals: each ends in its message with the user still on the login screen
 * and no account saved; an expired account gets through the login and is sent back by the
 * dashboard's expiry check; an activation code runs to the panel's getactivecodepass and ends in
 * the failure message, as its password's key stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ActivityFollower follower = new ActivityFollower(null);
    private Activity login;

    @Before
    public void openLoginScreen() throws Exception {
        app.getSharedPreferences("config_pref", Context.MODE_PRIVATE).edit().putString("burl", PanelServer.start()).commit();
        follower.launch(EntryActivity.class);
        // With no account saved, the entry leads to the login screen.
        login = follower.followTo(LoginUsernamePasswordActivity.class, 500, 30000);
        assertEquals(LoginUsernamePasswordActivity.class, login.getClass());
    }

    @Test
    public void emptyUsernameWrongPasswordAndBannedAccountAreRefused() throws Exception {
        // Each refusal leaves the user on the login screen, so the next attempt is made from it.
        follower.logIn("", "demo123");
        assertRefused(R.string.error_auth_empty_username);
        follower.logIn("demo", "wrong");
        assertRefused(R.string.error_auth_wrong_credential);
        follower.logIn("banned", "banned123");
        assertRefused(R.string.error_auth_code_banned);
    }

    @Test
    public void expiredAccountIsSentBackToLoginByTheDashboard() throws Exception {
        follower.logIn("expired", "expired123");
        // The login goes on to the splash; the dashboard it opens sends the user back.
        follower.followTo(SplashActivity.class, 0, 20000);
        Activity back = follower.followTo(LoginUsernamePasswordActivity.class, 500, 30000);
        assertEquals(LoginUsernamePasswordActivity.class, back.getClass());
        assertEquals(app.getString(R.string.msg_subscription_expired_login), ShadowToast.getTextOfLatestToast());
        // The expired account is not kept as the saved account.
        assertEquals("", app.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).getString("username", ""));
    }

    @Test
    public void activationCodeEndsInTheFailureMessage() throws Exception {
        login.findViewById(R.id.activation_code).performClick();
        // This gives the activation code form time to show.
        follower.idle(500);
        ((EditText) login.findViewById(R.id.rl_activeCode)).setText("12345678");
        // Only the requests sent by this submit are checked.
        int asked = PanelServer.requests().size();
        login.findViewById(R.id.rl_bt_submit_code).performClick();
        // The refusal of the code's login shows error_isp_blocked.
        assertRefused(R.string.error_isp_blocked);
        // The panel's password for the code decodes to nothing, so the code's login is refused.
        List<String> sent = PanelServer.requests().subList(asked, PanelServer.requests().size());
        // The first request asks for the code's password. The second logs in with the code as
        // username and an empty password.
        assertEquals(sent.toString(), "GET /player_api.php?action=getactivecodepass", sent.get(0));
        assertTrue(sent.toString(), sent.get(1).startsWith("GET /player_api.php?username=12345678&password=&"));
    }

    /** Waits for the message's toast and checks that the login screen stays with no account saved. */
    private void assertRefused(int message) throws Exception {
        String expected = app.getString(message);
        follower.until("the toast " + expected, 20000, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        Activity shown = follower.followTo(LoginUsernamePasswordActivity.class, 500, 5000);
        assertEquals(LoginUsernamePasswordActivity.class, shown.getClass());
        assertTrue(app.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).getString("username", "").isEmpty());
    }
}
