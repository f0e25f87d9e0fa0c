/*
 * Maps each layout name to a distinct int constant; the 105 fields rise by one in name order from
 * 2130903040 to 2130903144, so the field at zero-based position n holds 2130903040 + n, as
 * activity_main at position 20 holds 2130903060. Being static final constants, the values are
 * copied into any class that reads them when that class compiles. Because they are distinct, they
 * can serve together as case labels in one switch, where a repeat would not compile.
 */
package com.cyvaza.tv;

public final class R$layout {
    public static final int action_result_layout = 2130903040;
    /**
     * activity_about (2130903041) and activity_about_layout (2130903042) are separate constants;
     * the shorter name sorts first and so takes the lower value.
     */
    public static final int activity_about = 2130903041;
    public static final int activity_about_layout = 2130903042;
    public static final int activity_admin_detail = 2130903043;
    public static final int activity_admin_info = 2130903044;
    public static final int activity_base_dialog = 2130903045;
    /**
     * activity_coupleface and activity_cupid sort before activity_cupid_rule_layout, giving
     * 2130903046, 2130903047 and 2130903048.
     */
    public static final int activity_coupleface = 2130903046;
    public static final int activity_cupid = 2130903047;
    public static final int activity_cupid_rule_layout = 2130903048;
    public static final int activity_desktop = 2130903049;
    public static final int activity_dialog_alert = 2130903050;
    public static final int activity_login = 2130903051;
    public static final int activity_logout_layout = 2130903052;
    public static final int activity_luck = 2130903053;
    /**
     * The activity_mail_* entries span 2130903054 to 2130903059; activity_mail_unread1 follows
     * activity_mail_unread directly at one higher, so its trailing 1 is part of the name and not a
     * count of items.
     */
    public static final int activity_mail_admin = 2130903054;
    public static final int activity_mail_info = 2130903055;
    public static final int activity_mail_receive = 2130903056;
    public static final int activity_mail_send = 2130903057;
    public static final int activity_mail_unread = 2130903058;
    public static final int activity_mail_unread1 = 2130903059;
    public static final int activity_main = 2130903060;
    public static final int activity_meet = 2130903061;
    public static final int activity_meet_record = 2130903062;
    public static final int activity_my_follow = 2130903063;
    public static final int activity_my_photo = 2130903064;
    public static final int activity_my_profile = 2130903065;
    public static final int activity_my_service = 2130903066;
    public static final int activity_profile = 2130903067;
    public static final int activity_profile_photo = 2130903068;
    public static final int activity_search_result = 2130903069;
    public static final int activity_search_result_skip = 2130903070;
    public static final int activity_simple = 2130903071;
    public static final int activity_splash = 2130903072;
    public static final int activity_star_face = 2130903073;
    public static final int activity_star_face_choose = 2130903074;
    public static final int activity_starface_filter_result = 2130903075;
    public static final int activity_unread_mail = 2130903076;
    public static final int activity_view_pager = 2130903077;
    public static final int activity_webview = 2130903078;
    public static final int activity_who_look_me = 2130903079;
    public static final int activity_write_mail = 2130903080;
    /**
     * The five ad_view* names are consecutive, 2130903081 to 2130903085, with the bare ad_view
     * first because it is a prefix of the others.
     */
    public static final int ad_view = 2130903081;
    public static final int ad_view_gif = 2130903082;
    public static final int ad_view_img = 2130903083;
    public static final int ad_view_loop = 2130903084;
    public static final int ad_view_text = 2130903085;
    public static final int admin_mail_item_layout = 2130903086;
    /**
     * common_one_btn_dialog and common_two_btn_dialog differ by one, 2130903087 and 2130903088.
     */
    public static final int common_one_btn_dialog = 2130903087;
    public static final int common_two_btn_dialog = 2130903088;
    public static final int dialog_fragment_layout = 2130903089;
    public static final int dialog_match_eyeluck_layout = 2130903090;
    public static final int dialog_noservice_layout = 2130903091;
    public static final int dialog_prompt_fragment = 2130903092;
    public static final int dialog_select_layout = 2130903093;
    public static final int dialog_text_layout = 2130903094;
    public static final int fragment_center = 2130903095;
    public static final int fragment_desktop = 2130903096;
    public static final int fragment_luck_item = 2130903097;
    /**
     * fragment_mail precedes its four fragment_mail_* variants and takes 2130903098, with admin,
     * receive, send and unread following at 2130903099 to 2130903102.
     */
    public static final int fragment_mail = 2130903098;
    public static final int fragment_mail_admin = 2130903099;
    public static final int fragment_mail_receive = 2130903100;
    public static final int fragment_mail_send = 2130903101;
    public static final int fragment_mail_unread = 2130903102;
    public static final int fragment_match = 2130903103;
    public static final int fragment_meet_record = 2130903104;
    public static final int fragment_myfollow_item = 2130903105;
    public static final int fragment_photo_item = 2130903106;
    /**
     * The four fragment_search* names run 2130903107 to 2130903110, and fragment_setting follows
     * at 2130903111.
     */
    public static final int fragment_search = 2130903107;
    public static final int fragment_search_flow_test = 2130903108;
    public static final int fragment_search_label_test = 2130903109;
    public static final int fragment_search_result = 2130903110;
    public static final int fragment_setting = 2130903111;
    public static final int fragment_starface_filter = 2130903112;
    public static final int fragment_starname_item = 2130903113;
    public static final int fragment_who_lookme = 2130903114;
    public static final int item_auto_complete_text = 2130903115;
    public static final int item_gallery_big_photo = 2130903116;
    public static final int item_mail_list = 2130903117;
    /**
     * item_mail_record_receive and item_mail_record_send are adjacent at 2130903118 and
     * 2130903119, with receive lower because of name order.
     */
    public static final int item_mail_record_receive = 2130903118;
    public static final int item_mail_record_send = 2130903119;
    public static final int item_profile_layout = 2130903120;
    public static final int item_quick_note = 2130903121;
    public static final int item_search_result = 2130903122;
    public static final int item_small_photo_list = 2130903123;
    public static final int j_focus_remote_control = 2130903124;
    public static final int loading_layout = 2130903125;
    public static final int mail_item_layout = 2130903126;
    public static final int people_nine_layout = 2130903127;
    public static final int profile_details_layout = 2130903128;
    /**
     * The seven profile_item_* entries hold 2130903129 to 2130903135, ordered about, choose,
     * detail, live, looktype, love, work.
     */
    public static final int profile_item_about = 2130903129;
    public static final int profile_item_choose = 2130903130;
    public static final int profile_item_detail = 2130903131;
    public static final int profile_item_live = 2130903132;
    public static final int profile_item_looktype = 2130903133;
    public static final int profile_item_love = 2130903134;
    public static final int profile_item_work = 2130903135;
    public static final int service_item_layout = 2130903136;
    public static final int view_card_match = 2130903137;
    /**
     * Receive sorts before send here as well: view_chat_receive and view_chat_send take 2130903138
     * and 2130903139, then the view_mail_* trio takes admin, receive, send at 2130903140 to
     * 2130903142.
     */
    public static final int view_chat_receive = 2130903138;
    public static final int view_chat_send = 2130903139;
    public static final int view_mail_admin = 2130903140;
    public static final int view_mail_receive = 2130903141;
    public static final int view_mail_send = 2130903142;
    public static final int view_search_label = 2130903143;
    /**
     * view_search_result holds the top value, 2130903144 = 2130903040 + 104, as the last of the
     * 105 names.
     */
    public static final int view_search_result = 2130903144;

    public R$layout() {
    }
}
