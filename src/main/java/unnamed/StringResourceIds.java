/*
 * Holds string resource IDs as public int constants, with no methods. Fields with an initializer
 * are compile-time constants, copied into every class that reads them. Fields left blank are
 * assigned in the static block, read at run time, and trigger class initialization on first
 * access.
 */
package unnamed;

public abstract class StringResourceIds {

  /**
   * Because javac copies this value into callers, changing it reaches them only once they are
   * recompiled.
   */
  public static final int abc_action_bar_home_description = 2131951682;
  /**
   * Blank final: its value comes from the static block below, so readers load it from this class
   * at run time.
   */
  public static final int abc_action_bar_up_description;
  public static final int abc_action_menu_overflow_description = 2131951684;
  public static final int abc_action_mode_done = 2131951685;
  public static final int abc_activity_chooser_view_see_all = 2131951686;
  public static final int abc_activitychooserview_choose_application = 2131951687;
  public static final int abc_capital_off;
  public static final int abc_capital_on;
  public static final int abc_menu_alt_shortcut_label;
  public static final int abc_menu_ctrl_shortcut_label;
  public static final int abc_menu_delete_shortcut_label;
  public static final int abc_menu_enter_shortcut_label;
  public static final int abc_menu_function_shortcut_label;
  public static final int abc_menu_meta_shortcut_label;
  public static final int abc_menu_shift_shortcut_label;
  public static final int abc_menu_space_shortcut_label;
  public static final int abc_menu_sym_shortcut_label;
  public static final int abc_prepend_shortcut_label;
  public static final int abc_search_hint = 2131951712;
  public static final int abc_searchview_description_clear = 2131951713;
  public static final int abc_searchview_description_query = 2131951714;
  public static final int abc_searchview_description_search;
  public static final int abc_searchview_description_submit = 2131951716;
  public static final int abc_searchview_description_voice = 2131951717;
  public static final int abc_shareactionprovider_share_with = 2131951718;
  public static final int abc_shareactionprovider_share_with_application = 2131951719;
  public static final int abc_toolbar_collapse_description = 2131951720;
  public static final int search_menu_title = 2131953556;

  static {
    // Each blank final must be assigned exactly once here, or the class fails to compile.
    abc_action_bar_up_description = 2131951683;
    abc_capital_off = 2131951688;
    abc_capital_on = 2131951689;
    abc_menu_alt_shortcut_label = 2131951702;
    abc_menu_ctrl_shortcut_label = 2131951703;
    abc_menu_delete_shortcut_label = 2131951704;
    abc_menu_enter_shortcut_label = 2131951705;
    abc_menu_function_shortcut_label = 2131951706;
    abc_menu_meta_shortcut_label = 2131951707;
    abc_menu_shift_shortcut_label = 2131951708;
    abc_menu_space_shortcut_label = 2131951709;
    abc_menu_sym_shortcut_label = 2131951710;
    abc_prepend_shortcut_label = 2131951711;
    abc_searchview_description_search = 2131951715;
  }
}
