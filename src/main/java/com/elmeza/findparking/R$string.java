package com.elmeza.findparking;

/**
 * Integer handles for string resources, with type byte 0x05. Context.getString and
 * TextView.setText take these values and return the text for the current locale. For example,
 * app_name = 0x7f050046 is entry 0x0046 = 70. Unlike the layout class, field order here does not
 * follow entry order, so a range of ids cannot be read off by scanning the fields.
 */
public final class R$string {
    /**
     * The weekday entries are contiguous but are not in field order: Sunday 0x10f, Monday 0x110,
     * Tuesday 0x111, Wednesday 0x112, Thursday 0x113, Friday 0x114, Saturday 0x115. Sunday + 6
     * equals Saturday only in this build. A weekday label should therefore map each day to its
     * named constant rather than add an offset to Sunday.
     */
    public static final int Friday=0x7f050114;
    public static final int Monday=0x7f050110;
    public static final int Saturday=0x7f050115;
    public static final int Sunday=0x7f05010f;
    public static final int Thursday=0x7f050113;
    public static final int Tuesday=0x7f050111;
    /**
     * The UM-prefixed strings span entries 0x134 to 0x141. They are looked up by name like every
     * other string, and their values shift when strings are added earlier in the table.
     */
    public static final int UMAppUpdate=0x7f05013c;
    public static final int UMBreak_Network=0x7f050134;
    public static final int UMDialog_InstallAPK=0x7f050140;
    public static final int UMGprsCondition=0x7f05013a;
    public static final int UMIgnore=0x7f05013e;
    public static final int UMNewVersion=0x7f050136;
    public static final int UMNotNow=0x7f05013d;
    public static final int UMTargetSize=0x7f050139;
    public static final int UMToast_IsUpdating=0x7f05013f;
    public static final int UMUpdateCheck=0x7f050141;
    public static final int UMUpdateContent=0x7f050137;
    public static final int UMUpdateNow=0x7f05013b;
    public static final int UMUpdateSize=0x7f050138;
    public static final int UMUpdateTitle=0x7f050135;
    public static final int Wednesday=0x7f050112;
    /**
     * The abc_ strings come from the support library and occupy 0x04b to 0x05b. Renaming or
     * removing one of them would break library lookups, not just app code.
     */
    public static final int abc_action_bar_home_description=0x7f05004c;
    public static final int abc_action_bar_home_description_format=0x7f050050;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f050051;
    public static final int abc_action_bar_up_description=0x7f05004d;
    public static final int abc_action_menu_overflow_description=0x7f05004e;
    public static final int abc_action_mode_done=0x7f05004b;
    public static final int abc_activity_chooser_view_see_all=0x7f050059;
    public static final int abc_activitychooserview_choose_application=0x7f050058;
    public static final int abc_search_hint=0x7f050053;
    public static final int abc_searchview_description_clear=0x7f050055;
    public static final int abc_searchview_description_query=0x7f050054;
    public static final int abc_searchview_description_search=0x7f050052;
    public static final int abc_searchview_description_submit=0x7f050056;
    public static final int abc_searchview_description_voice=0x7f050057;
    public static final int abc_shareactionprovider_share_with=0x7f05005b;
    public static final int abc_shareactionprovider_share_with_application=0x7f05005a;
    public static final int abc_toolbar_collapse_description=0x7f05004f;
    public static final int about_us=0x7f0500f4;
    public static final int action_settings=0x7f050124;
    public static final int alert_dialog_cancel=0x7f0500fa;
    public static final int alert_dialog_ok=0x7f0500f9;
    public static final int all_select=0x7f0500d7;
    public static final int app_name=0x7f050046;
    public static final int back_mian=0x7f05011d;
    public static final int bluetooth=0x7f05003d;
    public static final int btn_finish=0x7f0500cd;
    public static final int btn_login=0x7f0500c0;
    public static final int btn_modify_pwd=0x7f0500c3;
    public static final int btn_next=0x7f0500c1;
    public static final int btn_register=0x7f0500bf;
    public static final int btn_submit=0x7f0500c2;
    public static final int cancel=0x7f050000;
    public static final int car_manage=0x7f0500ef;
    public static final int choose_pay_style=0x7f050118;
    public static final int common_address=0x7f0500f0;
    public static final int confrim_order=0x7f050109;
    public static final int day_park=0x7f0500e4;
    public static final int douban=0x7f05002a;
    public static final int dropbox=0x7f050034;
    public static final int email=0x7f050025;
    /**
     * The three error_ strings are separate entries: network 0x0df, key 0x0e0, other 0x0e1. An
     * error code must select its message explicitly, because these ids are not an ordered enum.
     */
    public static final int error_key=0x7f0500e0;
    public static final int error_network=0x7f0500df;
    public static final int error_other=0x7f0500e1;
    public static final int evernote=0x7f05002c;
    public static final int facebook=0x7f050021;
    public static final int female=0x7f0500fc;
    public static final int finish=0x7f050001;
    public static final int flickr=0x7f050032;
    public static final int foursquare=0x7f05002f;
    public static final int from_camera=0x7f0500f6;
    public static final int from_images=0x7f0500f5;
    /**
     * Several "_client_inavailable" names keep the misspelling. Code must use the exact field name
     * as written, or it will not compile.
     */
    public static final int google_plus_client_inavailable=0x7f050013;
    public static final int googleplus=0x7f05002e;
    public static final int hello_world=0x7f050047;
    public static final int hint_feedback=0x7f0500cf;
    public static final int hint_new_pwd=0x7f0500ba;
    public static final int hint_new_pwd_ag=0x7f0500bb;
    public static final int hint_note=0x7f0500cc;
    public static final int hint_phonenum=0x7f0500b7;
    public static final int hint_pwd=0x7f0500b8;
    public static final int hint_pwd_ag=0x7f0500b9;
    public static final int hint_setpwd=0x7f0500bc;
    public static final int hint_vcode=0x7f0500bd;
    public static final int history_order=0x7f0500e7;
    public static final int instagram=0x7f050036;
    public static final int instagram_client_inavailable=0x7f050016;
    public static final int kaixin=0x7f050024;
    public static final int kakaostory=0x7f05003b;
    public static final int kakaostory_client_inavailable=0x7f05001a;
    public static final int kakaotalk=0x7f05003a;
    public static final int kakaotalk_client_inavailable=0x7f050019;
    /**
     * letter_digits and number_letter_digits hold character sets as string resources. Read them
     * through getString so that input filters follow the packaged text.
     */
    public static final int letter_digits=0x7f050121;
    public static final int line=0x7f05003c;
    public static final int line_client_inavailable=0x7f050018;
    public static final int linkedin=0x7f05002d;
    public static final int list_friends=0x7f050009;
    public static final int loading_operating=0x7f050048;
    public static final int login=0x7f0500c7;
    public static final int male=0x7f0500fb;
    public static final int map_location=0x7f05011f;
    public static final int mark_distance=0x7f0500ea;
    public static final int mark_last_order=0x7f0500ec;
    public static final int mark_number=0x7f0500eb;
    public static final int message_center=0x7f0500f2;
    public static final int mine_cert=0x7f0500ed;
    public static final int mine_order=0x7f0500e6;
    public static final int mine_wallet=0x7f0500ee;
    public static final int mingdao=0x7f050039;
    public static final int mingdao_share_content=0x7f050042;
    public static final int modify_pwd=0x7f0500f3;
    public static final int modify_topimg=0x7f0500f7;
    public static final int multi_share=0x7f050005;
    public static final int net_error_retry_tips=0x7f0500d8;
    public static final int neteasemicroblog=0x7f050029;
    public static final int network_error=0x7f05004a;
    public static final int night_park=0x7f0500e5;
    public static final int no_result=0x7f0500e2;
    public static final int no_result_retry_tips=0x7f0500d9;
    public static final int number_letter_digits=0x7f050122;
    public static final int order_car=0x7f05010d;
    public static final int order_date=0x7f05010e;
    public static final int order_detail=0x7f05010a;
    public static final int order_money=0x7f050117;
    public static final int park_info=0x7f0500e8;
    public static final int park_tickets=0x7f0500f1;
    public static final int park_time=0x7f05010b;
    public static final int pay_online=0x7f050116;
    public static final int pay_result=0x7f05011c;
    public static final int pinterest=0x7f050031;
    public static final int pinterest_client_inavailable=0x7f050015;
    public static final int please_select_sex=0x7f0500f8;
    public static final int pocket=0x7f05003f;
    /**
     * The pull_to_refresh label pairs (plain and from_bottom) are distinct entries. A refresh
     * header must use the from_bottom variants when it is pulled from the bottom.
     */
    public static final int pull_to_refresh=0x7f05000b;
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f05005f;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f050061;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f050060;
    public static final int pull_to_refresh_pull_label=0x7f05005c;
    public static final int pull_to_refresh_refreshing_label=0x7f05005e;
    public static final int pull_to_refresh_release_label=0x7f05005d;
    public static final int qq=0x7f050030;
    public static final int qq_client_inavailable=0x7f050014;
    public static final int qzone=0x7f05001d;
    public static final int reLogin_retry_tips=0x7f0500da;
    public static final int recomand_park=0x7f0500e9;
    public static final int refreshing=0x7f05000d;
    public static final int register=0x7f0500c6;
    public static final int release_to_refresh=0x7f05000c;
    public static final int remain_day=0x7f05010c;
    public static final int renren=0x7f050023;
    public static final int rent_car=0x7f050105;
    public static final int rent_cycle=0x7f050100;
    public static final int rent_date=0x7f050103;
    public static final int rent_detail=0x7f0500fe;
    public static final int rent_detail_hour=0x7f0500ff;
    public static final int rent_hour=0x7f050101;
    public static final int rent_info=0x7f050102;
    public static final int rent_plan=0x7f050107;
    public static final int rent_start=0x7f050104;
    public static final int rent_tickets=0x7f050106;
    public static final int request_vcode=0x7f0500be;
    public static final int search_edittext_hint=0x7f0500e3;
    public static final int select_one_plat_at_least=0x7f050008;
    public static final int shake2share=0x7f05000e;
    public static final int share=0x7f050004;
    public static final int share_canceled=0x7f050007;
    public static final int share_completed=0x7f050006;
    public static final int share_failed=0x7f05000a;
    public static final int share_info=0x7f05011e;
    public static final int share_to=0x7f050003;
    public static final int share_to_mingdao=0x7f050043;
    public static final int share_to_qq=0x7f050041;
    public static final int share_to_qzone=0x7f050040;
    public static final int share_to_qzone_default=0x7f050044;
    public static final int sharing=0x7f050002;
    public static final int shortmessage=0x7f050026;
    public static final int sinaweibo=0x7f05001b;
    public static final int sohumicroblog=0x7f050027;
    public static final int sohusuishenkan=0x7f050028;
    /**
     * The ssdk_ strings duplicate many unprefixed names, for example ssdk_qq 0x095 versus qq
     * 0x030. The two sets have different ids and may have different text, so code must pick the
     * set matching the component that displays it.
     */
    public static final int ssdk_alipay=0x7f0500af;
    public static final int ssdk_alipay_client_inavailable=0x7f05007e;
    public static final int ssdk_baidutieba=0x7f0500ac;
    public static final int ssdk_baidutieba_client_inavailable=0x7f05007c;
    public static final int ssdk_bluetooth=0x7f0500a2;
    public static final int ssdk_douban=0x7f05008f;
    public static final int ssdk_dropbox=0x7f050099;
    public static final int ssdk_email=0x7f05008a;
    public static final int ssdk_evernote=0x7f050091;
    public static final int ssdk_facebook=0x7f050086;
    public static final int ssdk_facebookmessenger=0x7f0500ab;
    public static final int ssdk_facebookmessenger_client_inavailable=0x7f05007f;
    public static final int ssdk_flickr=0x7f050097;
    public static final int ssdk_foursquare=0x7f050094;
    public static final int ssdk_google_plus_client_inavailable=0x7f050073;
    public static final int ssdk_googleplus=0x7f050093;
    public static final int ssdk_instagram=0x7f05009b;
    public static final int ssdk_instagram_client_inavailable=0x7f050076;
    public static final int ssdk_instapager_email_or_password_incorrect=0x7f0500aa;
    public static final int ssdk_instapager_login_html=0x7f050062;
    public static final int ssdk_instapaper=0x7f0500a5;
    public static final int ssdk_instapaper_email=0x7f0500a6;
    public static final int ssdk_instapaper_login=0x7f0500a8;
    public static final int ssdk_instapaper_logining=0x7f0500a9;
    public static final int ssdk_instapaper_pwd=0x7f0500a7;
    public static final int ssdk_kaixin=0x7f050089;
    public static final int ssdk_kakaostory=0x7f0500a0;
    public static final int ssdk_kakaostory_client_inavailable=0x7f05007a;
    public static final int ssdk_kakaotalk=0x7f05009f;
    public static final int ssdk_kakaotalk_client_inavailable=0x7f050079;
    public static final int ssdk_laiwang=0x7f0500ad;
    public static final int ssdk_laiwang_client_inavailable=0x7f05007d;
    public static final int ssdk_laiwangmoments=0x7f0500ae;
    public static final int ssdk_line=0x7f0500a1;
    public static final int ssdk_line_client_inavailable=0x7f050078;
    public static final int ssdk_linkedin=0x7f050092;
    public static final int ssdk_mingdao=0x7f05009e;
    public static final int ssdk_mingdao_share_content=0x7f0500b3;
    public static final int ssdk_neteasemicroblog=0x7f05008e;
    /**
     * The ssdk_oks_ strings run contiguously from 0x063 to 0x06e, but in an order that differs
     * from field order. Look each one up by name.
     */
    public static final int ssdk_oks_cancel=0x7f050068;
    public static final int ssdk_oks_confirm=0x7f05006a;
    public static final int ssdk_oks_contacts=0x7f05006b;
    public static final int ssdk_oks_multi_share=0x7f050069;
    public static final int ssdk_oks_pull_to_refresh=0x7f05006c;
    public static final int ssdk_oks_refreshing=0x7f05006e;
    public static final int ssdk_oks_release_to_refresh=0x7f05006d;
    public static final int ssdk_oks_share=0x7f050063;
    public static final int ssdk_oks_share_canceled=0x7f050067;
    public static final int ssdk_oks_share_completed=0x7f050066;
    public static final int ssdk_oks_share_failed=0x7f050065;
    public static final int ssdk_oks_sharing=0x7f050064;
    public static final int ssdk_pinterest=0x7f050096;
    public static final int ssdk_pinterest_client_inavailable=0x7f050075;
    public static final int ssdk_pocket=0x7f0500a4;
    public static final int ssdk_qq=0x7f050095;
    public static final int ssdk_qq_client_inavailable=0x7f050074;
    public static final int ssdk_qzone=0x7f050082;
    public static final int ssdk_renren=0x7f050088;
    public static final int ssdk_share_to_baidutieba=0x7f0500b0;
    public static final int ssdk_share_to_mingdao=0x7f0500b4;
    public static final int ssdk_share_to_qq=0x7f0500b2;
    public static final int ssdk_share_to_qzone=0x7f0500b1;
    public static final int ssdk_share_to_qzone_default=0x7f0500b5;
    public static final int ssdk_shortmessage=0x7f05008b;
    public static final int ssdk_sinaweibo=0x7f050080;
    public static final int ssdk_sohumicroblog=0x7f05008c;
    public static final int ssdk_sohusuishenkan=0x7f05008d;
    public static final int ssdk_tencentweibo=0x7f050081;
    public static final int ssdk_tumblr=0x7f050098;
    public static final int ssdk_twitter=0x7f050087;
    public static final int ssdk_use_login_button=0x7f0500b6;
    public static final int ssdk_vkontakte=0x7f05009a;
    public static final int ssdk_website=0x7f050070;
    public static final int ssdk_wechat=0x7f050083;
    public static final int ssdk_wechat_client_inavailable=0x7f050072;
    public static final int ssdk_wechatfavorite=0x7f050085;
    public static final int ssdk_wechatmoments=0x7f050084;
    public static final int ssdk_weibo_oauth_regiseter=0x7f05006f;
    public static final int ssdk_weibo_upload_content=0x7f050071;
    public static final int ssdk_whatsapp=0x7f0500a3;
    public static final int ssdk_whatsapp_client_inavailable=0x7f05007b;
    public static final int ssdk_yixin=0x7f05009c;
    public static final int ssdk_yixin_client_inavailable=0x7f050077;
    public static final int ssdk_yixinmoments=0x7f05009d;
    public static final int ssdk_youdao=0x7f050090;
    public static final int start_navigation=0x7f050120;
    public static final int str_no_data=0x7f0500db;
    public static final int task_loading=0x7f0500dc;
    public static final int task_null_content=0x7f0500de;
    public static final int task_retry=0x7f0500dd;
    public static final int tencentweibo=0x7f05001c;
    public static final int text_cancel=0x7f0500c4;
    public static final int tigerGameShareLabel=0x7f050049;
    public static final int title_about=0x7f0500d0;
    public static final int title_activity_vip=0x7f050123;
    public static final int title_certificate=0x7f0500d5;
    public static final int title_district=0x7f0500ca;
    public static final int title_feedback=0x7f0500ce;
    public static final int title_findpwd=0x7f0500c8;
    public static final int title_nfc=0x7f0500d3;
    public static final int title_note=0x7f0500cb;
    public static final int title_protocol=0x7f0500d2;
    public static final int title_register=0x7f0500c5;
    public static final int title_send_address=0x7f0500d6;
    public static final int title_sensor=0x7f0500d1;
    public static final int title_setpwd=0x7f0500c9;
    public static final int title_wallet=0x7f0500d4;
    public static final int total=0x7f050108;
    public static final int tumblr=0x7f050033;
    public static final int twitter=0x7f050022;
    /**
     * The umeng_common_ strings use entries 0x125 to 0x133. They sit directly before the
     * UM-prefixed block, and the two blocks share no ids.
     */
    public static final int umeng_common_action_cancel=0x7f050129;
    public static final int umeng_common_action_continue=0x7f050128;
    public static final int umeng_common_action_info_exist=0x7f050125;
    public static final int umeng_common_action_pause=0x7f050127;
    public static final int umeng_common_download_failed=0x7f05012f;
    public static final int umeng_common_download_finish=0x7f050130;
    public static final int umeng_common_download_notification_prefix=0x7f05012a;
    public static final int umeng_common_icon=0x7f050133;
    public static final int umeng_common_info_interrupt=0x7f050126;
    public static final int umeng_common_network_break_alert=0x7f05012e;
    public static final int umeng_common_patch_finish=0x7f050131;
    public static final int umeng_common_pause_notification_prefix=0x7f05012b;
    public static final int umeng_common_silent_download_finish=0x7f050132;
    public static final int umeng_common_start_download_notification=0x7f05012c;
    public static final int umeng_common_start_patch_notification=0x7f05012d;
    public static final int unknow=0x7f0500fd;
    public static final int use_login_button=0x7f050045;
    public static final int vkontakte=0x7f050035;
    /**
     * The pay-method labels wallet_pay 0x119, weixin_pay 0x11a and zhifubao_pay 0x11b are
     * adjacent. A payment choice should still map to its label by name, since inserting any string
     * before them renumbers all three.
     */
    public static final int wallet_pay=0x7f050119;
    public static final int website=0x7f050010;
    public static final int wechat=0x7f05001e;
    public static final int wechat_client_inavailable=0x7f050012;
    public static final int wechatfavorite=0x7f050020;
    public static final int wechatmoments=0x7f05001f;
    public static final int weibo_oauth_regiseter=0x7f05000f;
    public static final int weibo_upload_content=0x7f050011;
    public static final int weixin_pay=0x7f05011a;
    public static final int whatsapp=0x7f05003e;
    public static final int yixin=0x7f050037;
    public static final int yixin_client_inavailable=0x7f050017;
    public static final int yixinmoments=0x7f050038;
    public static final int youdao=0x7f05002b;
    public static final int zhifubao_pay=0x7f05011b;
}
