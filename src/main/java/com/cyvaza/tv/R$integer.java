/*
 * Holds five int constants for integer entries, consecutive from 2131230720 to 2131230724 in name
 * order; Java inlines them into callers at compile time.
 */
package com.cyvaza.tv;

public final class R$integer {
    public static final int default_circle_indicator_orientation = 2131230720;
    public static final int default_title_indicator_footer_indicator_style = 2131230721;
    public static final int default_title_indicator_line_position = 2131230722;
    public static final int default_underline_indicator_fade_delay = 2131230723;
    public static final int default_underline_indicator_fade_length = 2131230724;

    public R$integer() {
    }
}
