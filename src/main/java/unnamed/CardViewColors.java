/*
 * Four consecutive hex int constants name the dark and light card backgrounds and the shadow end
 * and start colors.
 */
package unnamed;

public abstract class CardViewColors {

    public static final int cardview_dark_background = 0x7f0600ec;

    public static final int cardview_light_background = 0x7f0600ed;

    public static final int cardview_shadow_end_color = 0x7f0600ee;

    public static final int cardview_shadow_start_color = 0x7f0600ef;
}
