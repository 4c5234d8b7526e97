package unnamed;

import android.widget.CompoundButton;

/**
 * Radio buttons of the settings dialogs: a checked button writes its value into the dialog's
 * pending choice (codes 0 default, 1 ".ts", 2 ".m3u8" of the stream format; 3 "WithEPG", 4
 * "AllChannels" of the guide timeline), which Save then stores.
 */
public final class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private static final String[] VALUES = {"native", ".ts", ".m3u8", "WithEPG", "AllChannels"};

    public final Object target;
    public final int code;

    public RadioCheckedListener(String[] pendingValue, int code) {
        this.target = pendingValue;
        this.code = code;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && code >= 0 && code < VALUES.length) {
            ((String[]) target)[0] = VALUES[code];
        }
    }
}
