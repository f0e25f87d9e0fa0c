/*
 * Maps each drawable name to a distinct int constant; the 189 fields rise by one in name order
 * from 2130837504, so the field at zero-based position n holds 2130837504 + n, as ic_launcher at
 * position 71 holds 2130837575. Because every field is static final with a constant initializer,
 * Java inlines these values into the code that reads them, so a renumbering reaches other classes
 * only after they are recompiled. Each value must stay unique within the class, since a repeat
 * would make two names indistinguishable and would be rejected as a duplicate case label if both
 * appeared in one switch.
 */
package com.cyvaza.tv;

public final class R$drawable {
    /**
     * action_error through action_ok take the first four values, 2130837504 to 2130837507; the two
     * loading names between them follow numeric order, so action_loading1 + 1 equals
     * action_loading2.
     */
    public static final int action_error = 2130837504;
    public static final int action_loading1 = 2130837505;
    public static final int action_loading2 = 2130837506;
    public static final int action_ok = 2130837507;
    public static final int admin_mail_avatar = 2130837508;
    public static final int admin_pink_bird = 2130837509;
    public static final int admin_pink_bird_header = 2130837510;
    public static final int app_icon = 2130837511;
    public static final int app_logo = 2130837512;
    public static final int back_btn = 2130837513;
    public static final int bg_two_code = 2130837514;
    public static final int big_selected_bg = 2130837515;
    public static final int blue_area_bg = 2130837516;
    public static final int blue_button_normal_bg = 2130837517;
    /**
     * Several btn_* entries come in normal/selected pairs whose values differ by one, such as
     * btn_login_bg_normal 2130837522 and btn_login_bg_selected 2130837523; btn_blue_bg_normal and
     * btn_green_bg_normal have no selected partner here.
     */
    public static final int btn_blue_bg_normal = 2130837518;
    public static final int btn_eye_luck_normal = 2130837519;
    public static final int btn_eye_luck_selected = 2130837520;
    public static final int btn_green_bg_normal = 2130837521;
    public static final int btn_login_bg_normal = 2130837522;
    public static final int btn_login_bg_selected = 2130837523;
    public static final int btn_next_normal = 2130837524;
    public static final int btn_next_selected = 2130837525;
    public static final int btn_pre_normal = 2130837526;
    public static final int btn_pre_selected = 2130837527;
    public static final int btn_red_bg_normal = 2130837528;
    public static final int btn_red_bg_selected = 2130837529;
    public static final int btn_send_match_negative_selector = 2130837530;
    public static final int btn_send_match_positive_selector = 2130837531;
    public static final int button_select_effect_bg = 2130837532;
    public static final int button_white_effect = 2130837533;
    public static final int cancel_btn_bg_selector = 2130837534;
    public static final int chat_receiver = 2130837535;
    public static final int chat_sender = 2130837536;
    public static final int circle_bg = 2130837537;
    public static final int circle_trans_bg = 2130837538;
    public static final int cupid_all_bg = 2130837539;
    public static final int cupid_bg = 2130837540;
    public static final int cupid_blue_cloud = 2130837541;
    /**
     * The three cupid_heart_* values are consecutive, 2130837542 to 2130837544, ordered blue, red,
     * yellow by name.
     */
    public static final int cupid_heart_blue_01 = 2130837542;
    public static final int cupid_heart_red_01 = 2130837543;
    public static final int cupid_heart_yellow_01 = 2130837544;
    public static final int cupid_red_cloud = 2130837545;
    public static final int cupid_shoot = 2130837546;
    public static final int cupid_shoot_01 = 2130837547;
    public static final int cupid_yellow_cloud = 2130837548;
    /**
     * Default avatars come as circle and plain variants, each with an f and an m form, occupying
     * 2130837549 through 2130837552.
     */
    public static final int default_avatar_circle_f = 2130837549;
    public static final int default_avatar_circle_m = 2130837550;
    public static final int default_avatar_f = 2130837551;
    public static final int default_avatar_m = 2130837552;
    /**
     * The default_blear_* set has three female values, 2130837553 to 2130837555, then three male
     * values, 2130837556 to 2130837558, so within each set the suffixes 01 to 03 sit at the set's
     * first value plus 0 to 2.
     */
    public static final int default_blear_female_01 = 2130837553;
    public static final int default_blear_female_02 = 2130837554;
    public static final int default_blear_female_03 = 2130837555;
    public static final int default_blear_male_01 = 2130837556;
    public static final int default_blear_male_02 = 2130837557;
    public static final int default_blear_male_03 = 2130837558;
    public static final int default_photo = 2130837559;
    public static final int default_unlogin_error_image = 2130837560;
    public static final int default_unlogin_image = 2130837561;
    public static final int fuqi_look_button_bg = 2130837562;
    /**
     * The six fuwu_* entries are consecutive from 2130837563 to 2130837568.
     */
    public static final int fuwu_comingsoon = 2130837563;
    public static final int fuwu_gift = 2130837564;
    public static final int fuwu_identify = 2130837565;
    public static final int fuwu_login = 2130837566;
    public static final int fuwu_upload = 2130837567;
    public static final int fuwu_visitor = 2130837568;
    public static final int gray_point = 2130837569;
    public static final int green_area_bg = 2130837570;
    public static final int grid_item_bg = 2130837571;
    public static final int home_logo = 2130837572;
    public static final int home_tab_selected = 2130837573;
    public static final int home_tab_selector = 2130837574;
    public static final int ic_launcher = 2130837575;
    public static final int icon_chat_monthly_on = 2130837576;
    public static final int icon_cupid_tag = 2130837577;
    public static final int icon_diamond = 2130837578;
    public static final int icon_luck_tag = 2130837579;
    public static final int icon_meet_tag = 2130837580;
    /**
     * The icon_mobile_package values for 15, 20 and 30 are adjacent, 2130837581 to 2130837583; the
     * numeric suffixes are not offsets, since the 20 entry sits only one above the 15 entry.
     */
    public static final int icon_mobile_package15 = 2130837581;
    public static final int icon_mobile_package20 = 2130837582;
    public static final int icon_mobile_package30 = 2130837583;
    public static final int icon_read_month = 2130837584;
    public static final int icon_selfcenter_people = 2130837585;
    public static final int icon_selfcenter_service = 2130837586;
    public static final int icon_send_month = 2130837587;
    public static final int icon_stamp = 2130837588;
    public static final int icon_star_face_tag = 2130837589;
    public static final int icon_who_look_me_tag = 2130837590;
    public static final int layout_selector = 2130837591;
    public static final int line_horizontal = 2130837592;
    public static final int line_vertical = 2130837593;
    public static final int list_divider = 2130837594;
    public static final int list_item_selector = 2130837595;
    public static final int list_selected = 2130837596;
    public static final int list_selector = 2130837597;
    /**
     * loading_1 and loading_2 are 2130837598 and 2130837599, a pair apart from the six
     * login_loading_* entries further down.
     */
    public static final int loading_1 = 2130837598;
    public static final int loading_2 = 2130837599;
    /**
     * There are five female lock_photo entries, 2130837600 to 2130837604, and six male ones,
     * 2130837605 to 2130837610, so lock_photo_female_1 + 5 lands on lock_photo_male_1 rather than
     * on a sixth female entry.
     */
    public static final int lock_photo_female_1 = 2130837600;
    public static final int lock_photo_female_2 = 2130837601;
    public static final int lock_photo_female_3 = 2130837602;
    public static final int lock_photo_female_4 = 2130837603;
    public static final int lock_photo_female_5 = 2130837604;
    public static final int lock_photo_male_1 = 2130837605;
    public static final int lock_photo_male_2 = 2130837606;
    public static final int lock_photo_male_3 = 2130837607;
    public static final int lock_photo_male_4 = 2130837608;
    public static final int lock_photo_male_5 = 2130837609;
    public static final int lock_photo_male_6 = 2130837610;
    public static final int login_button_selector = 2130837611;
    /**
     * The six login_loading_* values run 2130837612 to 2130837617, so login_loading_1 + k gives
     * the entry numbered k + 1 for k from 0 to 5.
     */
    public static final int login_loading_1 = 2130837612;
    public static final int login_loading_2 = 2130837613;
    public static final int login_loading_3 = 2130837614;
    public static final int login_loading_4 = 2130837615;
    public static final int login_loading_5 = 2130837616;
    public static final int login_loading_6 = 2130837617;
    public static final int login_logo = 2130837618;
    public static final int login_logo_light_bg = 2130837619;
    public static final int logo_about = 2130837620;
    public static final int mail_circle = 2130837621;
    public static final int mail_icon_admin = 2130837622;
    public static final int mail_icon_receive = 2130837623;
    public static final int mail_icon_send = 2130837624;
    public static final int mail_icon_unread = 2130837625;
    /**
     * The four match_btn_bg_* names sort as disable, normal, press, selector and take 2130837626
     * to 2130837629 in that order.
     */
    public static final int match_btn_bg_disable = 2130837626;
    public static final int match_btn_bg_normal = 2130837627;
    public static final int match_btn_bg_press = 2130837628;
    public static final int match_btn_bg_selector = 2130837629;
    public static final int match_default_female = 2130837630;
    public static final int match_default_male = 2130837631;
    public static final int moudle_mtach_normal = 2130837632;
    public static final int nineimg_reload_nomal = 2130837633;
    public static final int nineimg_reload_selected = 2130837634;
    public static final int no_liaoyou = 2130837635;
    public static final int normal_button_selector = 2130837636;
    public static final int popup_divide_line = 2130837637;
    public static final int profile_left_bg = 2130837638;
    public static final int profile_note_switch_bg = 2130837639;
    public static final int profile_right_bg = 2130837640;
    public static final int red_area_bg = 2130837641;
    public static final int red_button_normal_bg = 2130837642;
    public static final int red_button_selector = 2130837643;
    public static final int red_point = 2130837644;
    public static final int selected_effect_bg = 2130837645;
    public static final int selector_btn_next = 2130837646;
    public static final int selector_btn_pre = 2130837647;
    public static final int selector_login_account = 2130837648;
    public static final int selector_login_account_normal = 2130837649;
    public static final int selector_login_account_selected = 2130837650;
    /**
     * The send_match_* entries give btn1 and btn2 each a plain and a _selection form (2130837651
     * to 2130837654), followed by the female and male backgrounds at 2130837655 and 2130837656.
     */
    public static final int send_match_btn1 = 2130837651;
    public static final int send_match_btn1_selection = 2130837652;
    public static final int send_match_btn2 = 2130837653;
    public static final int send_match_btn2_selection = 2130837654;
    public static final int send_match_female_bg = 2130837655;
    public static final int send_match_male_bg = 2130837656;
    public static final int shape_loading = 2130837657;
    public static final int shape_prompt = 2130837658;
    public static final int shape_prompt_titlebar = 2130837659;
    public static final int shape_write_mail = 2130837660;
    /**
     * splash_bg, splash_bottom and splash_logo are consecutive, 2130837661 to 2130837663.
     */
    public static final int splash_bg = 2130837661;
    public static final int splash_bottom = 2130837662;
    public static final int splash_logo = 2130837663;
    public static final int star_face_button_bg = 2130837664;
    public static final int star_name_selector = 2130837665;
    public static final int submit_btn_bg_selector = 2130837666;
    public static final int tab_split = 2130837667;
    /**
     * The nine temp_* names hold 2130837668 through 2130837676; temp_titlebar_back (2130837675) is
     * a different constant from titlebar_back (2130837679).
     */
    public static final int temp_bg = 2130837668;
    public static final int temp_btn_next = 2130837669;
    public static final int temp_btn_pink = 2130837670;
    public static final int temp_btn_pre = 2130837671;
    public static final int temp_login_qrcodes = 2130837672;
    public static final int temp_mail_circle = 2130837673;
    public static final int temp_match = 2130837674;
    public static final int temp_titlebar_back = 2130837675;
    public static final int temp_titlebar_goback = 2130837676;
    public static final int title_grid_selector = 2130837677;
    public static final int title_red_shape = 2130837678;
    public static final int titlebar_back = 2130837679;
    public static final int unlogin_bottom_bg = 2130837680;
    public static final int unlogin_divide_line = 2130837681;
    public static final int unread_count = 2130837682;
    public static final int view_bg = 2130837683;
    /**
     * The seven vpi__tab_* entries run 2130837684 to 2130837690: the indicator first, then the
     * selected and the unselected states, each ordered focused, plain, pressed.
     */
    public static final int vpi__tab_indicator = 2130837684;
    public static final int vpi__tab_selected_focused_holo = 2130837685;
    public static final int vpi__tab_selected_holo = 2130837686;
    public static final int vpi__tab_selected_pressed_holo = 2130837687;
    public static final int vpi__tab_unselected_focused_holo = 2130837688;
    public static final int vpi__tab_unselected_holo = 2130837689;
    public static final int vpi__tab_unselected_pressed_holo = 2130837690;
    public static final int wait_bar = 2130837691;
    /**
     * yellow_area_bg holds the highest value, 2130837692 = 2130837504 + 188, matching its place as
     * the last of the 189 names.
     */
    public static final int yellow_area_bg = 2130837692;

    /**
     * The public constructor is empty; all members are static and are read through the class name,
     * so an instance carries no data.
     */
    public R$drawable() {
    }
}
