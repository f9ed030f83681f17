package com.elmeza.findparking;

/**
 * Each field is an int constant that names one view ID. The fields are static final primitives set
 * from literals, so Java copies the numbers into every class that reads them. A changed value only
 * takes effect once those classes are recompiled too. Always refer to a view by its field name,
 * never by the literal. The number has no meaning of its own and can differ whenever the set of
 * IDs changes.
 */
public final class R$id {
    /**
     * Every value in this class must stay unique. If two names shared one number, a lookup by
     * either name would find the same view and the two would be indistinguishable at run time.
     */
    public static final int about_us = 2131427673;
    public static final int account = 2131427674;
    public static final int action_bar = 2131427404;
    public static final int action_bar_activity_content = 2131427331;
    public static final int action_bar_container = 2131427403;
    public static final int action_bar_root = 2131427399;
    public static final int action_bar_spinner = 2131427330;
    public static final int action_bar_subtitle = 2131427376;
    public static final int action_bar_title = 2131427375;
    public static final int action_context_bar = 2131427405;
    public static final int action_menu_divider = 2131427333;
    public static final int action_menu_presenter = 2131427334;
    public static final int action_mode_bar = 2131427401;
    public static final int action_mode_bar_stub = 2131427400;
    public static final int action_mode_close_button = 2131427377;
    public static final int actionbarLayout = 2131427765;
    public static final int activity_chooser_view_content = 2131427378;
    public static final int alertTitle = 2131427388;
    public static final int always = 2131427356;
    public static final int app_icon = 2131427500;
    public static final int app_name = 2131427761;
    public static final int atDescTextView = 2131427777;
    public static final int atLayout = 2131427772;
    public static final int atTextView = 2131427776;
    public static final int at_layout = 2131427757;
    public static final int avatar = 2131427614;
    public static final int back = 2131427518;
    public static final int backImageView = 2131427780;
    public static final int back_btn = 2131427748;
    public static final int balance = 2131427625;
    public static final int balance_value = 2131427626;
    public static final int beginning = 2131427363;
    public static final int body_layout = 2131427751;
    public static final int both = 2131427366;
    public static final int bottom_layout = 2131427756;
    public static final int btn_back = 2131427420;
    public static final int btn_back_main = 2131427556;
    public static final int btn_cancel = 2131427454;
    public static final int btn_clean = 2131427457;
    public static final int btn_confrim = 2131427644;
    public static final int btn_findpwd = 2131427501;
    /**
     * btn_instant_pay and btn_instantpay on the next line are two separate IDs with different
     * values. The underscore is part of the name, and picking the wrong one still compiles but
     * targets another view.
     */
    public static final int btn_instant_pay = 2131427463;
    public static final int btn_instantpay = 2131427705;
    public static final int btn_login = 2131427502;
    public static final int btn_navigation = 2131427508;
    public static final int btn_next = 2131427566;
    public static final int btn_order_park = 2131427725;
    public static final int btn_password_ag_clean = 2131427568;
    public static final int btn_password_clean = 2131427439;
    public static final int btn_pay = 2131427541;
    public static final int btn_phonenum_clean = 2131427435;
    public static final int btn_register = 2131427569;
    public static final int btn_renew = 2131427464;
    public static final int btn_result_share = 2131427606;
    public static final int btn_share = 2131427479;
    public static final int btn_submit = 2131427433;
    public static final int btn_supplement = 2131427522;
    public static final int btn_switch = 2131427505;
    public static final int btn_vcode = 2131427442;
    public static final int btn_vcode_clean = 2131427443;
    public static final int buttonPanel = 2131427394;
    public static final int calendarView = 2131427527;
    public static final int cancel_btn = 2131427755;
    public static final int carNo = 2131427685;
    public static final int car_manage = 2131427669;
    public static final int character = 2131427633;
    public static final int checkbox = 2131427396;
    public static final int checkbox_money = 2131427533;
    public static final int checkbox_weixin = 2131427537;
    public static final int checkbox_yinhang = 2131427540;
    public static final int checkbox_zhifubao = 2131427535;
    public static final int checkedImageView = 2131427785;
    public static final int closeImageView = 2131427769;
    public static final int collapseActionView = 2131427357;
    public static final int common_address = 2131427670;
    public static final int common_loading_layout = 2131427634;
    public static final int common_retry_img = 2131427638;
    public static final int common_retry_layout = 2131427637;
    public static final int common_retry_tv = 2131427639;
    public static final int connect = 2131427513;
    public static final int contact_phone = 2131427475;
    public static final int content = 2131427565;
    public static final int contentPanel = 2131427389;
    public static final int content_body_layout = 2131427746;
    public static final int content_container = 2131427451;
    public static final int content_layout = 2131427655;
    public static final int custom = 2131427393;
    public static final int customPanel = 2131427392;
    /**
     * date1 to date4 happen to hold consecutive values, 2131427597 through 2131427600. Code that
     * needs the Nth one should pick the field by name rather than add an offset to date1, because
     * nothing here guarantees the order holds.
     */
    public static final int date1 = 2131427597;
    public static final int date2 = 2131427598;
    public static final int date3 = 2131427599;
    public static final int date4 = 2131427600;
    public static final int day = 2131427596;
    public static final int deal_listview = 2131427427;
    public static final int decor_content_parent = 2131427402;
    public static final int default_activity_button = 2131427381;
    public static final int delete = 2131427424;
    public static final int dialog = 2131427361;
    public static final int disableHome = 2131427344;
    public static final int disabled = 2131427367;
    public static final int divider = 2131427770;
    public static final int dl = 2131427450;
    public static final int dropdown = 2131427362;
    public static final int editText = 2131427753;
    public static final int edit_feedback = 2131427432;
    public static final int edit_name = 2131427430;
    public static final int edit_phonenum = 2131427434;
    public static final int edit_pwd = 2131427438;
    public static final int edit_pwd_ag = 2131427567;
    public static final int edit_query = 2131427406;
    public static final int edit_search_input = 2131427456;
    public static final int edit_vcode = 2131427441;
    public static final int end = 2131427364;
    public static final int expand_activities_button = 2131427379;
    public static final int expanded_menu = 2131427395;
    public static final int feedback = 2131427510;
    public static final int fifty = 2131427627;
    public static final int five_hundred = 2131427630;
    public static final int fl_inner = 2131427737;
    public static final int flip = 2131427373;
    public static final int footview = 2131427654;
    /**
     * gridView and gridview on the next line differ only in letter case. Java treats them as two
     * constants with different values, so mixing them up compiles but looks up another view.
     */
    public static final int gridView = 2131427782;
    public static final int gridview = 2131427337;
    public static final int guide_viewpager = 2131427444;
    public static final int hScrollView = 2131427774;
    public static final int home = 2131427328;
    public static final int homeAsUp = 2131427345;
    public static final int ic_arrow_down_1 = 2131427484;
    public static final int ic_arrow_down_2 = 2131427481;
    public static final int ic_arrow_down_3 = 2131427487;
    public static final int ic_arrow_down_4 = 2131427490;
    public static final int ic_back = 2131427447;
    public static final int ic_checkbox_1 = 2131427577;
    public static final int ic_checkbox_2 = 2131427583;
    public static final int ic_checkbox_3 = 2131427589;
    public static final int ic_company = 2131427603;
    public static final int ic_dot_1 = 2131427467;
    public static final int ic_dot_2 = 2131427470;
    public static final int ic_dot_3 = 2131427473;
    public static final int ic_home = 2131427602;
    public static final int ic_location = 2131427675;
    public static final int ic_park_type = 2131427571;
    public static final int ic_search = 2131427455;
    public static final int ic_type_hour = 2131427477;
    public static final int ic_wallet = 2131427543;
    public static final int ic_weixin = 2131427547;
    public static final int ic_zhifubao = 2131427551;
    public static final int icon = 2131427383;
    public static final int ifRoom = 2131427358;
    public static final int im_down = 2131427649;
    public static final int image = 2131427380;
    public static final int imageRemoveBtn = 2131427779;
    public static final int imageView = 2131427778;
    public static final int image_left5 = 2131427531;
    public static final int image_left6 = 2131427534;
    public static final int image_left7 = 2131427536;
    public static final int image_left8 = 2131427539;
    public static final int image_no = 2131427605;
    public static final int image_yes = 2131427604;
    public static final int imagesLinearLayout = 2131427775;
    public static final int img = 2131427695;
    public static final int img_cert = 2131427509;
    public static final int img_checkbox_1 = 2131427545;
    public static final int img_checkbox_2 = 2131427549;
    public static final int img_checkbox_3 = 2131427553;
    public static final int img_day_select = 2131427678;
    public static final int img_idot_1 = 2131427716;
    public static final int img_idot_2 = 2131427719;
    public static final int img_idot_3 = 2131427722;
    public static final int img_layout = 2131427754;
    public static final int img_mine_order = 2131427660;
    public static final int img_mineorder_parkstate = 2131427704;
    public static final int img_mineorder_type = 2131427696;
    public static final int img_night_select = 2131427681;
    public static final int img_park_info = 2131427657;
    public static final int img_park_type = 2131427525;
    public static final int img_restrict = 2131427688;
    public static final int img_share_order = 2131427557;
    public static final int input_server = 2131427570;
    public static final int item_userorder = 2131427712;
    public static final int iv_home = 2131427607;
    public static final int iv_work = 2131427611;
    public static final int lay_bottom_tab = 2131427656;
    public static final int lay_caltool = 2131427526;
    public static final int lay_car = 2131427709;
    public static final int lay_common_address = 2131427601;
    public static final int lay_content = 2131427662;
    public static final int lay_day = 2131427687;
    public static final int lay_day_park = 2131427677;
    public static final int lay_hour_flag = 2131427700;
    public static final int lay_mine_order = 2131427659;
    public static final int lay_mineorder_detail = 2131427697;
    public static final int lay_night_park = 2131427680;
    public static final int lay_order_detail = 2131427715;
    public static final int lay_park_detail = 2131427713;
    public static final int lay_park_info = 2131427476;
    public static final int lay_park_tab = 2131427676;
    public static final int lay_pay = 2131427495;
    public static final int lay_plan_visible = 2131427574;
    public static final int lay_recomand = 2131427711;
    public static final int lay_rent_car = 2131427486;
    public static final int lay_rent_cycle = 2131427572;
    public static final int lay_rent_date = 2131427480;
    public static final int lay_rent_hour = 2131427483;
    public static final int lay_rent_tickets = 2131427489;
    public static final int lay_restrict = 2131427586;
    public static final int lay_search_input = 2131427453;
    public static final int lay_wallet_pay = 2131427542;
    public static final int lay_weekend = 2131427580;
    public static final int lay_weixin_pay = 2131427546;
    public static final int lay_zhifubao_pay = 2131427550;
    public static final int layout_balance = 2131427624;
    public static final int layout_mymoney = 2131427530;
    public static final int layout_personal_name = 2131427619;
    public static final int layout_personal_sex = 2131427621;
    public static final int layout_pwd = 2131427437;
    public static final int layout_root = 2131427499;
    public static final int layout_top_img = 2131427617;
    public static final int layout_vcode = 2131427440;
    public static final int layout_visiable = 2131427503;
    /**
     * The six weekday row IDs are consecutive, 2131427731 through 2131427736. As with date1 to
     * date4, a row should be chosen through its own field, not by adding a row index to
     * layout_weekday_row1.
     */
    public static final int layout_weekday_row1 = 2131427731;
    public static final int layout_weekday_row2 = 2131427732;
    public static final int layout_weekday_row3 = 2131427733;
    public static final int layout_weekday_row4 = 2131427734;
    public static final int layout_weekday_row5 = 2131427735;
    public static final int layout_weekday_row6 = 2131427736;
    public static final int layout_yinhang = 2131427538;
    public static final int letter = 2131427422;
    public static final int line = 2131427647;
    public static final int line1 = 2131427707;
    public static final int line2 = 2131427708;
    public static final int linear_scroll_layout = 2131427762;
    public static final int listMode = 2131427341;
    /**
     * listview, listview_history_order and listview_mine_order are three separate IDs. A screen
     * that holds more than one list needs the exact name for each.
     */
    public static final int listview = 2131427426;
    public static final int listview_history_order = 2131427449;
    public static final int listview_mine_order = 2131427521;
    public static final int list_item = 2131427382;
    public static final int list_searchcondition = 2131427458;
    public static final int loading_logo = 2131427498;
    public static final int loading_progress = 2131427787;
    public static final int loading_progressbar = 2131427635;
    public static final int loading_progressbar_text = 2131427636;
    public static final int loading_text = 2131427786;
    public static final int logo = 2131427684;
    public static final int logoImageView = 2131427783;
    public static final int logout = 2131427623;
    public static final int lv = 2131427653;
    public static final int mainRelLayout = 2131427766;
    public static final int main_body = 2131427752;
    public static final int main_layout = 2131427763;
    public static final int manager_center = 2131427663;
    public static final int manualOnly = 2131427368;
    public static final int map = 2131427465;
    public static final int mapView = 2131427507;
    public static final int mark_distance = 2131427717;
    public static final int mark_last_order = 2131427723;
    public static final int mark_number = 2131427720;
    public static final int message_center = 2131427672;
    public static final int middle = 2131427365;
    public static final int mine_cert = 2131427667;
    public static final int mine_container = 2131427452;
    public static final int mine_scroll = 2131427666;
    public static final int mine_wallet = 2131427668;
    public static final int modify = 2131427686;
    public static final int modify_pwd = 2131427616;
    public static final int month = 2131427594;
    public static final int more = 2131427742;
    public static final int multiply = 2131427351;
    public static final int name = 2131427559;
    public static final int nameTextView = 2131427784;
    public static final int never = 2131427359;
    public static final int none = 2131427346;
    public static final int normal = 2131427342;
    public static final int number = 2131427423;
    public static final int okImageView = 2131427781;
    public static final int one_hundred = 2131427628;
    public static final int order_car = 2131427472;
    public static final int other = 2131427631;
    public static final int parentPanel = 2131427385;
    public static final int park_tickets = 2131427671;
    public static final int park_time = 2131427466;
    public static final int personal_name = 2131427620;
    public static final int personal_sex = 2131427622;
    public static final int phone = 2131427511;
    public static final int pin_img = 2131427760;
    public static final int pop_layout = 2131427640;
    public static final int price = 2131427478;
    public static final int price_type = 2131427714;
    public static final int progress_circular = 2131427335;
    public static final int progress_horizontal = 2131427336;
    public static final int province = 2131427421;
    public static final int pullDownFromTop = 2131427369;
    public static final int pullFromEnd = 2131427370;
    public static final int pullFromStart = 2131427371;
    public static final int pullUpFromBottom = 2131427372;
    public static final int pull_to_refresh_image = 2131427738;
    public static final int pull_to_refresh_progress = 2131427739;
    public static final int pull_to_refresh_sub_text = 2131427741;
    public static final int pull_to_refresh_text = 2131427740;
    public static final int punish = 2131427558;
    public static final int radio = 2131427398;
    public static final int remain = 2131427706;
    public static final int remain_day = 2131427469;
    public static final int request_listview = 2131427683;
    public static final int restrict_number = 2131427492;
    public static final int rl = 2131427703;
    public static final int rotate = 2131427374;
    public static final int rr_vip = 2131427593;
    public static final int save = 2131427425;
    public static final int screen = 2131427352;
    /**
     * scrollView and scrollview on the next line are also two separate IDs that differ only in
     * case, and each has its own value.
     */
    public static final int scrollView = 2131427390;
    public static final int scrollview = 2131427339;
    public static final int search_badge = 2131427408;
    public static final int search_bar = 2131427407;
    public static final int search_button = 2131427409;
    public static final int search_close_btn = 2131427414;
    public static final int search_edit_frame = 2131427410;
    public static final int search_go_btn = 2131427416;
    public static final int search_mag_icon = 2131427411;
    public static final int search_plate = 2131427412;
    public static final int search_src_text = 2131427413;
    public static final int search_voice_btn = 2131427417;
    public static final int select = 2131427431;
    public static final int select_dialog_listview = 2131427418;
    public static final int serviceTime = 2131427512;
    public static final int sex = 2131427615;
    public static final int shadow_layout = 2131427764;
    public static final int share_cancelBtn = 2131427745;
    public static final int share_channal_layout = 2131427744;
    public static final int share_friend = 2131427514;
    public static final int share_title = 2131427743;
    public static final int shortcut = 2131427397;
    public static final int showCustom = 2131427347;
    public static final int showHome = 2131427348;
    public static final int showTitle = 2131427349;
    public static final int split_action_bar = 2131427332;
    public static final int src_atop = 2131427353;
    public static final int src_in = 2131427354;
    public static final int src_over = 2131427355;
    public static final int start_btn = 2131427446;
    public static final int submit = 2131427429;
    public static final int submit_area = 2131427415;
    public static final int tabMode = 2131427343;
    public static final int tempValue = 2131427730;
    public static final int test = 2131427506;
    public static final int text = 2131427694;
    public static final int textCounterTextView = 2131427773;
    public static final int textEditText = 2131427771;
    public static final int textSpacerNoButtons = 2131427391;
    public static final int text_actual_pay = 2131427496;
    public static final int text_address = 2131427728;
    public static final int text_alert = 2131427641;
    public static final int text_carNo = 2131427560;
    public static final int text_content = 2131427555;
    public static final int text_cost = 2131427564;
    public static final int text_date = 2131427468;
    public static final int text_day = 2131427689;
    public static final int text_day_park = 2131427679;
    public static final int text_days = 2131427592;
    public static final int text_detail = 2131427729;
    public static final int text_distance = 2131427718;
    /**
     * text_history_order and text_historyorder on the next line are distinct IDs with different
     * values. Only the underscore tells them apart.
     */
    public static final int text_history_order = 2131427519;
    public static final int text_historyorder = 2131427448;
    public static final int text_last_order = 2131427724;
    /**
     * text_mine_order and text_mineorder on the next line are distinct IDs with different values.
     * A reference by the wrong spelling still compiles but finds a different view, or none.
     */
    public static final int text_mine_order = 2131427661;
    public static final int text_mineorder = 2131427520;
    public static final int text_mineorder_date = 2131427699;
    public static final int text_mineorder_name = 2131427698;
    public static final int text_money = 2131427532;
    public static final int text_month = 2131427691;
    public static final int text_night_park = 2131427682;
    public static final int text_noDeal = 2131427428;
    public static final int text_number = 2131427721;
    public static final int text_order_car = 2131427474;
    public static final int text_order_date = 2131427524;
    public static final int text_order_state = 2131427462;
    public static final int text_park_car = 2131427701;
    public static final int text_park_info = 2131427658;
    public static final int text_park_name = 2131427460;
    public static final int text_park_time = 2131427471;
    public static final int text_pay = 2131427494;
    public static final int text_paystate = 2131427702;
    public static final int text_price = 2131427461;
    public static final int text_prime_pay = 2131427497;
    public static final int text_punishtime = 2131427562;
    public static final int text_register = 2131427504;
    public static final int text_remain_day = 2131427523;
    public static final int text_remark = 2131427692;
    public static final int text_rent_car = 2131427488;
    public static final int text_rent_cycle = 2131427573;
    public static final int text_rent_date = 2131427482;
    public static final int text_rent_hour = 2131427485;
    public static final int text_rent_tickets = 2131427491;
    public static final int text_restrict = 2131427587;
    public static final int text_restrict_days = 2131427591;
    public static final int text_restrict_price = 2131427590;
    public static final int text_restrict_time = 2131427588;
    public static final int text_result = 2131427554;
    public static final int text_share = 2131427459;
    public static final int text_state = 2131427690;
    public static final int text_time = 2131427563;
    public static final int text_title = 2131427529;
    public static final int text_total = 2131427493;
    public static final int text_type = 2131427693;
    public static final int text_wallet_pay = 2131427544;
    public static final int text_website = 2131427516;
    public static final int text_weekend = 2131427581;
    public static final int text_weekend_days = 2131427585;
    public static final int text_weekend_price = 2131427584;
    public static final int text_weekend_time = 2131427582;
    public static final int text_weixin_pay = 2131427548;
    public static final int text_workday = 2131427575;
    public static final int text_workday_days = 2131427579;
    public static final int text_workday_price = 2131427578;
    public static final int text_workday_time = 2131427576;
    public static final int text_zhifubao_pay = 2131427552;
    public static final int time = 2131427727;
    public static final int title = 2131427384;
    public static final int titleEditText = 2131427768;
    public static final int titleLayout = 2131427767;
    public static final int title_content = 2131427749;
    public static final int title_layout = 2131427747;
    public static final int title_share = 2131427750;
    public static final int title_template = 2131427387;
    public static final int toolbar = 2131427419;
    public static final int topPanel = 2131427386;
    public static final int top_img = 2131427618;
    public static final int top_layout = 2131427528;
    public static final int top_line = 2131427436;
    public static final int tv = 2131427561;
    public static final int tv_at = 2131427758;
    public static final int tv_cost = 2131427651;
    public static final int tv_count = 2131427759;
    public static final int tv_date = 2131427648;
    public static final int tv_home = 2131427608;
    public static final int tv_homeaddress = 2131427609;
    public static final int tv_money = 2131427652;
    public static final int tv_name = 2131427646;
    public static final int tv_pay = 2131427710;
    public static final int tv_time = 2131427650;
    public static final int tv_work = 2131427612;
    public static final int tv_workaddress = 2131427613;
    public static final int two_hundred = 2131427629;
    public static final int type = 2131427726;
    public static final int up = 2131427329;
    public static final int useLogo = 2131427350;
    public static final int user_image = 2131427664;
    public static final int user_name = 2131427665;
    public static final int value = 2131427632;
    public static final int version = 2131427515;
    public static final int viewGroup = 2131427445;
    public static final int volume_null = 2131427517;
    public static final int webview = 2131427338;
    public static final int week = 2131427595;
    public static final int wheelView = 2131427645;
    public static final int wheelView1 = 2131427642;
    public static final int wheelView2 = 2131427643;
    public static final int withText = 2131427360;
    public static final int work = 2131427610;
    public static final int wrap_content = 2131427340;
    public static final int wx_circle = 2131427789;
    public static final int wx_friend = 2131427788;

    /**
     * The class holds only static constants, so an instance carries no state. Callers read the
     * fields directly off the class.
     */
    public R$id() {
    }
}
