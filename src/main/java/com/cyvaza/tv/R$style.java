/*
 * Holds the integer IDs of the app's Android style and theme resources as static final int
 * constants, which can be passed wherever a style resource ID is expected.
 */
package com.cyvaza.tv;

/**
 * Every value starts with 0x7f0a, whose type byte 0x0a differs from the 0x0b in R$string. So
 * Theme_PageIndicatorDefaults (0x7f0a0000) and app_name (0x7f0b0000) differ even though both have
 * entry 0.
 */
public final class R$style {
    public static final int AppBaseTheme = 0x7f0a0005;
    public static final int AppTheme = 0x7f0a0006;
    public static final int CusListDialog = 0x7f0a001a;
    public static final int TextAppearance_TabPageIndicator = 0x7f0a0003;
    public static final int Theme_PageIndicatorDefaults = 0x7f0a0000;
    public static final int Widget = 0x7f0a0001;
    public static final int Widget_IconPageIndicator = 0x7f0a0004;
    public static final int Widget_TabPageIndicator = 0x7f0a0002;
    public static final int btn_mail_style = 0x7f0a0014;
    public static final int btn_normal_style = 0x7f0a0012;
    public static final int btn_small_style = 0x7f0a0013;
    public static final int dialog = 0x7f0a0015;
    public static final int item_mail_text = 0x7f0a0010;
    public static final int item_mail_time_text = 0x7f0a0011;
    public static final int item_txt_big = 0x7f0a000a;
    public static final int item_txt_include = 0x7f0a000e;
    public static final int item_txt_large = 0x7f0a0009;
    public static final int item_txt_middle = 0x7f0a000b;
    public static final int item_txt_small = 0x7f0a000c;
    public static final int item_txt_smaller = 0x7f0a000d;
    public static final int list = 0x7f0a001b;
    public static final int profile_text = 0x7f0a000f;
    public static final int refresh_bar_style = 0x7f0a0007;
    public static final int tab_color_split_style = 0x7f0a0018;
    public static final int tab_split_style = 0x7f0a0017;
    public static final int tab_style = 0x7f0a0016;
    public static final int txt_base = 0x7f0a0008;
    public static final int vertical_tab_style = 0x7f0a0019;
}
