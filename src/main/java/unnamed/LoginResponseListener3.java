package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.galvilix.player.Activities.LoginActivity;
import com.galvilix.player.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener3 implements Response.Listener {
    public final LoginActivity activity;
    public final String username;

    public LoginResponseListener3(LoginActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public final void onResponse(Object response) {
        String response2 = (String) response;
        LoginActivity activity1 = activity;
        if (response2 == null || response2.isEmpty()) {
            Toast.makeText(activity1, activity1.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            activity1.progressBar.setVisibility(View.GONE);
            return;
        }
        try {
            String string2 = new JSONObject(response2).getString("unique_password");
            LoginActivity.sendLoginRequest(activity1, username, DecodeHelper.decode(string2, activity1.keyText));
        } catch (JSONException e) {
            Log.e("call", "LoginException: " + e);
            String localizedMessage = e.getLocalizedMessage();
            Log.e("", e + "\n" + localizedMessage);
            Toast.makeText(activity1, activity1.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            activity1.progressBar.setVisibility(View.GONE);
        }
    }
}
