/*
 * Configures a TextInputLayout's end icon as a checkable show/hide-password toggle.
 * configurePasswordToggle sets the icon, content description and click handler. It then registers
 * the edit-text listener and the end-icon listener, and masks the current field when its input
 * type matches. isPasswordHidden treats a field as hidden exactly when its transformation method
 * is a PasswordTransformationMethod.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleDelegate extends EndIconBehavior {
  public final PasswordTextWatcher focusListener =
      new PasswordTextWatcher(this, 1);

  public final EditTextUpdater editTextChangeListener =
      new EditTextUpdater(this, 2);

  public final EndIconChangeHandler endIconChangeListener =
      new EndIconChangeHandler(this, 2);

  public PasswordToggleDelegate(TextInputLayout textInputLayout, int endIconMode) {
    super(textInputLayout, endIconMode);
  }

  /**
   * Returns false when no edit text is attached.
   */
  public static boolean isPasswordHidden(PasswordToggleDelegate delegate) {
    TextView editText = delegate.layout.getEditText();
    return (editText != null)
        && (editText.getTransformationMethod()
            instanceof PasswordTransformationMethod);
  }

  @Override
  public final void configurePasswordToggle() {
    // A zero iconResId means no custom icon, so the default eye drawable is used.
    int iconRes = this.iconResId != 0 ? this.iconResId : DrawableIds.design_password_eye;
    final TextInputLayout textInputLayout = this.layout;
    textInputLayout.setEndIconDrawable(iconRes);
    textInputLayout.setEndIconContentDescription(textInputLayout.getResources()
        .getText(StringIds.password_toggle_content_description));
    textInputLayout.setEndIconVisible(true);
    textInputLayout.setEndIconCheckable(true);
    textInputLayout.setEndIconOnClickListener(new ActivityClickListener2(22,
        this));
    textInputLayout.f0.add(editTextChangeListener);
    // When an edit text is already present, the listener is run at once rather than waiting for a
    // later attachment.
    if (textInputLayout.i != null) {
      editTextChangeListener.onEditTextAttached(textInputLayout);
    }

    textInputLayout.j0.add(endIconChangeListener);
    TextView editText = textInputLayout.getEditText();
    // Masking applies only when the input type equals one of these four values exactly. A type
    // that combines these bits with other flags is left unmasked.
    if ((editText != null)
        && ((editText.getInputType() == 16)
            || (editText.getInputType() == 128)
            || (editText.getInputType() == 144)
            || (editText.getInputType() == 224))) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
