/*
 * Shows a single-choice dialog over one of two fixed value lists and ticks the row whose value
 * matches the activity's current setting. A pick writes the raw value back into the activity
 * field, also stores a decoder choice through PrefsHolder, puts the localized label into the field
 * and closes the dialog. Only the labels are shown; the stored values never reach the screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.galvilix.player.Activities.SettingActivity;
import com.galvilix.player.R;

/**
 * Pickers of the general settings: code 0 the loading style (kept until Save), code 1 the
 * decoder of the built-in player (stored at once). The chosen label replaces the field's text.
 */
public final class PickerClickListener implements View.OnClickListener {
    /**
     * Stored values, not display texts; the index of each value is its row in the dialog and in
     * labels.
     */
    private static final String[] LOADING_STYLES = {"detailed", "spinner"};
    private static final String[] DECODERS = {"auto", "hardware", "software"};

    public final SettingActivity activity;
    public final TextView field;
    public final int code;

    public PickerClickListener(SettingActivity activity, TextView field, int code) {
        this.activity = activity;
        this.field = field;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        String[] values = code == 0 ? LOADING_STYLES : DECODERS;
        String current = code == 0 ? activity.loadingStyle : activity.decoder;
        String[] labels = new String[values.length];
        // A current value that matches no entry, null included, leaves row 0 ticked, since
        // equalsIgnoreCase(null) returns false; a null decoder therefore opens on "auto".
        int checked = 0;
        for (int i = 0; i < values.length; i++) {
            labels[i] = label(values[i]);
            if (values[i].equalsIgnoreCase(current)) {
                checked = i;
            }
        }
        // values and labels are captured by the lambda, so which indexes both arrays alike.
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    if (code == 0) {
                        activity.loadingStyle = values[which];
                    } else {
                        activity.decoder = values[which];
                        PrefsHolder.getInstance(activity).setDecoderMode(values[which]);
                    }
                    field.setText(labels[which]);
                    dialog.dismiss();
                })
                .show();
    }

    private String label(String value) {
        if (code == 1) {
            return activity.decoderLabel(value);
        }
        // Any loading-style value other than "spinner" gets the detailed label.
        return activity.getString("spinner".equals(value) ? R.string.loading_style_spinner : R.string.loading_style_detailed);
    }
}
