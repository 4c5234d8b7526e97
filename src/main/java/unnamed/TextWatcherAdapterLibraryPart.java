/*
 * Routes TextWatcher callbacks to one of several targets chosen by method, with target cast to the
 * type that method expects. onTextChanged acts only for method 4, a SearchView. afterTextChanged
 * handles method 0 (a clear-icon controller), method 3 (a query listener given the trimmed text)
 * and any method outside 0 to 4 (a TextInputLayout). It ignores methods 1, 2 and 4.
 * beforeTextChanged does nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the library-internal roles R8 merged into TextWatcherAdapter (material's clear-text icon and
 * TextInputLayout, appcompat's SearchView, leanback's search bar); kept out of the build.
 */
public final class TextWatcherAdapterLibraryPart implements TextWatcher {

    /**
     * This value selects both the target's type and the branch each callback takes.
     */
    public final int method;

    public final Object target;

    public TextWatcherAdapterLibraryPart(int method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Method 4 falls through to the return of case 3.
        switch (this.method) {
            case 4:
                SearchView searchView = (SearchView) this.target;
                // This line stores the current text in c0 and tests it for emptiness in the same
                // step.
                boolean empty = TextUtils.isEmpty(searchView.c0 = searchView.t.getText());
                searchView.x(!empty);
                // 8 is View.GONE and 0 is View.VISIBLE. When b0 is set, R is unset and the text is
                // empty, y is hidden and A is shown; otherwise A is hidden.
                int visibility = 8;
                if (searchView.b0 && !searchView.R && empty) {
                    searchView.y.setVisibility(8);
                    visibility = 0;
                }
                searchView.A.setVisibility(visibility);
                searchView.t();
                searchView.w();
                charSequence.toString();
            case 3:
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.method) {
            case 0:
                ClearIconController controller = (ClearIconController) this.target;
                // The icon state is recomputed only while the layout has no suffix text; with a
                // suffix present, the edit leaves the icon as it is.
                if (controller.textInputLayout.getSuffixText() == null) {
                    controller.applyIconState(ClearIconController.computeIconState(controller));
                    return;
                }
                return;
            case 1:
            case 2:
                return;
            case 3:
                // Trimming means "  news " reaches the listener as "news", and whitespace-only
                // input arrives as an empty string.
                String obj = editable.toString().trim();
                QueryListener listener = (QueryListener) this.target;
                listener.onQueryChanged(obj);
                return;
            case 4:
                return;
            default:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                // The negation of L0 and false go to t before the length-dependent updates below.
                textInputLayout.t(!textInputLayout.L0, false);
                // m and u receive the new text length only when p and w, respectively, are set.
                if (textInputLayout.p) {
                    textInputLayout.m(editable.length());
                }
                if (textInputLayout.w) {
                    textInputLayout.u(editable.length());
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
