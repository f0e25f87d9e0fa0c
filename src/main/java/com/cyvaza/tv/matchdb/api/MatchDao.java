/*
 * Contract for storing matched user ids, checking whether an id is stored and clearing them.
 */
package com.cyvaza.tv.matchdb.api;

public interface MatchDao {

    /** 清空 */
    void clear();

    /** 该用户是否不在匹配用户表中 */
    boolean isUnmatched(long uid);

    /** 添加匹配的用户 */
    void addUser(long uid);

}
