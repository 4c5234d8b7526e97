/*
 * Opens a finished recording in an external video player when clicked. While recording it only
 * shows a status toast; otherwise it wraps the file in a FileProvider content URI, derives a MIME
 * type from the extension and asks the adapter to open it, retrying with a generic video type and
 * showing a toast if nothing can play it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galvilix.player.R;

import java.io.File;

public final class OpenFileClickListener implements View.OnClickListener {

    public final MultiTypeAdapter activity;
    public final boolean isRecording;
    public final File recordingFile;

    public OpenFileClickListener(MultiTypeAdapter activity, boolean isRecording, File recordingFile) {
        this.activity = activity;
        this.isRecording = isRecording;
        this.recordingFile = recordingFile;
    }

    @Override
    public void onClick(View v) {
        if (isRecording) {
            Toast.makeText(activity.context, R.string.recording_status_recording, Toast.LENGTH_SHORT).show();
            return;
        }
        Context ctx = activity.context;
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(
                    ctx,
                    ctx.getPackageName() + ".fileprovider",
                    recordingFile);
        } catch (IllegalArgumentException e) {
            Toast.makeText(ctx, R.string.recording_open_failed, Toast.LENGTH_LONG).show();
            return;
        }

        String lower = recordingFile.getName().toLowerCase();
        String mime = lower.endsWith(".ts")
                ? "video/mp2t"
                : lower.endsWith(".mp4") ? "video/mp4" : "video/*";

        // Falls back to the generic video type when the specific one finds no app.
        if (!activity.openWithExternalApp(uri, mime)
                && ("video/*".equals(mime) || !activity.openWithExternalApp(uri, "video/*"))) {
            Toast.makeText(ctx, R.string.recording_no_player, Toast.LENGTH_LONG).show();
        }
    }
}
