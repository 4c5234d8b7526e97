/*
 * Leaves every Spannable method to concrete subclasses and adds no state.
 */
package unnamed;

import android.text.Spannable;

public abstract class AbstractSpannable implements Spannable {}
