package unnamed;

import android.util.Property;
import android.view.View;

/**
 * Supplies an android.util.Property together with a view's current and default values.
 */
public interface ViewPropertyAdapter {
    float getViewDefault(View view);

    float getViewValue(View view);

    Property getProperty();
}
