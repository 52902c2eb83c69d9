/*
 * Computes MD5 digests of strings as lowercase hex text. md5Hex hashes the UTF-8 bytes and returns
 * all 32 hex digits, or null if the digest or charset is unavailable. md5Sixteen hashes the
 * platform default encoding and returns only the middle 16 digits. For non-ASCII input the two
 * methods can therefore hash different bytes.
 */
package com.welvevel.lottery.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 获取16位的MD5
     */
    public static String md5Sixteen(String src) {
        StringBuffer sb = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, unlike the explicit UTF-8 in md5Hex.
            md.update(src.getBytes());
            byte[] b = md.digest();
            int i;
            sb = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so -1 becomes 255 here and is printed as "ff".
                if (i < 0)
                    i += 256;
                // Padding keeps every byte at two digits: 10 becomes "0a" and not "a".
                if (i < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full hex is 32 characters, so indices 8 to 23 are the middle 16 digits, which are
        // digest bytes 4 to 11.
        return sb.toString().substring(8, 24);
    }

    public static String md5Hex(String src){
        String digestMd5Hex=null;
        try {
            MessageDigest messageDigest=MessageDigest.getInstance("MD5");
            byte[] digest=messageDigest.digest(src.getBytes("UTF-8"));
            final StringBuilder builder;
            builder = new StringBuilder(digest.length * 2);
            for (byte digitByte : digest) {
                // & 0xff gives the unsigned value 0 to 255. Values below 0x10 get a leading zero
                // so every byte yields exactly two digits.
                if ((digitByte & 0xff) < 0x10) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(digitByte & 0xff));
            }
            digestMd5Hex = builder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return  digestMd5Hex;
    }



}
