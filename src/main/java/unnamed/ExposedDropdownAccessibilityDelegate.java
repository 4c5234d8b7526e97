/*
 * Accessibility delegate for an exposed dropdown. It adjusts node info so a non-editable field
 * reads as a Spinner and a showing hint is cleared. It also turns qualifying accessibility events
 * into a dropdown toggle on the owning DropdownMenuController, whose text field must be an
 * AutoCompleteTextView.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Accessibility delegate for the exposed dropdown menu of a {@link TextInputLayout}.
 */
public final class ExposedDropdownAccessibilityDelegate extends TextInputAccessibilityDelegate {

    public final DropdownMenuController owner;

    public ExposedDropdownAccessibilityDelegate(DropdownMenuController owner, TextInputLayout textInputLayout) {
        super(textInputLayout);
        this.owner = owner;
    }

    @Override
    public final void initializeNodeInfo(View view, NodeInfoCompat nodeInfoCompat) {
        super.initializeNodeInfo(view, nodeInfoCompat);
        // A non-editable field gets Spinner's class name, so it is reported as a picker rather
        // than a text box.
        if (!DropdownMenuController.isEditable(this.owner.textInputLayout.getEditText())) {
            nodeInfoCompat.setClassName(Spinner.class.getName());
        }
        // API 26 and later read the node's own hint flag; older versions read compat boolean
        // property 4 instead.
        if (Build.VERSION.SDK_INT >= 26 ? nodeInfoCompat.info.isShowingHintText() : nodeInfoCompat.getBooleanProperty(4)) {
            nodeInfoCompat.setHintText(null);
        }
    }

    @Override
    public final void populateEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.populateEvent(view, accessibilityEvent);
        DropdownMenuController controller = this.owner;
        EditText editText = controller.textInputLayout.getEditText();
        // This check runs for every event, not only for those that toggle, so any other EditText
        // type always throws here.
        if (!(editText instanceof AutoCompleteTextView)) {
            throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) editText;
        // Only event type 1 toggles the dropdown, and only while accessibility is enabled and the
        // field is not editable.
        if (accessibilityEvent.getEventType() == 1
                && controller.accessibilityManager.isEnabled()
                && !DropdownMenuController.isEditable(controller.textInputLayout.getEditText())) {
            DropdownMenuController.toggleDropdown(controller, autoCompleteTextView);
            // After toggling, the controller is marked dirty and stamped with the current time.
            controller.popupDirty = true;
            controller.popupActivatedAt = System.currentTimeMillis();
        }
    }
}
