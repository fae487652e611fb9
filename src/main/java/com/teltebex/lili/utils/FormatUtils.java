/*
 * Static helpers that format floats with DecimalFormat patterns and test whether a string is a
 * plain decimal number.
 */
package com.teltebex.lili.utils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 格式化工具类 */
public class FormatUtils {

    /** float格式化成Int */
    public static String float2Int(float f) {
        DecimalFormat df = new DecimalFormat("#");
        return df.format(f);
    }

    /** float保留两位小数 */
    public static String float2String(float f) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(f);
    }

    /** 判断字符串是否是数字 */
    public static boolean isNumeric(String str) {
        // Accepts an optional minus, digits, then an optional point with optional digits. "-12",
        // "3." and "3.14" match; ".5" and "+1" do not.
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?([0-9]+)?");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

}
