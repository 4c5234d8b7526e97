/*
 * Contract an activity exposes for its player session, restored state, media selection and page
 * changes.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ActivityBridge {
    PlayerSession getSession();

    void onRestoreState(Bundle bundle);

    void onMediaSelected(Uri uri);

    void onPageChanged(int i);
}
