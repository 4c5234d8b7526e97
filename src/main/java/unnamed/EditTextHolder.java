/*
 * Holds one AppCompatEditText, fixed at construction, so it can be passed around as a single
 * object.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextHolder {
    public final AppCompatEditText editText;

    public EditTextHolder(AppCompatEditText editText) {
        this.editText = editText;
    }
}
