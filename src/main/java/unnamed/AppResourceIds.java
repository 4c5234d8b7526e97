/*
 * Holds compile-time int constants, one per named text entry, so callers refer to each entry by
 * name rather than by raw number. The class is abstract and has no methods. Every member is public
 * static final, so the Java compiler inlines each value into the code that reads it, and a changed
 * value reaches callers only after they are recompiled. Names with the abc_ prefix form one
 * consecutive block, names with the mr_ prefix form another, and two further names stand apart.
 */
package unnamed;

public abstract class AppResourceIds {

  /**
   * The abc_ block runs without gaps from this value up to abc_toolbar_collapse_description, one
   * step per name in the order listed. Inserting a name in the middle would shift every value
   * after it.
   */
  public static final int abc_action_bar_home_description = 2131951682;

  public static final int abc_action_bar_up_description = 2131951683;

  public static final int abc_action_menu_overflow_description = 2131951684;

  public static final int abc_action_mode_done = 2131951685;

  public static final int abc_activity_chooser_view_see_all = 2131951686;

  public static final int abc_activitychooserview_choose_application = 2131951687;

  public static final int abc_capital_off = 2131951688;

  public static final int abc_capital_on = 2131951689;

  /**
   * The twelve abc_font_family names sit together inside that run, from body_1 through title.
   */
  public static final int abc_font_family_body_1_material = 2131951690;

  public static final int abc_font_family_body_2_material = 2131951691;

  public static final int abc_font_family_button_material = 2131951692;

  public static final int abc_font_family_caption_material = 2131951693;

  public static final int abc_font_family_display_1_material = 2131951694;

  public static final int abc_font_family_display_2_material = 2131951695;

  public static final int abc_font_family_display_3_material = 2131951696;

  public static final int abc_font_family_display_4_material = 2131951697;

  public static final int abc_font_family_headline_material = 2131951698;

  public static final int abc_font_family_menu_material = 2131951699;

  public static final int abc_font_family_subhead_material = 2131951700;

  public static final int abc_font_family_title_material = 2131951701;

  /**
   * The nine menu shortcut label names, alt through sym, continue the same run before
   * abc_prepend_shortcut_label.
   */
  public static final int abc_menu_alt_shortcut_label = 2131951702;

  public static final int abc_menu_ctrl_shortcut_label = 2131951703;

  public static final int abc_menu_delete_shortcut_label = 2131951704;

  public static final int abc_menu_enter_shortcut_label = 2131951705;

  public static final int abc_menu_function_shortcut_label = 2131951706;

  public static final int abc_menu_meta_shortcut_label = 2131951707;

  public static final int abc_menu_shift_shortcut_label = 2131951708;

  public static final int abc_menu_space_shortcut_label = 2131951709;

  public static final int abc_menu_sym_shortcut_label = 2131951710;

  public static final int abc_prepend_shortcut_label = 2131951711;

  /**
   * The search hint and search view names follow directly, each one greater than the name before
   * it.
   */
  public static final int abc_search_hint = 2131951712;

  public static final int abc_searchview_description_clear = 2131951713;

  public static final int abc_searchview_description_query = 2131951714;

  public static final int abc_searchview_description_search = 2131951715;

  public static final int abc_searchview_description_submit = 2131951716;

  public static final int abc_searchview_description_voice = 2131951717;

  public static final int abc_shareactionprovider_share_with = 2131951718;

  public static final int abc_shareactionprovider_share_with_application = 2131951719;

  public static final int abc_toolbar_collapse_description = 2131951720;

  /**
   * The mr_ block is a separate consecutive run that ends at mr_user_route_category_name. Its
   * values are larger than every abc_ value.
   */
  public static final int mr_button_content_description = 2131952947;

  public static final int mr_cast_button_connected = 2131952948;

  public static final int mr_cast_button_connecting = 2131952949;

  public static final int mr_cast_button_disconnected = 2131952950;

  public static final int mr_cast_dialog_title_view_placeholder = 2131952951;

  public static final int mr_chooser_searching = 2131952952;

  public static final int mr_chooser_title = 2131952953;

  public static final int mr_controller_album_art = 2131952954;

  public static final int mr_controller_casting_screen = 2131952955;

  public static final int mr_controller_close_description = 2131952956;

  public static final int mr_controller_collapse_group = 2131952957;

  public static final int mr_controller_disconnect = 2131952958;

  public static final int mr_controller_expand_group = 2131952959;

  public static final int mr_controller_no_info_available = 2131952960;

  public static final int mr_controller_no_media_selected = 2131952961;

  public static final int mr_controller_pause = 2131952962;

  public static final int mr_controller_play = 2131952963;

  public static final int mr_controller_stop = 2131952964;

  public static final int mr_controller_stop_casting = 2131952965;

  public static final int mr_controller_volume_slider = 2131952966;

  public static final int mr_dialog_device_header = 2131952967;

  public static final int mr_dialog_route_header = 2131952968;

  public static final int mr_system_route_name = 2131952969;

  public static final int mr_user_route_category_name = 2131952970;

  /**
   * search_menu_title and status_bar_notification_info_overflow belong to neither run, and neither
   * is one greater than the value before it.
   */
  public static final int search_menu_title = 2131953556;

  public static final int status_bar_notification_info_overflow = 2131953764;
}
