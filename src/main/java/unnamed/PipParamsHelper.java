package unnamed;

import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.util.Rational;

import java.util.List;

/**
 * Builds the picture-in-picture parameters (API 26 and up): the play/pause action and the video
 * aspect ratio.
 */
public final class PipParamsHelper {
    /**
     * Not instantiable; only the static helpers are used.
     */
    private PipParamsHelper() {
    }

    /**
     * PictureInPictureParams exists only from API 26, so callers must check the version before
     * calling any of these.
     */
    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void setActions(PictureInPictureParams.Builder builder, List<RemoteAction> actions) {
        builder.setActions(actions);
    }

    public static void setAspectRatio(PictureInPictureParams.Builder builder, Rational ratio) {
        builder.setAspectRatio(ratio);
    }
}
