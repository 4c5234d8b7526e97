/*
 * Holds fixed integer identifiers for named layouts as public static final int fields. Most values
 * are written inline, while most of the mr_ group gets its values in the static block at the end.
 * Within each name-prefix group the values climb by one in declaration order, with gaps between
 * groups.
 */
package unnamed;

/**
 * Maps layout names to their unique integers.
 */
public abstract class LayoutIds {
	/**
	 * The abc_ entries run without gaps from 2131623936 to 2131623963, one per layout, 28 in all.
	 * Inline literals like these are constant expressions, so they can serve as switch case labels
	 * and are copied into any class that uses them at compile time; changing one means recompiling
	 * those classes.
	 */
	public static final int abc_action_bar_title_item=2131623936;
	public static final int abc_action_bar_up_container=2131623937;
	public static final int abc_action_menu_item_layout=2131623938;
	public static final int abc_action_menu_layout=2131623939;
	public static final int abc_action_mode_bar=2131623940;
	public static final int abc_action_mode_close_item_material=2131623941;
	public static final int abc_activity_chooser_view=2131623942;
	public static final int abc_activity_chooser_view_list_item=2131623943;
	public static final int abc_alert_dialog_button_bar_material=2131623944;
	public static final int abc_alert_dialog_material=2131623945;
	public static final int abc_alert_dialog_title_material=2131623946;
	public static final int abc_cascading_menu_item_layout=2131623947;
	public static final int abc_dialog_title_material=2131623948;
	public static final int abc_expanded_menu_layout=2131623949;
	public static final int abc_list_menu_item_checkbox=2131623950;
	public static final int abc_list_menu_item_icon=2131623951;
	public static final int abc_list_menu_item_layout=2131623952;
	public static final int abc_list_menu_item_radio=2131623953;
	public static final int abc_popup_menu_header_item_layout=2131623954;
	public static final int abc_popup_menu_item_layout=2131623955;
	public static final int abc_screen_content_include=2131623956;
	public static final int abc_screen_simple=2131623957;
	public static final int abc_screen_simple_overlay_action_mode=2131623958;
	public static final int abc_screen_toolbar=2131623959;
	public static final int abc_search_dropdown_item_icons_2line=2131623960;
	public static final int abc_search_view=2131623961;
	public static final int abc_select_dialog_material=2131623962;
	public static final int abc_tooltip=2131623963;
	/**
	 * A blank final field: Java requires exactly one assignment, made in the static block below,
	 * and dropping or repeating that assignment is a compile error. Since it is not a constant
	 * expression, it cannot be used as a switch case label.
	 */
	public static final int mr_cast_dialog;
	public static final int mr_cast_group_item;
	public static final int mr_cast_group_volume_item;
	/**
	 * Its inline value 2131624212 falls between mr_cast_group_volume_item (2131624211) and
	 * mr_cast_route_item (2131624213), so the mr_ values stay consecutive from 2131624209 to
	 * 2131624222.
	 */
	public static final int mr_cast_media_metadata=2131624212;
	public static final int mr_cast_route_item;
	public static final int mr_chooser_dialog;
	public static final int mr_chooser_list_item;
	public static final int mr_controller_material_dialog_b;
	public static final int mr_controller_volume_item;
	public static final int mr_dialog_header_item;
	public static final int mr_picker_dialog;
	public static final int mr_picker_route_item;
	public static final int mr_playback_control=2131624221;
	public static final int mr_volume_control=2131624222;
	/**
	 * The notification_ entries are consecutive from 2131624254 to 2131624268, after a gap
	 * following mr_volume_control.
	 */
	public static final int notification_action=2131624254;
	public static final int notification_action_tombstone=2131624255;
	public static final int notification_media_action=2131624256;
	public static final int notification_media_cancel_action=2131624257;
	public static final int notification_template_big_media=2131624258;
	public static final int notification_template_big_media_custom=2131624259;
	public static final int notification_template_big_media_narrow=2131624260;
	public static final int notification_template_big_media_narrow_custom=2131624261;
	public static final int notification_template_custom_big=2131624262;
	public static final int notification_template_icon_group=2131624263;
	public static final int notification_template_lines_media=2131624264;
	public static final int notification_template_media=2131624265;
	public static final int notification_template_media_custom=2131624266;
	public static final int notification_template_part_chronometer=2131624267;
	public static final int notification_template_part_time=2131624268;
	/**
	 * These three take 2131624279 to 2131624281; the next entry skips ahead to 2131624288.
	 */
	public static final int select_dialog_item_material=2131624279;
	public static final int select_dialog_multichoice_material=2131624280;
	public static final int select_dialog_singlechoice_material=2131624281;
	public static final int support_simple_spinner_dropdown_item=2131624288;

	// Assigned at class initialization, so these are not compile-time constants
	static {
		// Reading any of these fields from another class first runs this block, so outside readers
		// see the assigned values, not the default zero.
		mr_cast_dialog=2131624209;
		mr_cast_group_item=2131624210;
		mr_cast_group_volume_item=2131624211;
		mr_cast_route_item=2131624213;
		mr_chooser_dialog=2131624214;
		mr_chooser_list_item=2131624215;
		mr_controller_material_dialog_b=2131624216;
		mr_controller_volume_item=2131624217;
		mr_dialog_header_item=2131624218;
		mr_picker_dialog=2131624219;
		// 2131624220 sits directly below mr_playback_control's inline 2131624221.
		mr_picker_route_item=2131624220;
	}
	
}
