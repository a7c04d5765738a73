package com.common.android.util.hash;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Utility methods to generate md5 hashes.
 * 
 */
public class Md5Utils {

    static final char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Generate hash as hexadecimal String using UTF-8 character encoding.
     * 
     * @return hex hash from string
     */
    public static String md5(final String toEncript) {
        return md5(toEncript, "UTF-8");
    }

    /**
     * Generate hash as hexadecimal String
     * 
     * @return hex hash from string
     */
    public static String md5(final String toEncript, final String charsetName) {
        // Null or empty text, or a null charset name, is rejected before anything is hashed.
        if (toEncript == null || toEncript.length() == 0 || charsetName == null)
            throw new IllegalArgumentException(
                    "String or charset to encript cannot be null or zero length");

        try {
            return md5(toEncript.getBytes(charsetName));

        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is reported as IllegalArgumentException, not as a checked
            // exception.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Generate hash as hexadecimal String from byte array
     * 
     * @return hex hash from byte array
     */
    public static String md5(final byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] digest = md.digest();

            // digest length = 16 bytes * 2 = 32 hex
            char[] hex = new char[32];
            int i, j = 0;
            for (i = 0; i < 16; i++) {
                // The byte is sign-extended to an int before the shift, so the mask keeps only the
                // high nibble. For example 0xAB (-85) gives 'a', then 'b'.
                hex[j++] = HEX_DIGITS[(digest[i] >>> 4) & 0x0f];
                hex[j++] = HEX_DIGITS[digest[i] & 0x0f];
            }

            return new String(hex);

        } catch (Exception e) {
            // Any failure, including an MD5 digest that cannot be found, is thrown as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

}
