/*
 * Loads a MediaRouteButton's remote indicator drawable from resources on a background thread. It
 * stores the drawable's constant state in the button's shared cache, keyed by resource id. It then
 * clears the button's loader reference and, when the task completes normally, hands the drawable
 * to the button.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.mediarouter.app.MediaRouteButton;

public final class DrawableLoadTask extends AsyncTask<Void, Void, Drawable> {
    public final MediaRouteButton button;
    public final int drawableResId;

    public DrawableLoadTask(MediaRouteButton button, int drawableResId) {
        this.button = button;
        this.drawableResId = drawableResId;
    }

    @Override // android.os.AsyncTask
    public final Drawable doInBackground(Void[] voidArr) {
        return this.button.getContext().getResources().getDrawable(this.drawableResId);
    }

    @Override // android.os.AsyncTask
    public final void onCancelled(Drawable drawable) {
        if (drawable != null) {
            // A drawable that finished loading before cancellation is still cached under its
            // resource id.
            MediaRouteButton.sRemoteIndicatorCache.put(this.drawableResId, drawable.getConstantState());
        }
        this.button.mRemoteIndicatorLoader = null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Drawable drawable) {
        // Only a loaded drawable is cached; a null result leaves the cache as it was but is still
        // passed to the button.
        if (drawable != null) {
            MediaRouteButton.sRemoteIndicatorCache.put(this.drawableResId, drawable.getConstantState());
        }
        MediaRouteButton mediaRouteButton = this.button;
        mediaRouteButton.mRemoteIndicatorLoader = null;
        mediaRouteButton.setRemoteIndicatorDrawable(drawable);
    }
}
