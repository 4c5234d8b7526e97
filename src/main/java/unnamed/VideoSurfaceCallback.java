/*
 * Receives SurfaceHolder lifecycle callbacks for one of two video fragment types, chosen by kind.
 * Each of the three callbacks only casts target to the type that kind selects and does nothing
 * further. A target of the other type therefore makes the callback throw ClassCastException, and
 * the holder, format and size arguments are never read.
 */
package unnamed;

import android.view.SurfaceHolder;

import androidx.leanback.app.VideoFragment;
import androidx.leanback.app.VideoSupportFragment;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    // 0 means the target is a VideoFragment, anything else a VideoSupportFragment.
    public final int kind;
    /**
     * Must be a VideoFragment when kind is 0 and a VideoSupportFragment otherwise; this is not
     * checked until a callback runs.
     */
    public final Object target;
    public VideoSurfaceCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        switch (this.kind) {
            case 0:
                VideoFragment videoFragment = (VideoFragment) this.target;
                break;
            default:
                VideoSupportFragment videoSupportFragment = (VideoSupportFragment) this.target;
                break;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        switch (this.kind) {
            case 0:
                VideoFragment videoFragment = (VideoFragment) this.target;
                break;
            default:
                VideoSupportFragment videoSupportFragment = (VideoSupportFragment) this.target;
                break;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        switch (this.kind) {
            case 0:
                VideoFragment videoFragment = (VideoFragment) this.target;
                break;
            default:
                VideoSupportFragment videoSupportFragment = (VideoSupportFragment) this.target;
                break;
        }
    }
}
