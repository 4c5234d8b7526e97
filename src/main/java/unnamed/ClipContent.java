/*
 * Exposes a clip with its flags and source, and turns it into a platform ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ClipContent {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo toContentInfo();
}
