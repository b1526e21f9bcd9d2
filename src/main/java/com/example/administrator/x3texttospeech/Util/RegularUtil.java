package com.example.administrator.x3texttospeech.Util;

/**
 * The password check. The callers test the 8-12 length themselves.
 */
public class RegularUtil {

    /**
     * 只含数字和英文字母，且两者都有（数字和英文混合）
     */
    public static boolean isENG_NUM(String s) {
        return s != null && s.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]+$");
    }
}
