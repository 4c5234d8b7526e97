/*
 * Holds one ColorSliderView reference so it can be passed as a single value.
 */
package unnamed;

import top.defaults.colorpicker.ColorSliderView;

public final class ColorSliderHolder {
    public final ColorSliderView slider;

    public ColorSliderHolder(ColorSliderView colorSliderView) {
        this.slider = colorSliderView;
    }
}
