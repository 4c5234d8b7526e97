/*
 * Stand-in for BlurView's RenderScriptBlur (eightbitlab.com.blurview), which no registry here
 * serves. Written from the app's calls (the algorithm the app picks before API 31). It blurs on the
 * CPU (BoxBlur) in place of RenderScript.
 */
package eightbitlab.com.blurview;

import android.content.Context;

/** The blur algorithm the app uses before API 31. */
public class RenderScriptBlur extends BoxBlur {
    /** The library reaches RenderScript through the context; the CPU blur here needs none. */
    public RenderScriptBlur(Context context) {
    }
}
