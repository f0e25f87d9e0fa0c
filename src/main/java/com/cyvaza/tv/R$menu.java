/*
 * Holds three menu constants, consecutive from 2131558400 in name order.
 */
package com.cyvaza.tv;

public final class R$menu {
    public static final int main = 2131558400;
    public static final int main_menu = 2131558401;
    public static final int viewpager_menu = 2131558402;

    public R$menu() {
    }
}
