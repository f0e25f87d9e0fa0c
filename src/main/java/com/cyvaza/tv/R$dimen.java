/*
 * Holds named int constants for dimension entries, each a compile-time constant that Java copies
 * into any class reading it, so a changed value reaches callers only once they are recompiled. The
 * 39 values fill the unbroken range 2131296256 to 2131296294 with no repeats, though the fields
 * are listed by name rather than by value.
 */
package com.cyvaza.tv;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131296269;
    public static final int activity_vertical_margin = 2131296270;
    /**
     * The thirteen default_* entries take the lowest values, 2131296256 through 2131296268, in an
     * order that differs from their listing; for example default_line_indicator_line_width
     * (2131296258) sits below default_line_indicator_gap_width (2131296259).
     */
    public static final int default_circle_indicator_radius = 2131296256;
    public static final int default_circle_indicator_stroke_width = 2131296257;
    public static final int default_line_indicator_gap_width = 2131296259;
    public static final int default_line_indicator_line_width = 2131296258;
    public static final int default_line_indicator_stroke_width = 2131296260;
    public static final int default_title_indicator_clip_padding = 2131296261;
    public static final int default_title_indicator_footer_indicator_height = 2131296263;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131296264;
    public static final int default_title_indicator_footer_line_height = 2131296262;
    public static final int default_title_indicator_footer_padding = 2131296265;
    public static final int default_title_indicator_text_size = 2131296266;
    public static final int default_title_indicator_title_padding = 2131296267;
    public static final int default_title_indicator_top_padding = 2131296268;
    public static final int indicator_hight = 2131296293;
    public static final int refresh_bar_separator_length = 2131296291;
    public static final int refresh_bar_with = 2131296290;
    public static final int service_icon_margin_right = 2131296292;
    public static final int tab_split_hight = 2131296294;
    public static final int titlebar_dialog_hight = 2131296289;
    public static final int titlebar_hight = 2131296288;
    public static final int tsize10 = 2131296272;
    public static final int tsize11 = 2131296273;
    public static final int tsize12 = 2131296274;
    public static final int tsize13 = 2131296275;
    public static final int tsize14 = 2131296276;
    public static final int tsize15 = 2131296277;
    public static final int tsize16 = 2131296278;
    public static final int tsize17 = 2131296279;
    public static final int tsize18 = 2131296280;
    public static final int tsize19 = 2131296281;
    public static final int tsize20 = 2131296282;
    public static final int tsize21 = 2131296283;
    public static final int tsize22 = 2131296284;
    public static final int tsize23 = 2131296285;
    public static final int tsize24 = 2131296286;
    /**
     * The number in a tsize name does not track its value: tsize24 is 2131296286 and tsize26 is
     * the very next value, 2131296287, while tsize8 sits below tsize10 at 2131296271.
     */
    public static final int tsize26 = 2131296287;
    public static final int tsize8 = 2131296271;

    public R$dimen() {
    }
}
