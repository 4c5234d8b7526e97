/*
 * Signs a device in against the configured server's player_api.php, either with an activation code
 * or with a username and password. submitActivationCode checks the input and the server URL, then
 * queues a request whose reply goes to ActivationSuccessListener together with the entered code.
 * sendLoginRequest queues the username and password request, answered by LoginSuccessListener or
 * LoginErrorListener. onCreate applies branding and the auth_show_username_password and
 * auth_code_length settings from AppSettings, and wires the submit, username, refresh and language
 * buttons to listeners that hold this activity.
 */
package com.galvilix.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import java.util.Arrays;

import unnamed.ActivationSuccessListener;
import unnamed.AppConstants;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.ColorUtils;
import unnamed.EditorActionListener;
import unnamed.FetchConfigHelper;
import unnamed.LanguageClickListener;
import unnamed.LoginClickListener;
import unnamed.LoginErrorListener;
import unnamed.LoginSuccessListener;
import unnamed.SettingsProvider;
import unnamed.StringCipher;
import unnamed.ThemeManager;

public class LoginActivity extends BaseActivity {
    public ImageView logoView,rootBgImage;
    public EditText activeCodeInput;
    public Button submitButton,refreshButton;
    public Button userNameButton;
    public ProgressBar progressBar;
    public Dialog dialog;
    public View languageButton;
    public String keyText = "";
    public LinearLayout mainLayout;
    public static final int DEFAULT_CODE = 0;

    /**
     * Static and given the activity explicitly, so the listeners and dialogs elsewhere can trigger
     * a login. The username and password are URI-encoded, but the MAC is appended as returned.
     */
    public static void sendLoginRequest(LoginActivity activity, String userName, String password) {
        String url = AppSettings.Companion.getInstance(activity).getServerUrl() + "/player_api.php?username=" + Uri.encode(userName) + "&password=" + Uri.encode(password) + "&mac=" + AppState.getMacAddress(activity);
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url, new LoginSuccessListener(activity),new LoginErrorListener(activity));
        // A 6000 ms socket timeout with Volley's default retry count and backoff multiplier.
        int socketTimeout = 6000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        mStringRequest.setRetryPolicy(policy);
        SingeltonVolley.getInstance(activity.getApplicationContext()).addToRequestQueue(mStringRequest);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // On TV, Enter, numpad Enter or D-pad center on key-down clicks the focused non-EditText
        // view and consumes the event; everything else goes through normal dispatch.
        if (AppState.isRunningOnTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focused = getCurrentFocus();
                if (focused != null && !(focused instanceof EditText)) {
                    focused.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        logoView = findViewById(R.id.iv_logo);
        mainLayout = findViewById(R.id.main_layout);

        TextView mac = findViewById(R.id.macAddress);
        // Shows the device MAC, the same value that sendLoginRequest sends as the mac parameter.
        mac.setText(AppState.getMacAddress(this));

        if (!AppState.backgroundImagePath.equals("default")){
            Drawable drawable= Drawable.createFromPath(AppState.backgroundImagePath);
            mainLayout.setBackground(drawable);
        }

        rootBgImage = findViewById(R.id.rootBgImage);
        SettingsProvider provider = AppSettings.Companion;
        AppSettings settings = provider.getInstance(getApplicationContext());
        if (!settings.getBackgroundImageUrl().isEmpty()){
            Glide.with(this)
                    .load(settings.getBackgroundImageUrl())
                    .into(rootBgImage);
        }
        // An empty logo URL falls back to the bundled logo, whereas an empty background URL leaves
        // rootBgImage unchanged.
        if (!settings.getLogoUrl().isEmpty()){
            Glide.with(this)
                    .load(settings.getLogoUrl())
                    .into(logoView);
        }else{
            logoView.setImageResource(R.drawable.logo);
        }
        activeCodeInput = findViewById(R.id.rl_activeCode);
        submitButton = findViewById(R.id.rl_bt_submit);
        userNameButton=findViewById(R.id.userName);

        SharedPreferences prefs = (SharedPreferences) provider.getInstance(this).prefs;
        // The setting defaults to true, so the username/password button is hidden only when it is
        // explicitly set to false.
        if (!prefs.getBoolean("auth_show_username_password", true)) {
            userNameButton.setVisibility(View.GONE);
        }
        // A positive auth_code_length adds a LengthFilter after any filters already on the field,
        // so with 6 the code is capped at six characters; 0 or less adds no cap.
        if (prefs.getInt("auth_code_length", 0) > 0) {
            InputFilter[] filters = activeCodeInput.getFilters();
            filters = Arrays.copyOf(filters, filters.length + 1);
            filters[filters.length - 1] = new InputFilter.LengthFilter(prefs.getInt("auth_code_length", 0));
            activeCodeInput.setFilters(filters);
        }
        refreshButton = findViewById(R.id.rl_bt_refresh);
        progressBar = findViewById(R.id.progressBar);
        languageButton = findViewById(R.id.btnLanguage);
        languageButton.setOnClickListener(new LanguageClickListener(this, 0));
        // Each control gets its own listener code, and all three login buttons share
        // LoginClickListener with codes 0, 1 and 2.
        activeCodeInput.setOnEditorActionListener(new EditorActionListener(this, 3));
        submitButton.setOnClickListener(new LoginClickListener(this, 0));
        userNameButton.setOnClickListener(new LoginClickListener(this, 1));
        refreshButton.setOnClickListener(new LoginClickListener(this, 2));
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        // Focus starts in the code field, so on TV the keyboard or D-pad input goes straight to
        // it.
        activeCodeInput.requestFocus();

        String status=AppConstants.identifier;

        keyText= StringCipher.decode("pRzyVQBm0QEbGeWfNKBkIAnQYN9ZI37CIQ/zluxd6uTtWDks/9m7bunxYJVnGDra");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Initialize Fetch and the theme only when no downloader exists yet
        if (AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            FetchConfiguration.Builder builder = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(builder, 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            int mode = AppSettings.Companion.getInstance(this).getThemeMode();

            if (mode == 1) {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeManager.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            }
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        LinearLayout main_layout = findViewById(R.id.main_layout);
        int uiOptions = AppState.isRunningOnTv ? 4871 : 2823;
        main_layout.setSystemUiVisibility(uiOptions);
    }

    public final void submitActivationCode() {
        // Surrounding whitespace is trimmed, so an input of only spaces counts as empty and shows
        // the toast without showing the progress bar.
        String enteredCode = activeCodeInput.getText().toString().trim();
        if (enteredCode.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_auth_empty_activation_code), Toast.LENGTH_SHORT).show();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        String serverUrl = AppSettings.Companion.getInstance(this).getServerUrl();

        // With no server configured, the progress bar shown just above is hidden again before
        // returning, so it never stays visible without a request.
        if (serverUrl.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_auth_server_config), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            return;
        }
        // The entered code is not part of the URL; it is passed only to ActivationSuccessListener,
        // which receives the server's reply.
        String url = serverUrl.concat("/player_api.php?action=getactivecodepass");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new ActivationSuccessListener(this, enteredCode),
                new LoginErrorListener(this));
        // A 6000 ms timeout with one retry; Volley adds the timeout times the 1.0 multiplier to
        // itself, so the retry waits 12000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0F));
        SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
