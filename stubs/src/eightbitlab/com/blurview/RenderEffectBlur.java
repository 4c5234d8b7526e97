/*
 * Stand-in for BlurView's RenderEffectBlur (eightbitlab.com.blurview), which no registry here
 * serves. Written from the app's calls (the algorithm the app picks on API 31 and later). Like the
 * stand-in's RenderScriptBlur it blurs on the CPU (BoxBlur), so it also draws in software.
 */
package eightbitlab.com.blurview;

/** The blur algorithm the app uses on API 31 and later. */
public class RenderEffectBlur extends BoxBlur {
}
