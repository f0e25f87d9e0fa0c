/*
 * Holds the integer IDs of the app's Android string resources as public static final int
 * constants, one per string, which can be passed to lookups such as Resources.getString(int) or
 * TextView.setText(int). Every value starts with 0x7f0b, so two IDs here differ only in their low
 * 16-bit entry index. Fields are declared mostly alphabetically, while their values follow a
 * different, grouped order. Neither a field's position nor a neighbour's value tells you its ID,
 * so always read the named field itself. The class holds no methods or mutable state.
 */
package com.cyvaza.tv;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it,
 * and such reads can also serve as switch case labels. A class compiled against an old value keeps
 * that old value until it is recompiled.
 */
public final class R$string {
    /**
     * An Android resource ID splits into a package byte, a type byte and a 16-bit entry. For
     * example, 0x7f0b0100 gives package 0x7f, type 0x0b and entry 0x0100, which is 256. above_age
     * sits one above below_age (0x00ff), and the height pair follows at 0x0101 and 0x0102, so
     * these four bounds form the run 0x00ff to 0x0102.
     */
    public static final int above_age = 0x7f0b0100;
    public static final int above_height = 0x7f0b0102;
    /**
     * action_ok (0x004f) comes one before action_error (0x0050) by value, although it is declared
     * after it. Both directly follow sending at 0x004e.
     */
    public static final int action_error = 0x7f0b0050;
    public static final int action_ok = 0x7f0b004f;
    /**
     * action_settings (0x0011) follows the menu run, which ends with menu_unlock at 0x0010. It is
     * followed by hello_world 0x0012, img_key 0x0013, alert_dialog_ok 0x0014 and
     * alert_dialog_cancel 0x0015.
     */
    public static final int action_settings = 0x7f0b0011;
    /**
     * The two admin_detail IDs, 0x00c0 and 0x00c1, come directly after mail_title_admin at 0x00bf.
     */
    public static final int admin_detail_subject = 0x7f0b00c0;
    public static final int admin_detail_time = 0x7f0b00c1;
    public static final int admin_mail = 0x7f0b00bb;
    public static final int admin_mail_come = 0x7f0b00cf;
    public static final int age = 0x7f0b00fc;
    public static final int alert_dialog_cancel = 0x7f0b0015;
    public static final int alert_dialog_ok = 0x7f0b0014;
    /**
     * Entry 0x0000 makes app_name the lowest ID in this class.
     */
    public static final int app_name = 0x7f0b0000;
    public static final int audio_send_fail = 0x7f0b00d0;
    public static final int below_age = 0x7f0b00ff;
    public static final int below_height = 0x7f0b0101;
    /**
     * The btn_ fields all fall between btn_login (0x001b) and btn_send_multi_msg (0x0046), but
     * alphabetical declaration scatters their values. For example, btn_all is 0x0031 while
     * btn_back is 0x0026.
     */
    public static final int btn_all = 0x7f0b0031;
    public static final int btn_back = 0x7f0b0026;
    public static final int btn_back_hint = 0x7f0b0055;
    public static final int btn_base_search = 0x7f0b0041;
    /**
     * btn_cancle (0x0023) sits between btn_confirm (0x0022) and btn_submit (0x0024) by value.
     */
    public static final int btn_cancle = 0x7f0b0023;
    public static final int btn_close = 0x7f0b0025;
    public static final int btn_confirm = 0x7f0b0022;
    public static final int btn_default_search = 0x7f0b003e;
    public static final int btn_delete = 0x7f0b002c;
    public static final int btn_edit = 0x7f0b002b;
    public static final int btn_eye_match = 0x7f0b0044;
    public static final int btn_free = 0x7f0b0032;
    public static final int btn_free_read = 0x7f0b0036;
    public static final int btn_free_register = 0x7f0b001d;
    public static final int btn_id_search = 0x7f0b0042;
    public static final int btn_know = 0x7f0b003a;
    public static final int btn_leave_msg = 0x7f0b0037;
    public static final int btn_login = 0x7f0b001b;
    public static final int btn_logout = 0x7f0b0020;
    public static final int btn_more = 0x7f0b002a;
    public static final int btn_nearest = 0x7f0b003f;
    public static final int btn_new_register = 0x7f0b0040;
    public static final int btn_nick_search = 0x7f0b0043;
    public static final int btn_ok_hint = 0x7f0b0056;
    public static final int btn_press_talk = 0x7f0b0039;
    public static final int btn_quik_reply = 0x7f0b0030;
    public static final int btn_quit = 0x7f0b001f;
    public static final int btn_read = 0x7f0b0035;
    public static final int btn_read_email = 0x7f0b0033;
    public static final int btn_refresh = 0x7f0b0028;
    public static final int btn_register = 0x7f0b001c;
    public static final int btn_reply = 0x7f0b002f;
    public static final int btn_save_mode = 0x7f0b003c;
    public static final int btn_search = 0x7f0b002e;
    public static final int btn_see = 0x7f0b001e;
    public static final int btn_see_email_record = 0x7f0b0045;
    public static final int btn_send = 0x7f0b0027;
    public static final int btn_send_multi_msg = 0x7f0b0046;
    public static final int btn_share = 0x7f0b002d;
    public static final int btn_submit = 0x7f0b0024;
    public static final int btn_sure = 0x7f0b0021;
    public static final int btn_update = 0x7f0b0029;
    public static final int btn_upload_photo = 0x7f0b003d;
    public static final int btn_usual_mode = 0x7f0b003b;
    public static final int btn_voice_chat = 0x7f0b0038;
    public static final int btn_write_email = 0x7f0b0034;
    /**
     * The buy_flarrate fields run from 0x00ea to 0x00ec. The unsuffixed success ID is one above
     * the suffixed one. contact_picker_send_sms_failed continues the run at 0x00ed.
     */
    public static final int buy_flarrate_sms_sending = 0x7f0b00ea;
    public static final int buy_flarrate_success = 0x7f0b00ec;
    public static final int buy_flarrate_success_cmcc = 0x7f0b00eb;
    /**
     * buy_service15_tip (0x00a8) lies between who_look_me (0x00a7) and down_tip (0x00a9). The run
     * continues through loading 0x00aa, loading_false 0x00ab, load_data_finish 0x00ac,
     * network_not_available 0x00ad, check_level_fail 0x00ae and read_mail_fail 0x00af.
     */
    public static final int buy_service15_tip = 0x7f0b00a8;
    public static final int can_buy_stamp = 0x7f0b0179;
    /**
     * These three are declared as people, profile, service, but their values run profile 0x00f1,
     * service 0x00f2, people 0x00f3. page_welcome follows at 0x00f4.
     */
    public static final int center_people = 0x7f0b00f3;
    public static final int center_profile = 0x7f0b00f1;
    public static final int center_service = 0x7f0b00f2;
    /**
     * char_age, char_height and char_weight are consecutive at 0x0157, 0x0158 and 0x0159.
     */
    public static final int char_age = 0x7f0b0157;
    public static final int char_height = 0x7f0b0158;
    public static final int char_weight = 0x7f0b0159;
    /**
     * By value, mail_record is 0x00b3, check_mail_record is 0x00b4 and check_admin_record is
     * 0x00b5. This is the reverse of how the two check_ fields are declared.
     */
    public static final int check_admin_record = 0x7f0b00b5;
    public static final int check_level_fail = 0x7f0b00ae;
    public static final int check_mail_record = 0x7f0b00b4;
    public static final int contact_picker_send_sms_failed = 0x7f0b00ed;
    /**
     * The cupid fields span 0x009a (cupid_tips_usage) to 0x00a6 (cupid_time_template), and their
     * declaration order does not follow their values. For example, cupid_greet_button is 0x00a2
     * while cupid_rule_info is 0x00a5.
     */
    public static final int cupid_greet_button = 0x7f0b00a2;
    public static final int cupid_result_failed = 0x7f0b009c;
    public static final int cupid_result_success = 0x7f0b009b;
    public static final int cupid_rule_button = 0x7f0b00a1;
    public static final int cupid_rule_info = 0x7f0b00a5;
    public static final int cupid_rule_tip = 0x7f0b00a3;
    public static final int cupid_rule_title = 0x7f0b00a4;
    public static final int cupid_time_template = 0x7f0b00a6;
    public static final int cupid_tips_account_error = 0x7f0b009f;
    public static final int cupid_tips_black_list = 0x7f0b00a0;
    public static final int cupid_tips_enable_rule = 0x7f0b009d;
    public static final int cupid_tips_success_member = 0x7f0b009e;
    public static final int cupid_tips_usage = 0x7f0b009a;
    /**
     * dialog_data_reading (0x00e9) follows search_tab_default 0x00e7 and search_no_allow 0x00e8.
     */
    public static final int dialog_data_reading = 0x7f0b00e9;
    /**
     * dialog_luck_tip (0x0182) is far from the dialog_match fields. Those run with_stamp 0x017b,
     * no_stamp 0x017c, isnotify 0x017d, which is the reverse of their declaration order.
     */
    public static final int dialog_luck_tip = 0x7f0b0182;
    public static final int dialog_match_isnotify = 0x7f0b017d;
    public static final int dialog_match_no_stamp = 0x7f0b017c;
    public static final int dialog_match_with_stamp = 0x7f0b017b;
    /**
     * discover_cupid (0x0099) is one below cupid_tips_usage (0x009a), which opens the cupid run.
     */
    public static final int discover_cupid = 0x7f0b0099;
    public static final int down_tip = 0x7f0b00a9;
    /**
     * exit_confirm (0x0057) and exit_confirm_clear_account (0x0058) directly follow btn_back_hint
     * 0x0055 and btn_ok_hint 0x0056.
     */
    public static final int exit_confirm = 0x7f0b0057;
    public static final int exit_confirm_clear_account = 0x7f0b0058;
    public static final int extract_visible_bitmap = 0x7f0b000e;
    public static final int get_chat_userinfo = 0x7f0b00d1;
    public static final int get_chat_userinfo_fail = 0x7f0b00d2;
    /**
     * get_data_fail (0x0051) starts a short run with no_more_data 0x0052, no_data_todo_with 0x0053
     * and no_more_searched_people 0x0054.
     */
    public static final int get_data_fail = 0x7f0b0051;
    public static final int get_tag_fail = 0x7f0b0156;
    public static final int has_service = 0x7f0b017a;
    public static final int height = 0x7f0b00fd;
    public static final int hello_world = 0x7f0b0012;
    /**
     * The home tab IDs are consecutive from 0x006d to 0x0071, so home_tab_text_n equals
     * home_tab_text_0 + n for n from 0 to 4. For example, _3 is 0x006d + 3 = 0x0070. This
     * arithmetic holds only inside that run, since luck follows at 0x0072.
     */
    public static final int home_tab_text_0 = 0x7f0b006d;
    public static final int home_tab_text_1 = 0x7f0b006e;
    public static final int home_tab_text_2 = 0x7f0b006f;
    public static final int home_tab_text_3 = 0x7f0b0070;
    public static final int home_tab_text_4 = 0x7f0b0071;
    public static final int img_key = 0x7f0b0013;
    /**
     * kilometer (0x00fb) is one above meter (0x00fa), which follows page_set 0x00f9. age 0x00fc,
     * height 0x00fd and profile_text_no_limited 0x00fe come next.
     */
    public static final int kilometer = 0x7f0b00fb;
    public static final int last_update = 0x7f0b004d;
    public static final int load_data_finish = 0x7f0b00ac;
    public static final int loading = 0x7f0b00aa;
    public static final int loading_false = 0x7f0b00ab;
    public static final int login_error = 0x7f0b006a;
    /**
     * The login_text_ fields are declared in value order from account 0x0061 to email_invalid
     * 0x0069. login_error 0x006a, login_tips_inquire 0x006b and login_tips_download 0x006c follow,
     * and the run ends just before home_tab_text_0 at 0x006d.
     */
    public static final int login_text_account = 0x7f0b0061;
    public static final int login_text_password = 0x7f0b0062;
    public static final int login_text_savePassword_checkbox = 0x7f0b0063;
    public static final int login_text_forgot_password = 0x7f0b0064;
    public static final int login_text_autoLogin_checkbox = 0x7f0b0065;
    public static final int login_text_loading = 0x7f0b0066;
    public static final int login_text_register = 0x7f0b0067;
    public static final int login_text_edittext_check = 0x7f0b0068;
    public static final int login_text_email_invalid = 0x7f0b0069;
    public static final int login_tips_inquire = 0x7f0b006b;
    public static final int login_tips_download = 0x7f0b006c;
    /**
     * logout_title (0x0183) is one below t_statistics_login_username (0x0184), which is the lowest
     * t_statistics_ ID.
     */
    public static final int logout_title = 0x7f0b0183;
    /**
     * luck 0x0072, luck_female_title 0x0073 and luck_male_title 0x0074 sit between home_tab_text_4
     * (0x0071) and match_text_online (0x0075).
     */
    public static final int luck = 0x7f0b0072;
    public static final int luck_female_title = 0x7f0b0073;
    public static final int luck_male_title = 0x7f0b0074;
    public static final int mail_home_text_recv_all = 0x7f0b00b9;
    public static final int mail_home_text_send_all = 0x7f0b00ba;
    /**
     * mail_quik_note_title (0x00b0) comes just before write_mail_hint 0x00b1 and write_mail_title
     * 0x00b2.
     */
    public static final int mail_quik_note_title = 0x7f0b00b0;
    public static final int mail_record = 0x7f0b00b3;
    /**
     * mail_send_toast_fail (0x0060) is one above mail_send_toast_succeed (0x005f), even though it
     * is declared first.
     */
    public static final int mail_send_toast_fail = 0x7f0b0060;
    public static final int mail_send_toast_succeed = 0x7f0b005f;
    /**
     * By value the mail titles run unread 0x00bc, receive 0x00bd, send 0x00be, admin 0x00bf. The
     * no_data_mail_ fields (0x005a to 0x005d) and the t_statistics_mail_ pairs repeat this same
     * sequence.
     */
    public static final int mail_title_admin = 0x7f0b00bf;
    public static final int mail_title_receive = 0x7f0b00bd;
    public static final int mail_title_send = 0x7f0b00be;
    public static final int mail_title_unread = 0x7f0b00bc;
    /**
     * mail_write_msgN equals 0x00d3 + N for N from 0 to 9. For example, msg7 is 0x00da.
     * toast_mail_send_fail follows msg9 directly at 0x00dd.
     */
    public static final int mail_write_msg0 = 0x7f0b00d3;
    public static final int mail_write_msg1 = 0x7f0b00d4;
    public static final int mail_write_msg2 = 0x7f0b00d5;
    public static final int mail_write_msg3 = 0x7f0b00d6;
    public static final int mail_write_msg4 = 0x7f0b00d7;
    public static final int mail_write_msg5 = 0x7f0b00d8;
    public static final int mail_write_msg6 = 0x7f0b00d9;
    public static final int mail_write_msg7 = 0x7f0b00da;
    public static final int mail_write_msg8 = 0x7f0b00db;
    public static final int mail_write_msg9 = 0x7f0b00dc;
    /**
     * male (0x0106) and me (0x0107) close the run that starts with to 0x0103, notwrite 0x0104 and
     * unknow 0x0105. profile_main_title follows at 0x0108.
     */
    public static final int male = 0x7f0b0106;
    /**
     * The match_text_ values run online 0x0075, nickname 0x0076, age 0x0077, distance 0x0078, ok
     * 0x0079, tag 0x007a and next 0x007b. page_next 0x007c, match_network_tips 0x007d,
     * match_nodata_tips 0x007e and match_nodata_btntxt 0x007f follow. match_send_success at 0x017e
     * lies outside this block.
     */
    public static final int match_network_tips = 0x7f0b007d;
    public static final int match_nodata_btntxt = 0x7f0b007f;
    public static final int match_nodata_tips = 0x7f0b007e;
    public static final int match_send_success = 0x7f0b017e;
    public static final int match_text_age = 0x7f0b0077;
    public static final int match_text_distance = 0x7f0b0078;
    public static final int match_text_next = 0x7f0b007b;
    public static final int match_text_nickname = 0x7f0b0076;
    public static final int match_text_ok = 0x7f0b0079;
    public static final int match_text_online = 0x7f0b0075;
    public static final int match_text_tag = 0x7f0b007a;
    public static final int me = 0x7f0b0107;
    /**
     * The meet_ IDs span 0x0093 (meet_up) to 0x0098 (meet_left_chance_time). They come directly
     * before discover_cupid at 0x0099.
     */
    public static final int meet_for_luck = 0x7f0b0094;
    public static final int meet_left_chance_time = 0x7f0b0098;
    public static final int meet_luck_record = 0x7f0b0096;
    public static final int meet_no_chance = 0x7f0b0097;
    public static final int meet_no_feel = 0x7f0b0095;
    public static final int meet_up = 0x7f0b0093;
    /**
     * The menu_ fields, together with extract_visible_bitmap (0x000e), fill entries 0x0001 to
     * 0x0010, starting with menu_zoom_enable at 0x0001.
     */
    public static final int menu_lock = 0x7f0b000f;
    public static final int menu_matrix_capture = 0x7f0b000d;
    public static final int menu_matrix_restore = 0x7f0b000c;
    public static final int menu_scale_center = 0x7f0b0007;
    public static final int menu_scale_center_crop = 0x7f0b0009;
    public static final int menu_scale_center_inside = 0x7f0b0008;
    public static final int menu_scale_fit_center = 0x7f0b0003;
    public static final int menu_scale_fit_end = 0x7f0b0005;
    public static final int menu_scale_fit_start = 0x7f0b0004;
    public static final int menu_scale_fit_xy = 0x7f0b0006;
    public static final int menu_unlock = 0x7f0b0010;
    public static final int menu_zoom_disable = 0x7f0b0002;
    public static final int menu_zoom_enable = 0x7f0b0001;
    public static final int menu_zoom_random = 0x7f0b000b;
    public static final int menu_zoom_random_animate = 0x7f0b000a;
    public static final int meter = 0x7f0b00fa;
    /**
     * need_tamp (0x00b6) is one below need_money_tosend (0x00b7), and unread_mail follows at
     * 0x00b8.
     */
    public static final int need_money_tosend = 0x7f0b00b7;
    public static final int need_tamp = 0x7f0b00b6;
    public static final int network_not_available = 0x7f0b00ad;
    /**
     * The no_data_ fields run follow_person 0x0059, mail_unread 0x005a, mail_receive 0x005b,
     * mail_send 0x005c, mail_admin 0x005d and search_result 0x005e.
     */
    public static final int no_data_follow_person = 0x7f0b0059;
    public static final int no_data_mail_admin = 0x7f0b005d;
    public static final int no_data_mail_receive = 0x7f0b005b;
    public static final int no_data_mail_send = 0x7f0b005c;
    public static final int no_data_mail_unread = 0x7f0b005a;
    public static final int no_data_search_result = 0x7f0b005e;
    public static final int no_data_todo_with = 0x7f0b0053;
    public static final int no_more_data = 0x7f0b0052;
    public static final int no_more_searched_people = 0x7f0b0054;
    /**
     * profile_has_matched 0x015a, ok_to_photo 0x015b, no_photos 0x015c and self_no_photos 0x015d
     * are consecutive. setting_about_cyvaza follows at 0x015e.
     */
    public static final int no_photos = 0x7f0b015c;
    public static final int noneed_buy_service = 0x7f0b0178;
    public static final int notwrite = 0x7f0b0104;
    public static final int ok_to_photo = 0x7f0b015b;
    /**
     * The page_ fields run welcome 0x00f4, login 0x00f5, match 0x00f6, msg 0x00f7, search 0x00f8
     * and set 0x00f9. page_next (0x007c) belongs to the match block, not to this run.
     */
    public static final int page_login = 0x7f0b00f5;
    public static final int page_match = 0x7f0b00f6;
    public static final int page_msg = 0x7f0b00f7;
    public static final int page_next = 0x7f0b007c;
    public static final int page_search = 0x7f0b00f8;
    public static final int page_set = 0x7f0b00f9;
    public static final int page_welcome = 0x7f0b00f4;
    /**
     * Most profile_ IDs fall in the range 0x0108 to 0x0156. The three _prompt fields are the
     * exception: profile_sex_prompt 0x0016, profile_education_prompt 0x0017 and
     * profile_marriage_prompt 0x0018 sit just before splash_app_v at 0x0019.
     */
    public static final int profile_about_title = 0x7f0b010c;
    public static final int profile_age = 0x7f0b010d;
    public static final int profile_car = 0x7f0b0113;
    public static final int profile_choose_mate = 0x7f0b0115;
    public static final int profile_detail_info = 0x7f0b0116;
    public static final int profile_education = 0x7f0b010f;
    public static final int profile_education_prompt = 0x7f0b0017;
    /**
     * profile_family_info (0x0121) is directly followed by its numbered entries, so _n equals
     * 0x0122 + n, or the parent ID + n + 1. For example, _5 is 0x0127, and _7 at 0x0129 ends the
     * run.
     */
    public static final int profile_family_info = 0x7f0b0121;
    public static final int profile_family_info_0 = 0x7f0b0122;
    public static final int profile_family_info_1 = 0x7f0b0123;
    public static final int profile_family_info_2 = 0x7f0b0124;
    public static final int profile_family_info_3 = 0x7f0b0125;
    public static final int profile_family_info_4 = 0x7f0b0126;
    public static final int profile_family_info_5 = 0x7f0b0127;
    public static final int profile_family_info_6 = 0x7f0b0128;
    public static final int profile_family_info_7 = 0x7f0b0129;
    public static final int profile_friend_info = 0x7f0b012f;
    public static final int profile_has_matched = 0x7f0b015a;
    public static final int profile_height = 0x7f0b0110;
    public static final int profile_house = 0x7f0b0114;
    public static final int profile_info_income = 0x7f0b0112;
    public static final int profile_life_detail = 0x7f0b0117;
    /**
     * profile_love_info (0x012a) is followed by _0 to _3 at 0x012b to 0x012e. profile_friend_info
     * comes next at 0x012f.
     */
    public static final int profile_love_info = 0x7f0b012a;
    public static final int profile_love_info_0 = 0x7f0b012b;
    public static final int profile_love_info_1 = 0x7f0b012c;
    public static final int profile_love_info_2 = 0x7f0b012d;
    public static final int profile_love_info_3 = 0x7f0b012e;
    public static final int profile_main_title = 0x7f0b0108;
    public static final int profile_marriage = 0x7f0b010e;
    public static final int profile_marriage_prompt = 0x7f0b0018;
    /**
     * The profile_mate_info_ IDs are consecutive from _0 at 0x011a to _6 at 0x0120.
     * profile_mate_require sits one below _0 at 0x0119, and profile_family_info follows _6 at
     * 0x0121.
     */
    public static final int profile_mate_info_0 = 0x7f0b011a;
    public static final int profile_mate_info_1 = 0x7f0b011b;
    public static final int profile_mate_info_2 = 0x7f0b011c;
    public static final int profile_mate_info_3 = 0x7f0b011d;
    public static final int profile_mate_info_4 = 0x7f0b011e;
    public static final int profile_mate_info_5 = 0x7f0b011f;
    public static final int profile_mate_info_6 = 0x7f0b0120;
    public static final int profile_mate_require = 0x7f0b0119;
    public static final int profile_name_id = 0x7f0b0109;
    public static final int profile_note = 0x7f0b010a;
    /**
     * The photo text title is 0x0151 and the gallery title is 0x0152. refresh_avatar_fail 0x0153,
     * refresh_photo_fail 0x0154, refresh_info_fail 0x0155 and get_tag_fail 0x0156 follow.
     */
    public static final int profile_photo_gallery_title = 0x7f0b0152;
    public static final int profile_photo_text_title = 0x7f0b0151;
    public static final int profile_place = 0x7f0b0111;
    /**
     * profile_sex_male is 0x014f and profile_sex_female is 0x0150, directly after
     * profile_text_info_54 at 0x014e.
     */
    public static final int profile_sex_female = 0x7f0b0150;
    public static final int profile_sex_male = 0x7f0b014f;
    public static final int profile_sex_prompt = 0x7f0b0016;
    public static final int profile_simple_self_intro = 0x7f0b010b;
    public static final int profile_study_work = 0x7f0b0118;
    /**
     * The numeric suffix is not an offset. _18 to _36 are consecutive (0x0130 to 0x0142), but _38
     * is 0x0143, just one above _36. From there on the suffixes skip numbers while the values do
     * not, so _54 is 0x014e, only 30 above _18, although 54 - 18 = 36.
     */
    public static final int profile_text_info_18 = 0x7f0b0130;
    public static final int profile_text_info_19 = 0x7f0b0131;
    public static final int profile_text_info_20 = 0x7f0b0132;
    public static final int profile_text_info_21 = 0x7f0b0133;
    public static final int profile_text_info_22 = 0x7f0b0134;
    public static final int profile_text_info_23 = 0x7f0b0135;
    public static final int profile_text_info_24 = 0x7f0b0136;
    public static final int profile_text_info_25 = 0x7f0b0137;
    public static final int profile_text_info_26 = 0x7f0b0138;
    public static final int profile_text_info_27 = 0x7f0b0139;
    public static final int profile_text_info_28 = 0x7f0b013a;
    public static final int profile_text_info_29 = 0x7f0b013b;
    public static final int profile_text_info_30 = 0x7f0b013c;
    public static final int profile_text_info_31 = 0x7f0b013d;
    public static final int profile_text_info_32 = 0x7f0b013e;
    public static final int profile_text_info_33 = 0x7f0b013f;
    public static final int profile_text_info_34 = 0x7f0b0140;
    public static final int profile_text_info_35 = 0x7f0b0141;
    public static final int profile_text_info_36 = 0x7f0b0142;
    public static final int profile_text_info_38 = 0x7f0b0143;
    public static final int profile_text_info_40 = 0x7f0b0144;
    public static final int profile_text_info_41 = 0x7f0b0145;
    public static final int profile_text_info_43 = 0x7f0b0146;
    public static final int profile_text_info_44 = 0x7f0b0147;
    public static final int profile_text_info_45 = 0x7f0b0148;
    public static final int profile_text_info_46 = 0x7f0b0149;
    public static final int profile_text_info_47 = 0x7f0b014a;
    public static final int profile_text_info_48 = 0x7f0b014b;
    public static final int profile_text_info_49 = 0x7f0b014c;
    public static final int profile_text_info_53 = 0x7f0b014d;
    public static final int profile_text_info_54 = 0x7f0b014e;
    public static final int profile_text_no_limited = 0x7f0b00fe;
    /**
     * The refresh fields are consecutive: release_to_refresh 0x004a, pull_to_refresh 0x004b,
     * refreshing 0x004c and last_update 0x004d.
     */
    public static final int pull_to_refresh = 0x7f0b004b;
    public static final int read_mail_fail = 0x7f0b00af;
    public static final int refresh_avatar_fail = 0x7f0b0153;
    public static final int refresh_info_fail = 0x7f0b0155;
    public static final int refresh_photo_fail = 0x7f0b0154;
    public static final int refreshing = 0x7f0b004c;
    public static final int release_to_refresh = 0x7f0b004a;
    public static final int search_no_allow = 0x7f0b00e8;
    /**
     * search_result_skip_suggest 0x00ee, skip_suggest2 0x00ef and skip_download 0x00f0 lie just
     * above contact_picker_send_sms_failed at 0x00ed.
     */
    public static final int search_result_skip_download = 0x7f0b00f0;
    public static final int search_result_skip_suggest = 0x7f0b00ee;
    public static final int search_result_skip_suggest2 = 0x7f0b00ef;
    /**
     * search_tab_n equals 0x00de + n for n from 0 to 8. For example, _4 is 0x00e2.
     * search_tab_default follows _8 at 0x00e7.
     */
    public static final int search_tab_0 = 0x7f0b00de;
    public static final int search_tab_1 = 0x7f0b00df;
    public static final int search_tab_2 = 0x7f0b00e0;
    public static final int search_tab_3 = 0x7f0b00e1;
    public static final int search_tab_4 = 0x7f0b00e2;
    public static final int search_tab_5 = 0x7f0b00e3;
    public static final int search_tab_6 = 0x7f0b00e4;
    public static final int search_tab_7 = 0x7f0b00e5;
    public static final int search_tab_8 = 0x7f0b00e6;
    public static final int search_tab_default = 0x7f0b00e7;
    public static final int self_no_photos = 0x7f0b015d;
    /**
     * send_buy_service (0x0180) and send_gift_match (0x0181) sit just above send_mail_fail
     * (0x017f) and just below dialog_luck_tip (0x0182).
     */
    public static final int send_buy_service = 0x7f0b0180;
    public static final int send_gift_match = 0x7f0b0181;
    public static final int send_mail_fail = 0x7f0b017f;
    public static final int sending = 0x7f0b004e;
    /**
     * The setting_ fields are declared in value order from 0x015e to 0x0166. user_service_stamp
     * continues the sequence at 0x0167.
     */
    public static final int setting_about_cyvaza = 0x7f0b015e;
    public static final int setting_log_out = 0x7f0b015f;
    public static final int setting_quit_tip = 0x7f0b0160;
    public static final int setting_update_text = 0x7f0b0161;
    public static final int setting_about_slogan = 0x7f0b0162;
    public static final int setting_current_version = 0x7f0b0163;
    public static final int setting_cyvaza_introduce = 0x7f0b0164;
    public static final int setting_client_service = 0x7f0b0165;
    public static final int setting_website_copyright = 0x7f0b0166;
    /**
     * splash_app_v (0x0019) and splash_text (0x001a) come just before btn_login at 0x001b.
     */
    public static final int splash_app_v = 0x7f0b0019;
    public static final int splash_text = 0x7f0b001a;
    /**
     * The star_ fields span 0x0080 to 0x0092, but the first few are declared out of order.
     * star_face is 0x0080 and star_choose is 0x0081, while star_fuqi_look, at 0x0082, is declared
     * after star_face_best 0x0085 and star_fuqi_best 0x0086.
     */
    public static final int star_choose = 0x7f0b0081;
    public static final int star_face = 0x7f0b0080;
    public static final int star_text1 = 0x7f0b0083;
    public static final int star_text2 = 0x7f0b0084;
    public static final int star_face_best = 0x7f0b0085;
    public static final int star_fuqi_best = 0x7f0b0086;
    public static final int star_fuqi_look = 0x7f0b0082;
    public static final int star_fuqi_result = 0x7f0b0087;
    public static final int star_face_result = 0x7f0b0088;
    public static final int star_face_choose = 0x7f0b0089;
    public static final int star_choose_ok = 0x7f0b008a;
    public static final int star_mass_luck_send = 0x7f0b008b;
    public static final int star_next_group = 0x7f0b008c;
    public static final int star_next_one = 0x7f0b008d;
    public static final int star_send_eyeluck_mass = 0x7f0b008e;
    public static final int star_face_filter_text = 0x7f0b008f;
    public static final int star_face_match_tip = 0x7f0b0090;
    public static final int star_face_match_over_tip = 0x7f0b0091;
    public static final int star_name_no_data_tip = 0x7f0b0092;
    /**
     * The t_statistics_ fields span 0x0184 to 0x01b4 and are grouped by screen rather than by
     * value. The meet group is 0x0190 to 0x0195, couple 0x0198 to 0x019a, visitor 0x018e to
     * 0x018f, cupid 0x018c to 0x018d, login 0x0184 to 0x0186 and desktop 0x0187 to 0x018b.
     */
    public static final int t_statistics_meet_header = 0x7f0b0190;
    public static final int t_statistics_meet_luck = 0x7f0b0191;
    public static final int t_statistics_meet_feel = 0x7f0b0192;
    public static final int t_statistics_meet_record = 0x7f0b0193;
    public static final int t_statistics_meet_record_left = 0x7f0b0194;
    public static final int t_statistics_meet_record_right = 0x7f0b0195;
    public static final int t_statistics_couple_eyeluck = 0x7f0b0198;
    public static final int t_statistics_couple_next = 0x7f0b0199;
    public static final int t_statistics_couple_header = 0x7f0b019a;
    public static final int t_statistics_visitor_left = 0x7f0b018e;
    public static final int t_statistics_visitor_right = 0x7f0b018f;
    public static final int t_statistics_cupid_greet = 0x7f0b018c;
    public static final int t_statistics_cupid_rule = 0x7f0b018d;
    public static final int t_statistics_login_username = 0x7f0b0184;
    public static final int t_statistics_login_password = 0x7f0b0185;
    public static final int t_statistics_login_logbtn = 0x7f0b0186;
    public static final int t_statistics_desktop_match = 0x7f0b0187;
    public static final int t_statistics_desktop_mail = 0x7f0b0188;
    public static final int t_statistics_desktop_search = 0x7f0b0189;
    public static final int t_statistics_desktop_profile = 0x7f0b018a;
    public static final int t_statistics_desktop_setting = 0x7f0b018b;
    /**
     * The mail left and right pairs take consecutive IDs from 0x019b to 0x01a2, in the same
     * unread, receive, send, admin order as the mail titles. mail_info_header, mail_info_reply and
     * mail_write_list follow at 0x01a3 to 0x01a5.
     */
    public static final int t_statistics_mail_unread_left = 0x7f0b019b;
    public static final int t_statistics_mail_unread_right = 0x7f0b019c;
    public static final int t_statistics_mail_receive_left = 0x7f0b019d;
    public static final int t_statistics_mail_receive_right = 0x7f0b019e;
    public static final int t_statistics_mail_send_left = 0x7f0b019f;
    public static final int t_statistics_mail_send_right = 0x7f0b01a0;
    public static final int t_statistics_mail_admin_left = 0x7f0b01a1;
    public static final int t_statistics_mail_admin_right = 0x7f0b01a2;
    public static final int t_statistics_mail_info_header = 0x7f0b01a3;
    public static final int t_statistics_mail_info_reply = 0x7f0b01a4;
    public static final int t_statistics_mail_write_list = 0x7f0b01a5;
    public static final int t_statistics_profile_search_result_left = 0x7f0b01a6;
    public static final int t_statistics_profile_search_result_right = 0x7f0b01a7;
    public static final int t_statistics_profile_search_online_left = 0x7f0b01a8;
    public static final int t_statistics_profile_search_online_right = 0x7f0b01a9;
    public static final int t_statistics_profile_photos = 0x7f0b01aa;
    public static final int t_statistics_profile_opp_write = 0x7f0b01ab;
    public static final int t_statistics_profile_opp_luck = 0x7f0b01ac;
    public static final int t_statistics_profile_opp_photos = 0x7f0b01ad;
    public static final int t_statistics_service_stamp = 0x7f0b01ae;
    public static final int t_statistics_service_read_month = 0x7f0b01af;
    public static final int t_statistics_service_15 = 0x7f0b01b0;
    public static final int t_statistics_service_20 = 0x7f0b01b1;
    public static final int t_statistics_service_diamond = 0x7f0b01b2;
    /**
     * profile_follow_left and profile_follow_right, at 0x01b3 and 0x01b4, hold the highest IDs in
     * this class.
     */
    public static final int t_statistics_profile_follow_left = 0x7f0b01b3;
    public static final int t_statistics_profile_follow_right = 0x7f0b01b4;
    public static final int to = 0x7f0b0103;
    /**
     * The toast_mail_send_ fields fill 0x00c2 to 0x00cd, but their alphabetical declaration
     * interleaves the values. params_error is 0x00c2 and receiver_same_id is 0x00c3.
     * toast_mail_send_fail is the outlier at 0x00dd.
     */
    public static final int toast_mail_send_addresser_being_blacklist = 0x7f0b00c8;
    public static final int toast_mail_send_addresser_blacklist_in_receiver = 0x7f0b00c9;
    public static final int toast_mail_send_addresser_in_blacklist = 0x7f0b00c5;
    public static final int toast_mail_send_addresser_receiver_same_id = 0x7f0b00c3;
    public static final int toast_mail_send_addresser_success = 0x7f0b00c6;
    public static final int toast_mail_send_changepass_fail = 0x7f0b00ce;
    public static final int toast_mail_send_chargeback_fail = 0x7f0b00cd;
    public static final int toast_mail_send_fail = 0x7f0b00dd;
    public static final int toast_mail_send_params_error = 0x7f0b00c2;
    public static final int toast_mail_send_quickly = 0x7f0b00cb;
    public static final int toast_mail_send_receiver_blacklist_in_addresser = 0x7f0b00ca;
    public static final int toast_mail_send_receiver_in_dating = 0x7f0b00c4;
    public static final int toast_mail_send_receiver_success = 0x7f0b00c7;
    public static final int toast_mail_send_same_sex = 0x7f0b00cc;
    /**
     * The three meter-text fields are consecutive at 0x0047, 0x0048 and 0x0049, directly after
     * btn_send_multi_msg at 0x0046.
     */
    public static final int txt_five_meters = 0x7f0b0047;
    public static final int txt_ten_meters = 0x7f0b0048;
    public static final int txt_twelve_meters = 0x7f0b0049;
    public static final int unknow = 0x7f0b0105;
    public static final int unread_mail = 0x7f0b00b8;
    /**
     * The user_service_ IDs span 0x0167 to 0x0177. Here user_service_my_stamp (0x0168) is declared
     * before user_service_stamp (0x0167), and the remaining fields follow value order up to
     * get_stamp_fail.
     */
    public static final int user_service_my_stamp = 0x7f0b0168;
    public static final int user_service_stamp = 0x7f0b0167;
    public static final int user_service_my_bao = 0x7f0b0169;
    public static final int user_service_read_stamp = 0x7f0b016a;
    public static final int user_service_type_read_month = 0x7f0b016b;
    public static final int user_service_type_send_month = 0x7f0b016c;
    public static final int user_service_type_diamond = 0x7f0b016d;
    public static final int user_service_type_buy_stamp = 0x7f0b016e;
    public static final int user_service_type_15 = 0x7f0b016f;
    public static final int user_service_type_20 = 0x7f0b0170;
    public static final int user_service_type_30 = 0x7f0b0171;
    public static final int user_service_type_senior = 0x7f0b0172;
    public static final int user_service_type_phone = 0x7f0b0173;
    public static final int user_service_type_video = 0x7f0b0174;
    public static final int user_service_type_none = 0x7f0b0175;
    public static final int user_service_type_new_reg = 0x7f0b0176;
    public static final int user_service_get_stamp_fail = 0x7f0b0177;
    /**
     * who_look_me (0x00a7) comes directly after cupid_time_template at 0x00a6.
     */
    public static final int who_look_me = 0x7f0b00a7;
    public static final int write_mail_hint = 0x7f0b00b1;
    public static final int write_mail_title = 0x7f0b00b2;
}
