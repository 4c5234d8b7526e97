/*
 * TextWatcher base with empty callbacks. Subclasses may override afterTextChanged and
 * beforeTextChanged, but onTextChanged is final and always does nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
