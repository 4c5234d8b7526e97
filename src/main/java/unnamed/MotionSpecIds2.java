/*
 * Groups integer identifiers as public static final fields of an abstract class that has no
 * methods, so it acts only as a namespace for these values. Field values rise by one in
 * declaration order, and the fields left without an initializer take the numbers between their
 * initialized neighbours.
 */
package unnamed;

public abstract class MotionSpecIds2 {
    public static final int design_appbar_state_list_animator = 2130837504;
    public static final int design_fab_hide_motion_spec = 2130837505;
    public static final int design_fab_show_motion_spec = 2130837506;
    /**
     * Declared without a value here and assigned in the static block, these stay final but are not
     * compile-time constants, so other code reads them at run time instead of inlining them.
     */
    public static final int linear_indeterminate_line1_head_interpolator;
    public static final int linear_indeterminate_line1_tail_interpolator;
    public static final int linear_indeterminate_line2_head_interpolator;
    public static final int linear_indeterminate_line2_tail_interpolator;
    public static final int m3_btn_elevated_btn_state_list_anim = 2130837538;
    public static final int m3_btn_state_list_anim = 2130837539;
    public static final int m3_card_elevated_state_list_anim = 2130837540;
    public static final int m3_card_state_list_anim = 2130837541;
    public static final int m3_chip_state_list_anim = 2130837542;
    public static final int m3_elevated_chip_state_list_anim = 2130837543;
    public static final int mtrl_btn_state_list_anim = 2130837544;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837545;
    public static final int mtrl_card_state_list_anim = 2130837546;
    public static final int mtrl_chip_state_list_anim = 2130837547;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec;
    public static final int mtrl_extended_fab_hide_motion_spec;
    public static final int mtrl_extended_fab_show_motion_spec;
    public static final int mtrl_extended_fab_state_list_animator = 2130837552;
    public static final int mtrl_fab_hide_motion_spec;
    public static final int mtrl_fab_show_motion_spec;
    public static final int mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec;

    static {
        // Runs once when the class is initialized; Java requires each blank final field to be
        // assigned exactly once here, or the class does not compile.
        linear_indeterminate_line1_head_interpolator = 2130837534;
        linear_indeterminate_line1_tail_interpolator = 2130837535;
        linear_indeterminate_line2_head_interpolator = 2130837536;
        linear_indeterminate_line2_tail_interpolator = 2130837537;
        mtrl_extended_fab_change_size_collapse_motion_spec = 2130837548;
        mtrl_extended_fab_change_size_expand_motion_spec = 2130837549;
        mtrl_extended_fab_hide_motion_spec = 2130837550;
        mtrl_extended_fab_show_motion_spec = 2130837551;
        mtrl_fab_hide_motion_spec = 2130837553;
        mtrl_fab_show_motion_spec = 2130837554;
        mtrl_fab_transformation_sheet_collapse_spec = 2130837555;
        mtrl_fab_transformation_sheet_expand_spec = 2130837556;
    }
}
