/*
 * Holds integer identifiers as public static final fields of an abstract class, which declares no
 * methods and so acts as a namespace for these values.
 */
package unnamed;

public abstract class LeanbackTransitionIds {
    public static final int lb_browse_enter_transition = 2132148224;
    public static final int lb_browse_entrance_transition;
    public static final int lb_browse_headers_in = 2132148226;
    public static final int lb_browse_headers_out = 2132148227;
    public static final int lb_browse_return_transition = 2132148228;
    public static final int lb_details_enter_transition;
    public static final int lb_details_return_transition = 2132148230;
    public static final int lb_enter_transition = 2132148231;
    public static final int lb_guidedstep_activity_enter = 2132148232;
    public static final int lb_guidedstep_activity_enter_bottom = 2132148233;
    public static final int lb_return_transition = 2132148234;
    public static final int lb_shared_element_enter_transition = 2132148235;
    public static final int lb_shared_element_return_transition = 2132148236;
    public static final int lb_title_in;
    public static final int lb_title_out;
    public static final int lb_vertical_grid_enter_transition = 2132148239;
    public static final int lb_vertical_grid_entrance_transition;
    public static final int lb_vertical_grid_return_transition = 2132148241;

    static {
        // These five are assigned here instead of at declaration, so Java does not treat them as
        // compile-time constants. Other classes read their values at run time rather than inlining
        // the numbers.
        lb_browse_entrance_transition = 2132148225;
        lb_details_enter_transition = 2132148229;
        lb_title_in = 2132148237;
        lb_title_out = 2132148238;
        lb_vertical_grid_entrance_transition = 2132148240;
    }
}
