/*
 * Holds int identifiers for app-compat action bar and search view strings, plus folder-dialog
 * labels and messages, as static final constants. The abstract class has nothing to implement and
 * is read only through its fields.
 */
package unnamed;

public abstract class StringIds {
    public static final int abc_action_bar_home_description = 2131951682;
    public static final int abc_action_bar_up_description = 2131951683;
    public static final int abc_action_menu_overflow_description = 2131951684;
    public static final int abc_action_mode_done = 2131951685;
    public static final int abc_activity_chooser_view_see_all = 2131951686;
    public static final int abc_activitychooserview_choose_application = 2131951687;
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
     * The eight folder, confirm and cancel label fields are declared without a value and set in
     * the static block. Unlike the other fields, they are therefore not compile-time constants:
     * other classes read them at run time, which first initializes this class.
     */
    public static final int cancel_label;
    public static final int confirm_label;
    public static final int create_folder_error;
    public static final int create_folder_error_already_exists;
    public static final int create_folder_error_no_write_access;
    public static final int create_folder_label;
    public static final int create_folder_msg;
    public static final int create_folder_success;
    public static final int selected_folder_label = 2131953582;
    public static final int status_bar_notification_info_overflow = 2131953764;
    public static final int up_label = 2131953859;

    static {
        // Each blank final field must be assigned here exactly once before the block ends.
        cancel_label = 2131951895;
        confirm_label = 2131952029;
        create_folder_error = 2131952060;
        create_folder_error_already_exists = 2131952061;
        create_folder_error_no_write_access = 2131952062;
        create_folder_label = 2131952063;
        create_folder_msg = 2131952064;
        create_folder_success = 2131952065;
    }
}
