/*
 * Holds four int constants for raw entries, consecutive from 2131034112 to 2131034115 in name
 * order.
 */
package com.cyvaza.tv;

public final class R$raw {
    public static final int common = 2131034112;
    public static final int file_store = 2131034113;
    public static final int http_config = 2131034114;
    public static final int theme = 2131034115;

    public R$raw() {
    }
}
