/*
 * A callback that receives a float value together with a boolean flag.
 */
package unnamed;

public interface FloatFlagListener {
    void onValueChanged(float value, boolean flag);
}
