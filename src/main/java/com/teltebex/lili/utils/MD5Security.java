/*
 * Hashes UTF-8 text with MD5 and writes the 16 digest bytes as hex.
 */
package com.teltebex.lili.utils;

import java.security.MessageDigest;

/**
 * MD5 as 32 lower-case hex digits.
 */
public class MD5Security {

    public static String md5(String text) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff makes negative bytes print as two digits, so -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
        } catch (Exception e) {
            // If hashing throws, the method returns whatever was built so far, which may be an
            // empty string but never null.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
