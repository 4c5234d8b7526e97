package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.galvilix.player.Activities.SettingActivity;

import java.util.Locale;

/**
 * Language button of a login screen: offers the app's languages, each named in itself; the choice
 * is saved as "language"/"my_lang", applied and the screen restarts in it.
 */
public final class LanguageClickListener implements View.OnClickListener {
    // The languages of the settings screen's language list, in its order.
    public static final String[] LANGUAGE_CODES = {"en", "pl", "pt", "tr", "hr", "es", "ar", "fr", "de", "it", "ro", "hu", "sq"};

    public final Activity activity;
    public final int kind;

    public LanguageClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Nothing saved gives "en". A saved code not in the list leaves index 0 checked.
        String current = activity.getSharedPreferences("language", 0).getString("my_lang", "en");
        String[] names = new String[LANGUAGE_CODES.length];
        int checked = 0;
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            Locale locale = new Locale(LANGUAGE_CODES[i]);
            // Each language is named in itself, for example "de" shows its own name rather than
            // the English one.
            names[i] = locale.getDisplayLanguage(locale);
            if (LANGUAGE_CODES[i].equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // which indexes names, which was built in the same order as LANGUAGE_CODES, so
                    // the two arrays must stay aligned.
                    String code = LANGUAGE_CODES[which];
                    // apply() updates the in-memory preferences at once, so the restarted screen
                    // already reads the new code.
                    activity.getSharedPreferences("language", 0).edit().putString("my_lang", code).apply();
                    SettingActivity.setLocale(activity, code);
                    SettingActivity.restartActivity(activity);
                })
                .show();
    }
}
