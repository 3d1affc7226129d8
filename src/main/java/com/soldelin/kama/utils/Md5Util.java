/*
 * Produces MD5 digests of a string's UTF-8 bytes as 32-character lower-case hex, and derives the
 * upper-case variant from it.
 */
package com.soldelin.kama.utils;

import android.util.Log;

import java.security.MessageDigest;

public class Md5Util {

    public static String getMd5Upper(String str) {
        return getMd5Lower(str).toUpperCase();
    }

    public static String getMd5Lower(String str) {
        StringBuilder builder = new StringBuilder();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(str.getBytes("UTF-8"));
            for (byte b : digest) {
                int i = b & 0xff;
                // Setting bit 8 forces three hex digits, so substring keeps two with a leading
                // zero: byte 0x0a gives 0x10a, then "10a", then "0a".
                String hexString = Integer.toHexString(i | 0x100).substring(1, 3);
                builder.append(hexString);
            }
        } catch (Exception e) {
            // On failure the exception is logged and the digest built so far, normally empty, is
            // returned.
            Log.i("MD5", e.getMessage());
        }
        return builder.toString();
    }
}
