/*
 * Names a fixed set of int identifiers for animator and motion-spec entries, one constant per
 * name.
 */
package unnamed;

public abstract class MotionSpecIds {
    /**
     * Each field is a static final int initialised with a literal, so it is a compile-time
     * constant. The compiler inlines it into every class that reads it, and changing a value here
     * only takes effect in callers after they are recompiled.
     */
    public static final int design_appbar_state_list_animator = 2130837504;
    public static final int design_fab_hide_motion_spec = 2130837505;
    public static final int design_fab_show_motion_spec = 2130837506;
    public static final int mtrl_btn_state_list_anim = 2130837544;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837545;
    public static final int mtrl_card_state_list_anim = 2130837546;
    public static final int mtrl_chip_state_list_anim = 2130837547;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837550;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837551;
    public static final int mtrl_extended_fab_state_list_animator = 2130837552;
    public static final int mtrl_fab_hide_motion_spec = 2130837553;
    public static final int mtrl_fab_show_motion_spec = 2130837554;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837555;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837556;
    public static final int scale_with_alpha = 2130837557;
}
