package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Reads a finished recording off the UI thread for its row: given an ImageView, a frame one
 * second in as the thumbnail; given a TextView, the file's length as mm:ss or hh:mm:ss. A file
 * the retriever cannot read leaves the row as it was (placeholder picture, "…" length). The row
 * is held weakly, and a recycled row whose tag is another file is left alone.
 */
public final class ThumbnailTask extends AsyncTask<Void, Void, Object> {
    private final WeakReference<View> target;
    private final String path;

    public ThumbnailTask(View target, String path) {
        this.target = new WeakReference<>(target);
        this.path = path;
        // The tag records which file the row should show. A newer task on the same view replaces
        // the tag.
        target.setTag(path);
    }

    @Override
    protected Object doInBackground(Void... voids) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A view that has been collected by now is not an ImageView, so the duration is read
            // and later dropped.
            if (target.get() instanceof ImageView) {
                // The time is in microseconds. A sync frame near one second may come back rather
                // than the exact frame.
                return retriever.getFrameAtTime(1_000_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A non-numeric duration throws and is caught, which leaves the row unchanged, the
            // same as a missing duration.
            return millis != null ? MultiTypeAdapter.formatDuration(Long.parseLong(millis)) : null;
        } catch (Exception unreadable) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing more to free.
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        View view = target.get();
        if (view == null || result == null || !path.equals(view.getTag())) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap((Bitmap) result);
        } else {
            ((TextView) view).setText((String) result);
        }
    }
}
