/*
 * Drives the login screen: it shows an activation-code panel and a username/password panel
 * according to stored preferences, checks the input, and sends Volley GET requests to a server's
 * player_api.php endpoint, with the replies handled by listener objects that are built with this
 * activity. In the multi-server path, the static loginWithCandidates builds an ordered,
 * deduplicated list of base URLs and passes it to tryLoginCandidate, which sends one request for a
 * given index and gives each listener the list, the index and the credentials. When the index
 * passes the end of the list, the user gets an ISP-block toast and, if blockPageHtml holds
 * non-blank text, a sanitized offline view of it. Static helpers recognise HTML documents and
 * block-notice wording in many languages. Shared state lives in AppState: the TV flag, the Fetch
 * download instance and the background image path, which onResume sets up only while no Fetch
 * instance exists.
 */
package com.galvilix.player.Activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.utility.BaseActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.ActivationErrorListener;
import unnamed.ActivationSuccessListener;
import unnamed.AnimationEndListener;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.CacheClearListener;
import unnamed.ColorUtils;
import unnamed.FetchConfigHelper;
import unnamed.GlobalLayoutListener;
import unnamed.LoginResponseListener;
import unnamed.ScrollChangedListener;
import unnamed.ServerErrorListener;
import unnamed.SettingsProvider;
import unnamed.ThemeManager;
import unnamed.UsernameLoginErrorListener;
import unnamed.UsernameLoginSuccessListener;
import unnamed.StringCipher;

/**
 * Login activity whose widgets are public fields looked up in onCreate; the request listeners are
 * constructed with this activity.
 */
public class LoginUsernamePasswordActivity extends BaseActivity
{
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout activationCodePanel;
    public RelativeLayout userLoginPanel;
    public ImageView activeCodeSelectionIcon;
    public ImageView userLoginSelectionIcon;
    public LinearLayout activeCodeLayout;
    public LinearLayout userLoginLayout;
    public LinearLayout methodSwitchLayout;
    public TextView activeCodeTabText;
    public TextView userLoginTabText;
    public ProgressBar progressBar;
    public RelativeLayout mainLayout;
    public ImageView logoImage;
    public ImageView rootBackgroundImage;
    public EditText emailInput;
    public EditText activeCodeInput;
    public EditText passwordInput;
    public Button submitButton;
    public Button submitCodeButton;
    public Button refreshButton;
    public Button vpnButton;
    /**
     * Empty until the last step of onCreate assigns it from StringCipher.decode.
     */
    public String configValue = "";
    /**
     * Holds block-page HTML for the current candidate run; loginWithCandidates resets it to null,
     * and showBlockPageDialog ignores null or blank values, so no dialog appears unless it was
     * filled.
     */
    public String blockPageHtml = null;

    /** Builds the list of server candidates and starts trying them in order. */
    public static void loginWithCandidates(LoginUsernamePasswordActivity activity, String username, String password) {
        // Clearing first keeps a page captured in an earlier run from being shown after this run
        // fails.
        activity.blockPageHtml = null;
        AppSettings settings = AppSettings.Companion.getInstance(activity);
        SharedPreferences preferences = (SharedPreferences) settings.prefs;
        String candidatesValue = "";
        // Stored list of base URLs separated by commas, semicolons or whitespace; when it is blank
        // after trimming, the single server URL from settings is used instead.
        String storedCandidates = preferences.getString("burl_candidates", "");
        if (storedCandidates != null) {
            candidatesValue = storedCandidates;
        }
        String source = candidatesValue.trim().isEmpty() ? settings.getServerUrl() : candidatesValue;
        ArrayList<String> candidates = new ArrayList<>();
        // Example: "  srv1/ ;srv2,,srv1//" splits into "", "srv1/", "srv2" and "srv1//"; the empty
        // token is skipped, slashes are stripped, and the second "srv1" is dropped as a duplicate,
        // leaving [srv1, srv2] in that order.
        String[] parts = source.split("[,;\\s]+");
        for (String part : parts) {
            String candidate = part.trim();
            // Drop trailing slashes
            while (candidate.endsWith("/")) {
                // Strips every trailing slash, not just one, so "srv//" and "srv/" both become
                // "srv"; this keeps "/player_api.php" from producing a double slash and lets such
                // variants deduplicate.
                candidate = candidate.substring(0, candidate.length() - 1);
            }
            // The list keeps first-seen order, which is the order in which the servers are tried.
            if (!candidate.isEmpty() && !candidates.contains(candidate)) {
                candidates.add(candidate);
            }
        }
        // Reached when both the stored list and the server URL are blank or contain only
        // separators; no request follows, so the progress bar is hidden here.
        if (candidates.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.tryLoginCandidate(candidates, 0, username, password);
        }
    }

    /** Formats a timestamp given in seconds as e.g. "January 01, 2024". */
    public static String formatTimestamp(LoginUsernamePasswordActivity activity, long epochSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // The 1000L multiplier keeps the product in long arithmetic. The calendar uses the
        // device's default time zone, so 86400 seconds shows as January 02, 1970 at UTC or any
        // positive offset, but as January 01, 1970 west of UTC.
        calendar.setTimeInMillis(epochSeconds * 1000L);
        return DateFormat.format("MMMM dd, yyyy", calendar).toString();
    }

    public static void logExceptionChain(Exception exception) {
        if (exception != null) {
            // Walk at most 8 levels of causes
            Throwable currentThrowable = exception;
            // Stops after 8 levels, so the loop ends even if a cause chain is very deep or loops
            // back on itself.
            for (int depth = 0; currentThrowable != null && depth < 8; currentThrowable = currentThrowable.getCause(), depth++) {
                currentThrowable.getMessage();
            }
        }
    }

    /**
     * Cheap sniff for an HTML reply: after trimming, the text must start with '<' and its first 30
     * characters, lowercased, must begin with one of five tag openers. "  <!DOCTYPE html>" passes;
     * a body starting with '{' fails at the '<' check.
     */
    public static boolean isHtmlDocument(String body) {
        if (body == null) return false;
        String t = body.trim();
        if (t.length() < 2 || t.charAt(0) != '<') return false;
        // Only this head is lowercased, which avoids copying a large body; the longest prefix
        // tested is 9 characters, so 30 is enough.
        String head = t.length() > 30 ? t.substring(0, 30) : t;
        String lower = head.toLowerCase();
        return lower.startsWith("<!doctype") || lower.startsWith("<html")
                || lower.startsWith("<meta") || lower.startsWith("<head")
                || lower.startsWith("<body");
    }

    /**
     * Returns true when the text contains any listed block-notice phrase; one hit is enough and
     * there is no scoring. Inputs that are null or shorter than 5 characters are never treated as
     * block pages.
     */
    public static boolean isBlockedPageText(String text) {
        if (text == null || text.length() < 5) {
            return false;
        } else {
            // Latin-script tokens are all lowercase, so they are matched against a lowercased
            // copy; "This Site Has Been Blocked by Court Order" matches "court order" first and
            // returns at once.
            String lowerCaseText = text.toLowerCase();
            String[] languageTokens = {
                // English
                "court order", "blocked by isp", "restricted by", "blocked due to",
                "blocked at the request", "regulatory authority", "competent authority",
                "blocked by court", "this site has been blocked", "site has been restricted",
                // Spanish
                "bloqueado", "autoridad competente", "comunicado a esta operadora",
                "restringido por", "prohibido por", "operadora",
                // Italian
                "bloccato dall", "autorità competente", "ordinanza", "vietato dalla",
                "il sito è stato bloccato", "agcom",
                // French
                "bloqué par", "autorité compétente", "interdit par", "décision de justice",
                "ordonnance du",
                // German
                "gesperrt", "blockiert von", "behördlich", "gerichtsbeschluss",
                "anordnung der", "verboten durch",
                // Portuguese
                "bloqueado por", "ordem judicial", "ordem do tribunal", "por determinação",
                // Bosnian / Serbian / Croatian
                "blokirano", "naredba suda", "zabranjeno",
                // Romanian
                "blocat", "ordinul instanței", "interzis prin",
                // Polish
                "zablokowane", "wymóg sądu", "blokada", "zablokowana strona",
                // Hungarian
                "blokkolt", "tiltott tartalom", "bírósági végzés",
                // Albanian
                "bllokuar", "vendim gjykate", "ndaluar",
                // Turkish
                "engellendi", "yasaklandı", "mahkeme kararı", "btk tarafından",
                "engellenmiştir",
                // Dutch
                "geblokkeerd door", "gerechtelijke uitspraak",
            };

            for (String keyword : languageTokens) {
                if (lowerCaseText.contains(keyword)) {
                    return true;
                }
            }

            // Arabic
            if (text.contains("محجوب") || text.contains("محظور") || text.contains("بأمر")) return true;
            // Russian
            if (text.contains("заблокировано") || text.contains("по решению") || text.contains("Роскомнадзор") || text.contains("доступ закрыт")) return true;
            // Chinese
            if (text.contains("封锁") || text.contains("禁止访问")) return true;
            // Japanese
            if (text.contains("ブロック")) return true;
            // Korean
            if (text.contains("차단")) return true;

            return false;
        }
    }

    /**
     * Starts a fresh login screen and then finishes this activity together with those below it in
     * the task, so the new instance runs onCreate from scratch; the refresh button uses this.
     */
    public static void relaunchLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginUsernamePasswordActivity.class));
        activity.finishAffinity();
    }

    // Handle Enter / DPAD_CENTER in immersive mode by clicking the focused
    // view, unless it is a text field
    @Override
    public final boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // Acts only on TV devices, using the flag that onResume sets, and only on ACTION_DOWN, so
        // one press causes one click while the matching key-up still goes to the default handling.
        if (AppState.isRunningOnTv && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == android.view.KeyEvent.KEYCODE_NUMPAD_ENTER
                    || keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                android.view.View focused = getCurrentFocus();
                // Text fields are left alone so that Enter still reaches them and their IME
                // actions; returning true consumes the key so the click is not performed twice.
                if (focused != null && !(focused instanceof android.widget.EditText)) {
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
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login_username_password);

        // Initialize views
        logoImage = findViewById(R.id.iv_logo);
        mainLayout = findViewById(R.id.main_layout);
        // Applied only for a non-"default" path; onResume may set this path on its first run and
        // repeats the same step there, because onCreate runs before that.
        if (!AppState.backgroundImagePath.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
        }

        rootBackgroundImage = findViewById(R.id.rootBgImage);

        // Load branding images
        SettingsProvider settingsProvider = AppSettings.Companion;
        AppSettings appSettings = settingsProvider.getInstance(getApplicationContext());
        String backgroundImageUrl = appSettings.getBackgroundImageUrl();
        // An empty URL skips loading and keeps whatever the layout supplies.
        if (!backgroundImageUrl.isEmpty()) {
            Glide.with(this).load(backgroundImageUrl).into(rootBackgroundImage);
        }
        // Logo: load from URL if set, else use default local asset
        String logoUrl = appSettings.getLogoUrl();
        if (!logoUrl.isEmpty()) {
            Glide.with(this).load(logoUrl).into(logoImage);
        } else {
            logoImage.setImageResource(R.drawable.logo);
        }
        activeCodeInput = findViewById(R.id.rl_activeCode);
        emailInput = findViewById(R.id.rl_email);
        passwordInput = findViewById(R.id.rl_remember_me);
        submitButton = findViewById(R.id.rl_bt_submit);
        submitCodeButton = findViewById(R.id.rl_bt_submit_code);
        activationCodePanel = findViewById(R.id.activation_code);
        userLoginPanel = findViewById(R.id.user_login);
        activeCodeSelectionIcon = findViewById(R.id.activeCodeSelection);
        userLoginSelectionIcon = findViewById(R.id.userLoginSelection);
        methodSwitchLayout = findViewById(R.id.methodSwitchLayout);
        activeCodeTabText = findViewById(R.id.activeCodeText);
        userLoginTabText = findViewById(R.id.userLoginText);
        activeCodeLayout = findViewById(R.id.activeCodeLayout);
        userLoginLayout = findViewById(R.id.userLoginLayout);

        TextView macAddressView = findViewById(R.id.macAddress);
        String mac = AppState.getMacAddress(this);
        macAddressView.setText(mac);

        // Apply portal auth visibility settings
        SharedPreferences loginPrefs = (SharedPreferences) settingsProvider.getInstance(this).prefs;
        // Both methods default to visible when the preferences are unset.
        boolean showActCode = loginPrefs.getBoolean("auth_show_activation_code", true);
        boolean showUserLogin = loginPrefs.getBoolean("auth_show_username_password", true);

        if (!showActCode) activationCodePanel.setVisibility(View.GONE);
        if (!showUserLogin) userLoginPanel.setVisibility(View.GONE);
        // The switch row is hidden when switching is disabled or when either method is hidden,
        // because with one method there is nothing to switch between.
        if (!loginPrefs.getBoolean("auth_allow_method_switch", true) || !showActCode || !showUserLogin) methodSwitchLayout.setVisibility(View.GONE);

        // These buttons must be looked up before the selectLoginMethod calls below, which set
        // their focus-up targets.
        refreshButton = findViewById(R.id.rl_bt_refresh);
        vpnButton = findViewById(R.id.rl_bt_vpn);
        ImageView btnTogglePassword = findViewById(R.id.btnTogglePassword);
        // The toggle is optional in the layout; when it is null, the password stays masked with no
        // toggle.
        if (btnTogglePassword != null) {
            // A one-element array gives the lambda mutable state, since captured locals must be
            // effectively final.
            boolean[] passwordVisible = {false};
            btnTogglePassword.setOnClickListener(v -> {
                passwordVisible[0] = !passwordVisible[0];
                if (passwordVisible[0]) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    btnTogglePassword.setImageResource(R.drawable.eye);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    btnTogglePassword.setImageResource(R.drawable.eye);
                }
                // Moves the cursor back to the end after the transformation method changes.
                passwordInput.setSelection(passwordInput.getText().length());
            });
        }

        // Default selection: use the configured primary method if both are allowed
        if (showActCode && !showUserLogin) {
            selectLoginMethod(activationCodePanel);
            activeCodeInput.requestFocus();
        } else if (showUserLogin && !showActCode) {
            selectLoginMethod(userLoginPanel);
            emailInput.requestFocus();
        } else {
            String primaryMethod = loginPrefs.getString("auth_primary_method", "");
            if ("activation_code".equals(primaryMethod)) {
                selectLoginMethod(activationCodePanel);
                activeCodeInput.requestFocus();
            } else {
                selectLoginMethod(userLoginPanel);
                emailInput.requestFocus();
            }
        }

        // Looked up after the method selection; only the submit paths use it, and those run later
        // from listeners.
        this.progressBar = findViewById(R.id.progressBar);

        // Editor actions
        emailInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                passwordInput.requestFocus();
                return true;
            }
            return false;
        });

        passwordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitUsernamePassword();
                return true;
            }
            return false;
        });

        activeCodeInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitActivationCode();
                return true;
            }
            return false;
        });

        // Setup click listeners
        submitButton.setOnClickListener(v -> submitUsernamePassword());
        submitCodeButton.setOnClickListener(v -> submitActivationCode());
        activationCodePanel.setOnClickListener(v -> selectLoginMethod(activationCodePanel));
        userLoginPanel.setOnClickListener(v -> selectLoginMethod(userLoginPanel));
        // Refresh rebuilds the whole screen through relaunchLogin rather than resetting fields.
        refreshButton.setOnClickListener(v -> relaunchLogin(this));

         // Opens the system VPN settings in a new task. If no activity handles that, API 31+ falls
         // back to this app's open-by-default settings page, and older versions do nothing.
         vpnButton.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(Settings.ACTION_VPN_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        Intent intent = new Intent(Settings.ACTION_APP_OPEN_BY_DEFAULT_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }

        });

        // Setup scroll indicator
        ScrollView scrollView = findViewById(R.id.loginScrollView);
        View scrollIndicator = findViewById(R.id.scrollIndicator);
        
        // The indicator is wired only when both views exist in the layout.
        if (scrollView != null && scrollIndicator != null) {
            // Check if content is scrollable on layout
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(scrollView, scrollIndicator)
            );

            // Update visibility on scroll
            scrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollChangedListener(scrollView, scrollIndicator)
            );

            // Click listener for scroll indicator
            scrollIndicator.setOnClickListener(new CacheClearListener(5, scrollView, scrollIndicator));
        }

        // Apply animations to logo
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(logoImage, "scaleX", 0.9f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(logoImage, "scaleY", 0.9f, 1.0f);
        scaleX.setDuration(1000);
        scaleY.setDuration(1000);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleY.setRepeatMode(ObjectAnimator.REVERSE);
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        // Playing both animators in one set keeps X and Y in step, so the logo scales uniformly.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();

        // Status bar colour
        final Window window = getWindow();
        // Translucent status must be cleared and system-bar background drawing enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        // Let descendants of the scroll view take focus first
        ScrollView loginScrollView = findViewById(R.id.loginScrollView);
        if (loginScrollView != null) {
            // With FOCUS_AFTER_DESCENDANTS, D-pad focus goes to the inputs and buttons inside
            // instead of stopping on the scroll view.
            loginScrollView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        configValue = StringCipher.decode("pRzyVQBm0QEbGeWfNKBkIAnQYN9ZI37CIQ/zluxd6uTtWDks/9m7bunxYJVnGDra");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // First-time setup runs only while AppState has no Fetch instance, so later resumes skip
        // it; this is also where the TV flag used by dispatchKeyEvent is first set.
        if(AppState.fetchInstance == null) {
            AppState.isRunningOnTv = AppState.isTvDevice(this);
            // Download client with logging on and at most 3 concurrent downloads; the helper
            // receives the builder and 1000L.
            FetchConfiguration fetchConfiguration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetchInstance = Fetch.Impl.getInstance(fetchConfiguration);

            AppSettings settings = AppSettings.Companion.getInstance(this);
            if (settings.getThemeMode() == 1) {
                // Night mode
                ThemeManager.setDefaultNightMode(2);
                // The theme mode decides which stored image path becomes the shared background:
                // "darkImage" for mode 1 and "lightImage" otherwise, with "default" when the key
                // is missing.
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                // Day mode
                ThemeManager.setDefaultNightMode(1);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
            // Repeats the background step from onCreate, because onCreate read the path before it
            // was set here.
            if (!AppState.backgroundImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));
            }
        }

        // System UI flags: immersive (4871) or standard (2823)
        int flags = AppState.isRunningOnTv ? 4871 : 2823;
        RelativeLayout mainLayout = findViewById(R.id.main_layout);
        mainLayout.setSystemUiVisibility(flags);
    }

    /**
     * Validates the code and requests the activation endpoint; the code is not placed in the URL
     * but handed to ActivationSuccessListener with the request start time.
     */
    public final void submitActivationCode() {
        String code = activeCodeInput.getText().toString().trim();
        SettingsProvider settingsProvider = AppSettings.Companion;
        // A stored length of 0, which is also the default, means any non-empty code is accepted.
        // With 8 configured, "1234567" gets a toast plus a field error and no request is sent.
        int codeLength = ((SharedPreferences) settingsProvider.getInstance(this).prefs).getInt("auth_code_length", 0);
        if (code.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_auth_empty_activation_code), Toast.LENGTH_SHORT).show();
        } else if (codeLength > 0 && code.length() != codeLength) {
            Toast.makeText(this, getString(R.string.error_auth_code_length, Integer.valueOf(codeLength)), Toast.LENGTH_SHORT).show();
            activeCodeInput.setError(getString(R.string.error_auth_code_length_short, Integer.valueOf(codeLength)));
        } else {
            // The progress bar is shown before the server check, so the empty-URL branch must hide
            // it again.
            progressBar.setVisibility(View.VISIBLE);
            String serverUrl = settingsProvider.getInstance(this).getServerUrl();
            if (serverUrl.isEmpty()) {
                Toast.makeText(this, getString(R.string.error_auth_server_config), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            } else {
                long startTime = System.currentTimeMillis();
                String url = serverUrl.concat("/player_api.php?action=getactivecodepass");
                StringRequest request = new StringRequest(Request.Method.GET, url,
                        new ActivationSuccessListener(this, code, startTime),
                        new ActivationErrorListener(this, startTime));
                // 6000 ms timeout, one retry, multiplier 1.0: Volley raises the retry timeout to
                // 6000 + 6000 × 1.0 = 12000 ms, so the worst case is about 18 s before the error
                // listener runs.
                request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0F));
                SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(request);
            }
        }
    }

    /**
     * Sends one request to the single configured server URL, without the candidate list; leading
     * and trailing spaces are trimmed from the password as well as the username.
     */
    public final void submitUsernamePassword() {
        String username = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (username.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_auth_empty_username), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, getString(R.string.error_auth_empty_password), Toast.LENGTH_SHORT).show();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Uri.encode escapes reserved characters, so "a&b" becomes "a%26b" and a credential
            // cannot add or cut query parameters.
            String url = AppSettings.Companion.getInstance(this).getServerUrl() + "/player_api.php?username="
                    + Uri.encode(username) + "&password=" + Uri.encode(password);
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    new UsernameLoginSuccessListener(this), new UsernameLoginErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0F));
            SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(request);
        }
    }

    /**
     * Fades out the other method's layout over 200 ms and lets AnimationEndListener, built with 0
     * or 1, finish the switch. Any panel other than the two known ones leaves the screen
     * unchanged.
     */
    public final void selectLoginMethod(RelativeLayout panel) {
        if (panel == activationCodePanel) {
            userLoginLayout.animate().alpha(0.0F).setDuration(200L).withEndAction(new AnimationEndListener(this, 0)).start();
            userLoginSelectionIcon.setVisibility(View.GONE);
            activeCodeSelectionIcon.setVisibility(View.VISIBLE);
            activeCodeTabText.setTextColor(ColorUtils.getColor(this, R.color.login_tab_selected_text));
            userLoginTabText.setTextColor(ColorUtils.getColor(this, R.color.login_tab_unselected_text));
            // Pressing up from the VPN or refresh button then reaches the submit button of the
            // visible method.
            vpnButton.setNextFocusUpId(R.id.rl_bt_submit_code);
            refreshButton.setNextFocusUpId(R.id.rl_bt_submit_code);
        } else if (panel == userLoginPanel) {
            activeCodeLayout.animate().alpha(0.0F).setDuration(200L).withEndAction(new AnimationEndListener(this, 1)).start();
            activeCodeSelectionIcon.setVisibility(View.GONE);
            userLoginSelectionIcon.setVisibility(View.VISIBLE);
            userLoginTabText.setTextColor(ColorUtils.getColor(this, R.color.login_tab_selected_text));
            activeCodeTabText.setTextColor(ColorUtils.getColor(this, R.color.login_tab_unselected_text));
            vpnButton.setNextFocusUpId(R.id.rl_bt_submit);
            refreshButton.setNextFocusUpId(R.id.rl_bt_submit);
        }
    }

    /** Shows the received block page in an offline WebView with scripts and frames stripped. */
    public final void showBlockPageDialog(String html) {
        // Skips null or blank HTML and an activity that is finishing or destroyed, since a dialog
        // cannot be shown over one.
        if (html != null && !html.trim().isEmpty() && !isFinishing() && !isDestroyed()) {
            try {
                WebView webView = new WebView(this);
                WebSettings settings = webView.getSettings();
                // JavaScript, file and content access, network loads and automatic images are all
                // off, so the page renders only from the given markup.
                settings.setJavaScriptEnabled(false);
                settings.setAllowFileAccess(false);
                settings.setAllowContentAccess(false);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setBlockNetworkLoads(true);
                settings.setLoadsImagesAutomatically(false);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                webView.setVerticalScrollBarEnabled(true);
                webView.setHorizontalScrollBarEnabled(true);
                // The (?is) flags make matching case-insensitive and let '.' cross newlines, and
                // the lazy .*? removes each element separately. Example:
                // "<p>x</p><SCRIPT>a</SCRIPT><p>y</p>" becomes "<p>x</p><p>y</p>". Self-closing
                // forms are removed by the second pattern in each pair.
                webView.loadDataWithBaseURL(null,
                        html.replaceAll("(?is)<script[^>]*>.*?</script>", "").replaceAll("(?is)<script[^>]*/>", "")
                        .replaceAll("(?is)<iframe[^>]*>.*?</iframe>", "").replaceAll("(?is)<iframe[^>]*/>", ""),
                        "text/html", "UTF-8", null);
                // 16 dp in pixels: at density 2.0 this is 32 px, and the hint's bottom padding is
                // half of that, 16 px.
                int padding = (int) (getResources().getDisplayMetrics().density * 16.0F);
                LinearLayout container = new LinearLayout(this);
                container.setOrientation(LinearLayout.VERTICAL);
                container.setPadding(padding, padding, padding, 0);
                TextView hintView = new TextView(this);
                hintView.setText(getString(R.string.login_block_modal_hint));
                hintView.setPadding(0, 0, 0, padding / 2);
                container.addView(hintView);
                // Zero height with weight 1 lets the WebView take all the space left below the
                // hint.
                container.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
                new AlertDialog.Builder(this).setTitle(getString(R.string.login_block_modal_title)).setView(container)
                        .setPositiveButton(getString(R.string.login_block_modal_close), null).setCancelable(true).show();
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }

    /** Tries the candidate server at {@code index}; when all have failed, reports the block. */
    public final void tryLoginCandidate(ArrayList<String> candidates, int index, String username, String password) {
        // Past the last candidate, every server has been tried: the toast reports an ISP block and
        // any stored page is shown.
        if (index >= candidates.size()) {
            Toast.makeText(this, getString(R.string.error_isp_blocked), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            showBlockPageDialog(blockPageHtml);
            return;
        }
        String baseUrl = candidates.get(index);
        // One-based attempt count for the listeners; index 0 of three candidates gives attempt 1
        // of total 3.
        int attempt = index + 1;
        int total = candidates.size();
        String extraParams = "";
        // The app name is URL-encoded and the MAC is added as it is; if encoding throws, the
        // request is still sent without these extras.
        try {
            String appName = URLEncoder.encode(getString(R.string.app_name), "UTF-8");
            extraParams = "&mac=" + AppState.getMacAddress(this) + "&appname=" + appName;
        } catch (Exception e) {}
        // Example: base "srv1" and user "a b" give "srv1/player_api.php?username=a%20b&password=…"
        // followed by the extras.
        String url = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + extraParams;
        // Network diagnostics
        try {
            // Reads the active network's transports and validation state, using
            // NetworkCapabilities on API 23+ and NetworkInfo below that; any Throwable is caught
            // so this step can never block the request.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= 23) {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (networkCapabilities != null) {
                            StringBuilder builder = new StringBuilder();
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                builder.append("wifi ");
                            }
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                builder.append("cellular ");
                            }
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                builder.append("ethernet ");
                            }
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                builder.append("vpn ");
                            }
                            builder.append("validated=").append(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
                        }
                    }
                } else {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        activeNetworkInfo.getTypeName();
                        activeNetworkInfo.getSubtypeName();
                        activeNetworkInfo.isConnected();
                    }
                }
            }
        } catch (Throwable e) {
            "net-error: ".concat(e.getClass().getSimpleName());
        }
        long startTime = System.currentTimeMillis();
        // One-element arrays act as mutable holders shared with LoginResponseListener; they start
        // as -1, "(unknown)" and an empty string.
        int[] httpStatus = {-1};
        String[] statusText = {"(unknown)"};
        String[] responseBody = {""};
        LoginResponseListener responseListener = new LoginResponseListener(this, startTime, attempt, total, httpStatus,
                statusText, url, responseBody, baseUrl, index, candidates, username, password);
        ServerErrorListener errorListener = new ServerErrorListener(this, startTime, attempt, total, url, index, baseUrl,
                candidates, username, password);
        StringRequest request = new StringRequest(Request.Method.GET, url, responseListener, errorListener);
        // Same 6 s timeout with one retry as the other login paths, so each candidate takes about
        // 18 s at most before its error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0F));
        SingeltonVolley.getInstance(getApplicationContext()).addToRequestQueue(request);
    }
}
