/*
 * Computes the MD5 digest of a string and renders it as 32 lowercase hex digits, two per byte,
 * through toHex and byteToHex.
 */
package com.sohu.sohuvideoshare;

import java.security.MessageDigest;

public class  Md5Util {
    private static final String TAG = "Md5Util";

    /*
     * 用于小写16进制的字符
     */
    private static final String HEX_DIGITS[] = { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };



    public static String md5(String origin) {
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; any exception, including one from a null
            // origin, is swallowed and null is returned.
            resultString = toHex(md.digest(origin.getBytes()));
        } catch (Exception ex) {
        }
        return resultString;
    }

    private static String toHex(byte[] bytes) {
        StringBuffer md5Str = new StringBuffer();

        // 把数组每一字节换成16进制连成md5字符串
        for (int i = 0; i < bytes.length; i++) {
            md5Str.append(byteToHex(bytes[i]));
        }

        return md5Str.toString();
    }

    /*
     * 将字节转换为16进制字符
     *
     * @param b：待转换字节值
     *
     * @return：16进制字符，例如，b为10时，返回0a
     */
    private static String byteToHex(byte b) {
        int n = b;
        if (n < 0) {
            // Maps the signed byte range onto 0..255; example: b = -1 gives n = 255, d1 = 15 and
            // d2 = 15, so the result is "ff".
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

}
