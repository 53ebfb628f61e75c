package com.pelnemex.utils;

public class RegularUtils {
    /**A resident ID number: 15 digits, or 17 digits and a digit or X*/
    public static boolean isIdCardNum(String num) {
        return num != null && num.matches("\\d{15}|\\d{17}[\\dXx]");
    }
}
