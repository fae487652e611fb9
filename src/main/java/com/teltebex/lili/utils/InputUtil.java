package com.teltebex.lili.utils;

/**
 * Input rules: a mobile number is 11 digits starting with 1; a password is 8 to 16 letters or digits.
 */
public class InputUtil {

    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean pwdValid(String password) {
        return password != null && password.matches("[A-Za-z0-9]{8,16}");
    }
}
