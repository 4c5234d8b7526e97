/*
 * Holds int identifiers for compat button, compat notification icon and notification dimension
 * resources as static final constants. The class is abstract but has nothing to implement, so it
 * is read only through its static fields.
 */
package unnamed;

public abstract class NotificationDimenIds {
    public static final int compat_button_inset_horizontal_material = 2131165337;
    public static final int compat_button_inset_vertical_material = 2131165338;
    public static final int compat_button_padding_horizontal_material = 2131165339;
    public static final int compat_button_padding_vertical_material = 2131165340;
    public static final int compat_control_corner_material = 2131165341;
    /**
     * These two constants are assigned in the static block rather than where they are declared, so
     * they are not compile-time constants. javac therefore does not inline them into other
     * classes, and reading one loads and initializes this class first.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int notification_action_icon_size = 2131166246;
    public static final int notification_action_text_size = 2131166247;
    public static final int notification_big_circle_margin = 2131166248;
    public static final int notification_content_margin_start = 2131166249;
    public static final int notification_large_icon_height = 2131166250;
    public static final int notification_large_icon_width = 2131166251;
    public static final int notification_main_column_padding_top = 2131166252;
    public static final int notification_media_narrow_margin = 2131166253;
    public static final int notification_right_icon_size = 2131166254;
    public static final int notification_right_side_padding_top = 2131166255;
    public static final int notification_small_icon_background_padding = 2131166256;
    public static final int notification_small_icon_size_as_large = 2131166257;
    public static final int notification_subtext_size = 2131166258;
    public static final int notification_top_pad = 2131166259;
    public static final int notification_top_pad_large_text = 2131166260;

    static {
        // Each blank final field here must be assigned exactly once, and only in this block.
        compat_notification_large_icon_max_height = 2131165342;
        compat_notification_large_icon_max_width = 2131165343;
    }
}
