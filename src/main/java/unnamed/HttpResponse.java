package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Two small holders under one name, told apart by kind. Kinds 2 and 3 are the players' screen
 * brightness control (kind 2 the player, kind 3 the live player): brightnessLevel is the stored
 * level (-1 keeps the system brightness) and setBrightness applies a window brightness. Kind 8 is
 * the result of an HTTP request made by SubtitleSearchClient: statusCode and body.
 */
public final class HttpResponse {
    public final int kind;
    public final Activity activity;
    /**
     * -1 means the system brightness is kept until a level is stored.
     */
    public int brightnessLevel = -1;
    public final int statusCode;
    public final String body;

    /**
     * The brightness form has no response: statusCode stays 0 and body stays null.
     */
    public HttpResponse(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.statusCode = 0;
        this.body = null;
    }

    /**
     * The response form has no activity, so setBrightness must not be called on it.
     */
    public HttpResponse(int statusCode, String body, int kind) {
        this.kind = kind;
        this.activity = null;
        this.statusCode = statusCode;
        this.body = body;
    }

    /**
     * brightness runs from 0 (darkest) to 1 (full); a negative value returns to the system
     * setting.
     */
    public void setBrightness(float brightness) {
        // Changing the copy alone does nothing; setAttributes applies it, and only to this
        // activity's window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
