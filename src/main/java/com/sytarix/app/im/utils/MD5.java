/*
 * Hashes a string with MessageDigest and returns the digest as lowercase hex, two characters per
 * byte, or an empty string if the algorithm lookup fails.
 */
package com.sytarix.app.im.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {


    public static String md5Password(String pass) {
        try {
            MessageDigest instance = MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on it.
            byte[] digest = instance.digest(pass.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digest) {
                // Masking turns byte -1 into 255 (hex ff); a byte of 10 gives a, which the check
                // below pads to 0a.
                int i = b & 0xff;
                String hexString = Integer.toHexString(i);
                if (hexString.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(hexString);
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
