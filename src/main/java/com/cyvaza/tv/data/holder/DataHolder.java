/*
 * Keeps the current UserProfile in one static field that is shared process-wide and null until
 * assigned.
 */
package com.cyvaza.tv.data.holder;

import com.cyvaza.tv.data.beans.profile.UserProfile;

/**
 * DataHolder 存储当前用户
 */
public class DataHolder {
    public static UserProfile current;
}
