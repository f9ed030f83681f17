package com.elmeza.findparking;

/**
 * Integer handles for the app's layout resources. Each value follows the platform's 0xPPTTEEEE
 * packing: package byte 0x7f, type byte 0x03 (the type this build gives layouts), then a 16-bit
 * entry index. For example, activity_car_info = 0x7f03001a is package 0x7f, type 0x03, entry
 * 0x001a = 26. Pass these to setContentView or a LayoutInflater, never a literal number.
 */
public final class R$layout {
    /**
     * Entry indexes here run without gaps from 0x0000 to 0x0074 in field order, giving 117
     * layouts. The resource build step can renumber them whenever a layout is added or removed. So
     * never persist these values or compare them across builds; resolve them by field name at run
     * time.
     */
    public static final int abc_action_bar_title_item=0x7f030000;
    public static final int abc_action_bar_up_container=0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f030002;
    public static final int abc_action_menu_item_layout=0x7f030003;
    public static final int abc_action_menu_layout=0x7f030004;
    public static final int abc_action_mode_bar=0x7f030005;
    public static final int abc_action_mode_close_item_material=0x7f030006;
    public static final int abc_activity_chooser_view=0x7f030007;
    public static final int abc_activity_chooser_view_list_item=0x7f030008;
    public static final int abc_alert_dialog_material=0x7f030009;
    public static final int abc_dialog_title_material=0x7f03000a;
    public static final int abc_expanded_menu_layout=0x7f03000b;
    public static final int abc_list_menu_item_checkbox=0x7f03000c;
    public static final int abc_list_menu_item_icon=0x7f03000d;
    public static final int abc_list_menu_item_layout=0x7f03000e;
    public static final int abc_list_menu_item_radio=0x7f03000f;
    public static final int abc_popup_menu_item_layout=0x7f030010;
    public static final int abc_screen_content_include=0x7f030011;
    public static final int abc_screen_simple=0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode=0x7f030013;
    public static final int abc_screen_toolbar=0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line=0x7f030015;
    public static final int abc_search_view=0x7f030016;
    public static final int abc_select_dialog_material=0x7f030017;
    public static final int abc_simple_dropdown_hint=0x7f030018;
    /**
     * The abc_ entries above belong to the support library. App layouts start here at entry
     * 0x0019. A switch over layout ids must use these constants, because the numbers move when
     * earlier entries change.
     */
    public static final int activity_add_car_info=0x7f030019;
    public static final int activity_car_info=0x7f03001a;
    public static final int activity_deal_list=0x7f03001b;
    public static final int activity_edit_username=0x7f03001c;
    public static final int activity_feedback=0x7f03001d;
    public static final int activity_findpwd=0x7f03001e;
    public static final int activity_guide=0x7f03001f;
    public static final int activity_historyorder=0x7f030020;
    public static final int activity_home=0x7f030021;
    public static final int activity_home_address=0x7f030022;
    public static final int activity_hour_order_detail=0x7f030023;
    public static final int activity_hour_rent_detail=0x7f030024;
    public static final int activity_loading=0x7f030025;
    public static final int activity_login=0x7f030026;
    public static final int activity_main=0x7f030027;
    public static final int activity_map_navigation=0x7f030028;
    public static final int activity_mine_cert=0x7f030029;
    public static final int activity_mine_link_service=0x7f03002a;
    public static final int activity_mine_message=0x7f03002b;
    public static final int activity_mine_parking_volume=0x7f03002c;
    public static final int activity_mineorder=0x7f03002d;
    public static final int activity_modifypwd=0x7f03002e;
    public static final int activity_order_detail=0x7f03002f;
    public static final int activity_pay_punish=0x7f030030;
    public static final int activity_pay_style=0x7f030031;
    public static final int activity_payresult=0x7f030032;
    public static final int activity_paystyle=0x7f030033;
    public static final int activity_protocol=0x7f030034;
    public static final int activity_punish_order=0x7f030035;
    public static final int activity_register1=0x7f030036;
    public static final int activity_register2=0x7f030037;
    public static final int activity_rent_detail=0x7f030038;
    public static final int activity_rent_detail2=0x7f030039;
    public static final int activity_searchcondition=0x7f03003a;
    public static final int activity_submit_result=0x7f03003b;
    public static final int activity_used_address=0x7f03003c;
    public static final int activity_user_manager_center=0x7f03003d;
    public static final int activity_vip=0x7f03003e;
    public static final int activity_wallet=0x7f03003f;
    public static final int activity_work_address=0x7f030040;
    public static final int common_loading_layout=0x7f030041;
    public static final int common_retry_layout=0x7f030042;
    public static final int dialog_delete=0x7f030043;
    public static final int dialog_doublerow=0x7f030044;
    public static final int dialog_singlerow=0x7f030045;
    public static final int dialog_supplement=0x7f030046;
    public static final int footview_car_info=0x7f030047;
    public static final int fragment_base=0x7f030048;
    public static final int fragment_maincontent=0x7f030049;
    public static final int fragment_mine=0x7f03004a;
    public static final int fragment_mineorder=0x7f03004b;
    public static final int fragment_parkinfo=0x7f03004c;
    public static final int headerview_parkinfo=0x7f03004d;
    public static final int item_car_info=0x7f03004e;
    public static final int item_day=0x7f03004f;
    public static final int item_day_rent=0x7f030050;
    public static final int item_deal=0x7f030051;
    public static final int item_feedback_layout=0x7f030052;
    public static final int item_historyorder=0x7f030053;
    public static final int item_message=0x7f030054;
    public static final int item_mineorder=0x7f030055;
    public static final int item_mineorderhome=0x7f030056;
    public static final int item_parkinfo=0x7f030057;
    public static final int item_parkinfo2=0x7f030058;
    public static final int item_parking_volume=0x7f030059;
    public static final int item_searchcondition=0x7f03005a;
    public static final int item_simple_text=0x7f03005b;
    public static final int item_text=0x7f03005c;
    public static final int layout_calendar=0x7f03005d;
    public static final int listview_theorder=0x7f03005e;
    public static final int opinion_type_layout=0x7f03005f;
    public static final int orderdetail_calendar=0x7f030060;
    /**
     * The horizontal and vertical pull-to-refresh headers are separate resources. Code that picks
     * a header by orientation must reference each one by name.
     */
    public static final int pull_to_refresh_header_horizontal=0x7f030061;
    public static final int pull_to_refresh_header_vertical=0x7f030062;
    public static final int search_result_footer_view=0x7f030063;
    public static final int select_dialog_item_material=0x7f030064;
    public static final int select_dialog_multichoice_material=0x7f030065;
    public static final int select_dialog_singlechoice_material=0x7f030066;
    public static final int share_content_layout=0x7f030067;
    public static final int share_edit_layout=0x7f030068;
    public static final int share_grid_item_layout=0x7f030069;
    public static final int share_horizontal_scroll_layout=0x7f03006a;
    public static final int share_main_layout=0x7f03006b;
    /**
     * The share_ and skyblue_ layouts sit next to each other only because names are sorted. Their
     * ids carry no grouping that code can test with a range check.
     */
    public static final int skyblue_editpage=0x7f03006c;
    public static final int skyblue_editpage_at_layout=0x7f03006d;
    public static final int skyblue_editpage_inc_image_layout=0x7f03006e;
    public static final int skyblue_share_actionbar=0x7f03006f;
    public static final int skyblue_share_platform_list=0x7f030070;
    public static final int skyblue_share_platform_list_item=0x7f030071;
    public static final int support_simple_spinner_dropdown_item=0x7f030072;
    public static final int widget_loading=0x7f030073;
    public static final int wx_share_dialog=0x7f030074;
}
