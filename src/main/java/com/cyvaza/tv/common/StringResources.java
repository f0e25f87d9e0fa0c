/*
 * Maps numeric codes and index strings to labels from Android string-array resources, loaded on
 * each call through T_Application.appContext. Methods differ in how a code becomes an index:
 * zero-based, one-based, or in steps of ten. Most methods fall back to element 0 or to the
 * undetermined string when the code is out of range. The Direct methods do no range check. Label
 * methods store the array they load in the shared static field.
 */
package com.cyvaza.tv.common;

import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;

public class StringResources {

    /**
     * Overwritten by most lookups, so it holds whatever array the latest such call loaded.
     */
    public static String[] array;

    /**
     * Codes come in steps of ten. With 5 entries, 37 maps to index 3, while 50 or 5 falls outside
     * [10, 50) and returns element 0.
     */
    public static String getLabelByCode(int i) {

        array = T_Application.appContext.getResources().getStringArray(R.array.available_option);

        int index = 0;
        if (i >= 10 && i < array.length * 10) {
            index = i / 10;
        }

        return array[index];
    }

    /**
     * Takes a zero-based index. A negative index or one past the end returns the undetermined
     * string.
     */
    public static String getStringOrDefault(int resId, int index) {
        String[] stringArray = T_Application.appContext.getResources().getStringArray(resId);
        return index < stringArray.length && index >= 0 ? stringArray[index] : T_Application.appContext.getResources()
                .getString(R.string.undetermined);
    }

    /**
     * The string holds a one-based position, so "3" returns element 2. "0", or a value past the
     * length, returns the undetermined string. A non-numeric string makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static String getStringByNumber(int resId, String indexStr) {
        String result;

        if (indexStr == null || indexStr.equals("")) {
            result = T_Application.appContext.getResources().getString(R.string.undetermined);
        } else {
            int index = Integer.valueOf(indexStr);
            String[] stringArray = T_Application.appContext.getResources().getStringArray(resId);
            if (index <= stringArray.length && index > 0) {
                result = stringArray[index - 1];
            } else {
                result = T_Application.appContext.getResources().getString(R.string.undetermined);
            }
        }
        return result;
    }

    public static String getGenderLabel(String gender) {
        array = T_Application.appContext.getResources().getStringArray(R.array.user_sex);
        // "m" in either case selects element 0. Any other value, including an empty string,
        // selects element 1.
        return gender.equalsIgnoreCase("m") ? array[0] : array[1];
    }

    /**
     * Selected values are one-based. With 4 entries, {1,3} gives elements 0 and 2. If there are as
     * many selections as entries or more, only slot 0 is filled, with the last entry, and the
     * other slots stay null. A null or empty selection returns null.
     */
    public static String[] getSelectedStrings(int resId, int[] selectedIndices) {
        array = T_Application.appContext.getResources().getStringArray(resId);
        String[] result = (String[]) null;

        if (selectedIndices != null && selectedIndices.length > 0) {
            result = new String[selectedIndices.length];
            if (selectedIndices.length < array.length) {
                for (int i = 0; i < selectedIndices.length; ++i) {
                    result[i] = array[selectedIndices[i] - 1];
                }
            } else {
                result[0] = array[array.length - 1];
            }
        }

        return result;
    }

    /**
     * Returns the first case-insensitive match. A missing target also returns 0, the same as a
     * match at index 0.
     */
    public static int indexOfString(int resId, String target) {
        String[] stringArray = T_Application.appContext.getResources().getStringArray(resId);

        int i;
        for (i = 0; i < stringArray.length; ++i) {
            if (stringArray[i].equalsIgnoreCase(target)) {
                return i;
            }
        }

        return 0;
    }

    public static String getLabelAt(int i) {

        array = T_Application.appContext.getResources().getStringArray(R.array.job);

        int index = 0;
        if (i >= 0 && i < array.length) {
            index = i;
        }

        return array[index];
    }

    /**
     * 25 maps to index 1. Exactly 10 fails the "> 10" test and falls back to 0, the same index
     * that 19 gives.
     */
    public static String getLabelByTen(int i) {

        array = T_Application.appContext.getResources().getStringArray(R.array.user_age);

        int index = 0;
        if (i > 10 && i <= array.length * 10) {
            index = i / 10 - 1;
        }

        return array[index];
    }

    public static String getStringByTenValue(int resId, String indexStr) {
        String result;

        if (indexStr == null || indexStr.equals("")) {
            result = T_Application.appContext.getResources().getString(R.string.undetermined);
        } else {
            int index = Integer.valueOf(indexStr);
            String[] stringArray = T_Application.appContext.getResources().getStringArray(resId);
            // "35" gives index 2. Values below 10, or whose tens exceed the length, give the
            // undetermined string.
            result = index >= 10 && index / 10 <= stringArray.length ? stringArray[index / 10 - 1] : T_Application.appContext.getResources().getString(R.string.undetermined);
        }

        return result;
    }

    public static String getLabelOneBased(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.user_height);

        int index = 0;
        // One-based: 1 maps to element 0. Zero, negatives and values past the length also return
        // element 0.
        if (i > 0 && i <= array.length) {
            index = i - 1;
        }

        return array[index];
    }

    public static String getLabelOneBasedAlt(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.user_salary);

        int index = 0;
        if (i > 0 && i <= array.length) {
            index = i - 1;
        }

        return array[index];
    }

    public static String getLabelDirect(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.education_before);
        // No bounds check. An index outside the array throws ArrayIndexOutOfBoundsException; the
        // same holds for the other Direct methods.
        return array[i];
    }

    public static String getLabelClamped(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.venues_lookme);

        int index = 0;
        // Zero-based, but only 1 to length - 1 passes the test. Index 0 is reached through the
        // fallback, which also catches every out-of-range value.
        if (i > 0 && i < array.length) {
            index = i;
        }

        return array[index];
    }

    public static String getLabelByTenShifted(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.user_age_before);

        int index = 0;
        if (i > 10 && i <= array.length * 10) {
            index = i / 10 - 1;
        }

        return array[index];
    }

    public static String getLabelClampedAlt(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.user_education);

        int index = 0;
        if (i > 0 && i < array.length) {
            index = i;
        }

        return array[index];
    }

    public static String getLabelOneBasedB(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.user_height_before);

        int index = 0;
        if (i > 0 && i <= array.length) {
            index = i - 1;
        }

        return array[index];
    }

    public static String getLabelOneBasedC(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.user_salary_before);

        int index = 0;
        if (i > 0 && i <= array.length) {
            index = i - 1;
        }

        return array[index];
    }

    public static String getLabelDirectB(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.user_marriage_before);
        return array[i];
    }

    public static String getLabelDirectC(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.duty_now_before);
        return array[i];
    }

    public static String getBinaryLabel(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.available_option2);

        int index = 0;
        // Only 0 and 1 are used as given. Every other value maps to element 0.
        if (i < 0 || i > 1) {
            index = 0;
        } else {
            index = i;
        }

        return array[index];
    }

    public static String getBinaryLabelAlt(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.available_option3);

        int index = 0;
        if (i < 0 || i > 1) {
            index = 0;
        } else {
            index = i;
        }

        return array[index];
    }

    public static String getLabelDirectD(int i) {
        array = T_Application.appContext.getResources().getStringArray(R.array.available_option4);
        return array[i];
    }
}
