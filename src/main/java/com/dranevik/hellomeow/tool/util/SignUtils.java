/*
 * Signs a query string by taking the MD5 of the query followed by the fixed SALT and writing the
 * digest as lowercase hex, which is 32 characters. When the digest cannot be computed, an empty
 * string is returned instead.
 */
package com.dranevik.hellomeow.tool.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtils {

    /**
     * Appended after the query before hashing, so changing it changes every signature.
     */
    public static final String SALT = "YOUR_SIGN_SALT";

    /**
     * Returns the lowercase hex MD5 of the query followed by the salt.
     */
    public static String sign(String query) {
        String signature = "";
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(query);
            stringBuilder.append(SALT);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The text is hashed as UTF-8 bytes, so non-ASCII characters give the same digest on
            // every device.
            md5.update(stringBuilder.toString().getBytes("UTF-8"));
            byte[] digest = md5.digest();
            if (digest != null && digest.length > 0) {
                StringBuilder signBuilder = new StringBuilder();
                for (int i = 0; i < digest.length; i++) {
                    // Masking with 255 maps the signed byte into 0..255; for example byte -1
                    // becomes 255, giving "ff" and not "ffffffff".
                    int byteh = digest[i] & 255;
                    String bytehex = Integer.toHexString(byteh);
                    // Pads single-digit values, so 10 gives "0a" rather than "a" and every byte
                    // takes exactly two characters.
                    if (bytehex.length() < 2) {
                        signBuilder.append(0);
                    }
                    signBuilder.append(bytehex);
                }
                signature = signBuilder.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return signature;
    }
}
