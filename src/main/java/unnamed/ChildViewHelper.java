/*
 * Gives index-based access to a container's children, each child's start and end position, and an
 * end offset.
 */
package unnamed;

import android.view.View;

public interface ChildViewHelper {
    View getChildAt(int offset);

    int getChildCount();

    int getEndOffset();

    int getViewEnd(View view);

    int getViewStart(View view);
}
