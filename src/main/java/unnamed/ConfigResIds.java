/*
 * Abstract holder of integer resource ids for configuration values. Each field is a compile-time
 * constant, so code that uses one gets the number inlined when it is compiled, and the abstract
 * class cannot be created directly.
 */
package unnamed;

public abstract class ConfigResIds
{
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int cancel_button_image_alpha = 2131492868;
    public static final int config_tooltipAnimTime = 2131492870;
    public static final int mr_controller_volume_group_list_animation_duration_ms = 2131492939;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131492940;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131492941;
    public static final int mr_update_routes_delay_ms = 2131492942;
    public static final int status_bar_notification_info_maxnum = 2131492959;
}
