/*
 * Contract pairing an Intent getter with a separate no-argument dispatch action.
 */
package unnamed;

import android.content.Intent;

public abstract interface IntentDispatcher {
    abstract Intent getIntent();
    abstract void dispatch();
}
