/*
 * Static string helpers for emptiness tests, truncation, masking with asterisks, number and date
 * display, comma-separated list conversion and input checks. Several methods reuse isEmpty and
 * isNotEmpty, which treat only null and "" as empty, not whitespace.
 */
package com.soldelin.kama.utils;

import android.text.TextUtils;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class StringUtils {

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return true为为空false不为空
     */
    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    /**
     * 判断字符串是否不为空
     *
     * @param str
     * @return true不为为空false为空
     */
    public static boolean isNotEmpty(String str) {
        return str != null && !"".equals(str);
    }

    /**
     * 截取字符串，超出范围加...
     *
     * @param str
     * @param lenght
     * @return
     */
    public static String ellipsis(String str, int lenght) {

        if (isEmpty(str)) {
            return "";
        }

        // Only strings shorter than lenght pass unchanged; one of exactly lenght characters still
        // gets dots, so "abc" with 3 gives "abc...".
        if (str.length() < lenght) {
            return str;
        }

        return str.substring(0, lenght) + "...";
    }

    /**
     * 将指定位置间的字符替换成"*"
     *
     * @param str
     * @param start
     * @param end
     * @return
     */
    public static String getStarString(String str, int start, int end) {

        // Both indices must lie in 0 to length minus 1 and end is exclusive, so the last character
        // can never be masked; "13812345678", 3, 7 gives "138****5678".
        if (start >= str.length() || start < 0 || end >= str.length() || end < 0) {
            return str;
        }

        if (start >= end) {
            return str;
        }

        String starStr = "";
        for (int i = start; i < end; i++) {
            starStr = starStr + "*";
        }
        str = str.substring(0, start) + starStr + str.substring(end, str.length());
        return str;
    }

    /**
     * 将指定位置外的字符替换成"*"
     *
     * @param str
     * @param head 保留头部几个字符
     * @param foot 保留尾部几个字符
     * @return
     */
    public static String getStarString2(String str, int head, int foot) {

        if (head >= str.length() || head < 0 || foot >= str.length() || foot < 0) {
            return str;
        }

        // Keeps head leading and foot trailing characters and stars the rest, so "13812345678", 3,
        // 4 gives "138****5678"; nothing is masked if head plus foot reach the length.
        if (head + foot >= str.length()) {
            return str;
        }

        String starStr = "";
        for (int i = 0; i < str.length() - head - foot; i++) {
            starStr = starStr + "*";
        }
        str = str.substring(0, head) + starStr + str.substring(str.length() - foot, str.length());
        return str;
    }

    /**
     * 保留两位小数点
     */
    public static String formatNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(str);
        if ("0.000000".equals(str)) return "0.00";
        // Pads to at least two decimals without rounding: "5" and "5." give "5.00", "5.1" gives
        // "5.10", and "5.123" is returned as is.
        if (!str.contains(".")) {
            buffer.append(".00");
        } else if (str.endsWith(".")) {
            buffer.append("00");
        } else if (str.split("\\.")[1].length() == 1) {
            buffer.append("0");
        }
        return buffer.toString();
    }


    /**
     * 用","隔开数组
     *
     * @param list
     * @return
     */
    public static String listToString(List<String> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String string : list) {
            sb.append(string);
            sb.append(",");
        }
        // Drops the trailing comma left by the loop; a null element is appended as the text null.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static List<String> stringToList(String str) {
        List<String> temp = new ArrayList<>();
        String[] arr = (str == null || "".equals(str)) ? null : str.split(",");
        // split drops trailing empty parts, so "a,b," gives [a, b]; copying into a new ArrayList
        // makes the result resizable, unlike the fixed-size Arrays.asList view.
        temp = (arr == null) ? temp : Arrays.asList(arr.clone());
        return new ArrayList<>(temp);
    }

    /**
     * 密码校验
     */
    public static boolean checkPassword(String password) {
        if (password == null || "".equals(password)) return false;
        // Accepts 8 to 14 ASCII letters or digits only.
        String regExp = "^[0-9a-zA-Z]{8,14}$";
        return password.matches(regExp);
    }

    /**
     * 手机校验
     *
     * @param mobile
     * @return
     */
    public static boolean checkMobile(String mobile) {
        if (mobile == null || "".equals(mobile)) return false;
        if (!mobile.startsWith("1")) return false;
        // Requires a leading 1, a string Hutool NumberUtil accepts as a number, and exactly 11
        // characters.
        if (!NumberUtil.isNumber(mobile)) return false;
        return mobile.length() == 11;
    }

    /**
     * 判断多个string类型的数据是否为空
     *
     * @return
     */
    public static boolean isOneEmpty(String... args) {
        // Any null or empty argument returns true; an empty argument list returns false.
        for (String param : args) {
            if (isEmpty(param)) {
                return true;
            }
        }
        return false;
    }

    public static String subForNum(String number, int num) {
        StringBuffer stringBuffer = new StringBuffer();
        // Inputs that are empty or no longer than num are returned unchanged.
        if (isNotEmpty(number) && number.length() > num) {
            for (int i = 1; i <= number.length(); i++) {
                // Characters are separated by one space, with two after every num-th; "123456"
                // with 4 becomes "1 2 3 4  5 6".
                if (i % num == 0) {
                    stringBuffer.append(number.charAt(i - 1));
                    stringBuffer.append("  ");
                } else {
                    stringBuffer.append(number.charAt(i - 1));
                    stringBuffer.append(" ");
                }
            }
            // Removes the final separator; when the length is a multiple of num that separator was
            // two spaces, so a second character goes too.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            if (number.length() % num == 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            return stringBuffer.toString();
        }
        return number;
    }


    /**
     * 格式化时间字符串
     */
    public static String formatDate(String time) {
        if (isEmpty(time)) {
            return null;
        }
        try {
            DateTime parse = DateUtil.parse(time, "yyyy-MM-dd HH:mm:ss");
            int year = DateUtil.year(new Date());
            int timeYear = DateUtil.year(parse);
            // Dates in the current year drop the year from the output.
            if (year == timeYear) {
                time = DateUtil.format(parse, "MM月dd日");
            } else {
                time = DateUtil.format(parse, "yyyy年MM月dd日");
            }
            return time;
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * 判断字符串是否为数字
     */
    public static boolean isInputNumber(String value) {
        if (isEmpty(value)) {
            return false;
        }
        // Digits with an optional dot and fraction: "12", "12." and "12.5" pass, while ".5" and
        // "-1" fail.
        return value.matches("\\d+(\\.\\d*)?");
    }

}
