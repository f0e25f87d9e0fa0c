/*
 * Builds the string values sent as request parameters. Integer code lists come from the
 * allowedCodes array, from a default list inside buildCodeList, or from literal appends. Each list
 * builder returns a bracketed, comma-separated string with no trailing comma.
 * buildSearchConditionJson instead reads the logged-in user's match condition from preferences and
 * writes it as a JSON object. Every member is static, and no state is kept between calls.
 */
package com.cyvaza.tv.common;

import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.utils.PrefsUtil;

import java.util.ArrayList;

public class RequestParams {

    /**
     * A single raw-text pattern that registerNetworkHandlers in T_Application installs as the
     * ImageLoader response filter.
     */
    public static final String[] retcodeErrorFilter = { "\"retcode\":-1025" };
    public static final int[] allowedCodes = { 
        1, 2, 112, 104, 3, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 
        100, 101, 106, 110, 114, 117, 116, 121, 122, 107, 184, 102, 103, 111, 
        125, 221, 115, 6, 5, 232, 185, 186, 147, 123, 148, 146, 113, 149, 
        124, 163, 156, 119, 150, 151, 153, 179, 182, 160, 161, 171, 152, 162, 
        155, 154, 180, 120, 187, 157, 168, 169, 174, 170, 240, 167, 173, 231, 
        158, 118, 7, 241, 242, 243 
    };

    /**
     * Emits the allowedCodes array in order, for example "[1,2,112,...,243]". A comma is added
     * only while i < count - 1, so nothing trails the last element. An empty array would give
     * "[]".
     */
    public static String allowedCodesJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        int count = allowedCodes.length;
        for (int i = 0; i < count; ++i) {
            sb.append(allowedCodes[i]);
            if (i < count - 1) {
                sb.append(",");
            }
        }

        return sb.append("]").toString();
    }

    /**
     * A non-null list is serialized as given, and allowMore is ignored in that case. Only when
     * list is null is the built-in default list created, with 239 appended last if allowMore is
     * true.
     */
    public static String buildCodeList(ArrayList<Integer> list, boolean allowMore) {
        ArrayList<Integer> codeList = list;
        if (list == null) {
            list = new ArrayList<Integer>();
            codeList = list;
            list.add(4);
            codeList.add(3);
            codeList.add(2);
            codeList.add(105);
            codeList.add(5);
            codeList.add(6);
            codeList.add(21);
            codeList.add(112);
            codeList.add(104);
            codeList.add(100);
            codeList.add(101);
            codeList.add(114);
            codeList.add(1);
            codeList.add(231);
            codeList.add(111);
            codeList.add(117);
            codeList.add(114);
            codeList.add(116);
            codeList.add(121);
            codeList.add(122);
            codeList.add(127);
            codeList.add(128);
            codeList.add(129);
            codeList.add(130);
            codeList.add(131);
            codeList.add(132);
            codeList.add(133);
            codeList.add(134);
            codeList.add(135);
            codeList.add(136);
            codeList.add(137);
            codeList.add(234);
            codeList.add(232);
            codeList.add(110);
            codeList.add(206);
            codeList.add(221);
            codeList.add(240);
            codeList.add(124);
            codeList.add(148);
            codeList.add(149);
            codeList.add(147);
            codeList.add(123);
            codeList.add(146);
            codeList.add(113);
            codeList.add(181);
            codeList.add(118);
            codeList.add(184);
            codeList.add(74);
            codeList.add(179);
            codeList.add(180);
            codeList.add(160);
            codeList.add(152);
            codeList.add(150);
            codeList.add(151);
            codeList.add(162);
            codeList.add(161);
            codeList.add(155);
            codeList.add(182);
            codeList.add(102);
            codeList.add(103);
            codeList.add(185);
            codeList.add(186);
            codeList.add(145);
            codeList.add(187);
            codeList.add(156);
            codeList.add(153);
            codeList.add(163);
            codeList.add(119);
            codeList.add(154);
            codeList.add(171);
            codeList.add(120);
            codeList.add(175);
            codeList.add(176);
            codeList.add(235);
            codeList.add(157);
            codeList.add(169);
            codeList.add(168);
            codeList.add(170);
            codeList.add(167);
            codeList.add(173);
            codeList.add(174);
            codeList.add(236);
            codeList.add(237);
            codeList.add(233);
            codeList.add(7);
            codeList.add(241);
            codeList.add(242);
            codeList.add(243);
            codeList.add(244);
            if (allowMore) {
                codeList.add(239);
            }
        }

        StringBuilder sb = new StringBuilder("");
        sb.append("[");

        for (int i = 0; i < codeList.size(); ++i) {
            sb.append(codeList.get(i)).append(",");
        }

        // Removes the trailing comma, turning "[3,7," into "[3,7". If the passed list is empty,
        // this removes the opening bracket instead, and the method returns "]".
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");

        return sb.toString();
    }

    /**
     * Produces {"sex":"...","min_age":...,...,"avatar":1}. Sex is the only value wrapped in
     * quotes; the other fields are appended as they print, so they land in the JSON unquoted.
     */
    public static String buildSearchConditionJson() {
        UserProfile profile = PrefsUtil.getLoginUser();
        String jsonEnd = "\"avatar\":1}";

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"sex\":\"").append(profile.matchCondition.sex).append("\"");
        sb.append(",\"min_age\":").append(profile.matchCondition.minAge);
        sb.append(",\"max_age\":").append(profile.matchCondition.maxAge);
        sb.append(",\"work_location\":").append(profile.matchCondition.workLocation);
        sb.append(",\"work_sublocation\":").append(profile.matchCondition.workSubLocation);
        sb.append(",\"min_height\":").append(profile.matchCondition.minHeight);
        sb.append(",\"max_height\":").append(profile.matchCondition.maxHeight);
        sb.append(",\"marriage\":").append(profile.matchCondition.marriage);
        sb.append(",\"education\":").append(profile.matchCondition.education);
        sb.append(",\"income\":").append(profile.matchCondition.income);
        sb.append(",").append(jsonEnd);

        return sb.toString();
    }

    /**
     * Returns "[2,3,5,6,100,101,104,105,110,112,114,126,221]". The last value is appended without
     * a comma, so no trimming is needed. buildCodesListB and buildCodesListC use the same pattern.
     */
    public static String buildCodesListA() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("2,");
        sb.append("3,");
        sb.append("5,");
        sb.append("6,");
        sb.append("100,");
        sb.append("101,");
        sb.append("104,");
        sb.append("105,");
        sb.append("110,");
        sb.append("112,");
        sb.append("114,");
        sb.append("126,");
        sb.append(221);
        sb.append("]");

        return sb.toString();
    }

    public static String buildCodesListB() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("2,");
        sb.append("3,");
        sb.append("5,");
        sb.append("6,");
        sb.append("100,");
        sb.append("101,");
        sb.append("104,");
        sb.append("112,");
        sb.append("114,");
        sb.append("206,");
        sb.append(221);
        sb.append("]");

        return sb.toString();
    }

    /**
     * Uses the same append-then-trim approach as buildCodeList and always returns "[3,221,234,2]".
     */
    public static String buildSmallCodeList() {
        ArrayList<Integer> codeList = new ArrayList<Integer>();
        codeList.add(3);
        codeList.add(221);
        codeList.add(234);
        codeList.add(2);

        StringBuilder sb = new StringBuilder("");
        sb.append("[");

        for (int i = 0; i < codeList.size(); ++i) {
            sb.append(codeList.get(i)).append(",");
        }

        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");

        return sb.toString();
    }

    public static String buildCodesListC() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("2,");
        sb.append("3,");
        sb.append("5,");
        sb.append("6,");
        sb.append("102,");
        sb.append("103,");
        sb.append("206,");
        sb.append("126,");
        sb.append("240,");
        sb.append(300);
        sb.append("]");

        return sb.toString();
    }
}
