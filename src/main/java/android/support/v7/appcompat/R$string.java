/*
 * Maps string names of the appcompat library to int identifiers as public compile-time constants,
 * with no other state or behavior.
 */
package android.support.v7.appcompat;

public final class R$string
{
    /**
     * The fields are not declared in the order of their values, so callers must look an identifier
     * up by field name rather than assume any sequence or offset between neighbours.
     */
    public static final int abc_action_bar_home_description = 2131034188;
    public static final int abc_action_bar_home_description_format = 2131034192;
    public static final int abc_action_bar_home_subtitle_description_format = 2131034193;
    public static final int abc_action_bar_up_description = 2131034189;
    public static final int abc_action_menu_overflow_description = 2131034190;
    public static final int abc_action_mode_done = 2131034187;
    public static final int abc_activity_chooser_view_see_all = 2131034201;
    public static final int abc_activitychooserview_choose_application = 2131034200;
    public static final int abc_search_hint = 2131034195;
    public static final int abc_searchview_description_clear = 2131034197;
    public static final int abc_searchview_description_query = 2131034196;
    public static final int abc_searchview_description_search = 2131034194;
    public static final int abc_searchview_description_submit = 2131034198;
    public static final int abc_searchview_description_voice = 2131034199;
    public static final int abc_shareactionprovider_share_with = 2131034203;
    public static final int abc_shareactionprovider_share_with_application = 2131034202;
    public static final int abc_toolbar_collapse_description = 2131034191;
    
    /**
     * Only calls Object's constructor; the class is final and exposes nothing but these constants.
     */
    public R$string() {
        super();
    }
}
