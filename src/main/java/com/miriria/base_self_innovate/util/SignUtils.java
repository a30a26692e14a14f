/*
 * Builds the phone sign-in parameter string and hashes bytes or text with MD5 into lowercase hex.
 */
package com.miriria.base_self_innovate.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtils {

    public static String joinSignParams(String phone, String randStr, long timeMillis, int ccode) {
        // Field names and order are fixed text; any change alters the string and so any digest
        // taken of it.
        return "phone=" + phone + "&randStr=" + randStr + "&time=" + timeMillis + "&ccode=" + ccode;
    }

    public static String encode(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and padding to two digits yields 32 hex characters for the
                // 16-byte digest; byte -1 becomes ff and 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }
}
