/*
 * Encrypts and decrypts short strings with AES in CBC mode under a key derived from the app's own
 * package name, and holds the Base64 ciphertexts that KeySecretManager's getters have decrypted.
 * The key is the hex text of the first 16 bytes of the package name's SHA-256 digest, so a
 * ciphertext decrypts correctly only under the package it was made for. Each named decrypt method
 * hands one token to decryptWithPackageKey. Every encrypt or decrypt call stores the derived key
 * in the shared static aesKeySource.
 */
package com.core.umbase.utils;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UMKeySecretUtil {
    /**
     * Tokens are Base64 ciphertexts for decryptWithPackageKey. Each value appears under three
     * numbers (1, 2 and 3 share one, then 4, 5 and 6, and so on up to 34, 35 and 36), and the
     * decrypt methods below read 2, 5, 7, 10, 13, 16, 19, 22, 25, 28, 31 and 34. The fields are
     * public and not final, so other code can replace a token before it is read.
     */
    public static String ENCRYPTED_TOKEN_1 = "Qt08Lnh8E/aInZZTOX2l/IbhvYq/lMpMdHLv874o8mA=";
    public static String ENCRYPTED_TOKEN_4 = "QeOlHa5FaMkSRP6msuo3TiL6Zef+RNO8etSE63pt6H4IC3KyK9P7KNzE1WTgVb0M";
    public static String ENCRYPTED_TOKEN_7 = "JKFWh/FfNWqX7WZOF4EjB/vzEyXJgioEP2pNlrArc2M=";
    public static String ENCRYPTED_TOKEN_10 = "iuFM3kjDJf0yIQ+N9TC99pLA+vjuFEzgfB+EbGt5J3k=";


    public static String ENCRYPTED_TOKEN_8 = "JKFWh/FfNWqX7WZOF4EjB/vzEyXJgioEP2pNlrArc2M=";
    public static String ENCRYPTED_TOKEN_11 = "iuFM3kjDJf0yIQ+N9TC99pLA+vjuFEzgfB+EbGt5J3k=";

    public static String ENCRYPTED_TOKEN_9 = "JKFWh/FfNWqX7WZOF4EjB/vzEyXJgioEP2pNlrArc2M=";
    public static String ENCRYPTED_TOKEN_12 = "iuFM3kjDJf0yIQ+N9TC99pLA+vjuFEzgfB+EbGt5J3k=";
    public static String ENCRYPTED_TOKEN_13 = "VLIorhDO8iYlZnnwYZjnEg==";
    public static String ENCRYPTED_TOKEN_16 = "q5nQ6k4YYVfzNlcouly2eiSWrHurPqXOfLbo4CWUXzv6dpH8KmMiV9iUyOu8TM5f";

    public static String ENCRYPTED_TOKEN_14 = "VLIorhDO8iYlZnnwYZjnEg==";
    public static String ENCRYPTED_TOKEN_17 = "q5nQ6k4YYVfzNlcouly2eiSWrHurPqXOfLbo4CWUXzv6dpH8KmMiV9iUyOu8TM5f";

    public static String ENCRYPTED_TOKEN_15 = "VLIorhDO8iYlZnnwYZjnEg==";
    public static String ENCRYPTED_TOKEN_18 = "q5nQ6k4YYVfzNlcouly2eiSWrHurPqXOfLbo4CWUXzv6dpH8KmMiV9iUyOu8TM5f";

    public static String ENCRYPTED_TOKEN_2 = "Qt08Lnh8E/aInZZTOX2l/IbhvYq/lMpMdHLv874o8mA=";
    public static String ENCRYPTED_TOKEN_5 = "QeOlHa5FaMkSRP6msuo3TiL6Zef+RNO8etSE63pt6H4IC3KyK9P7KNzE1WTgVb0M";
    public static String ENCRYPTED_TOKEN_3 = "Qt08Lnh8E/aInZZTOX2l/IbhvYq/lMpMdHLv874o8mA=";
    public static String ENCRYPTED_TOKEN_6 = "QeOlHa5FaMkSRP6msuo3TiL6Zef+RNO8etSE63pt6H4IC3KyK9P7KNzE1WTgVb0M";

    public static String ENCRYPTED_TOKEN_19 = "6mPs/TNpfYlY+uLylzkdnyCLgWV/rN6ZtizGtBC5uks=";
    public static String ENCRYPTED_TOKEN_22 = "mUaYRqrvTOjHRwgpkkdbYo70MEaPwJ+UqL8pVJa303GWM2FUiTK4TcuPdbRhRmhv";
    public static String ENCRYPTED_TOKEN_20 = "6mPs/TNpfYlY+uLylzkdnyCLgWV/rN6ZtizGtBC5uks=";
    public static String ENCRYPTED_TOKEN_23 = "mUaYRqrvTOjHRwgpkkdbYo70MEaPwJ+UqL8pVJa303GWM2FUiTK4TcuPdbRhRmhv";
    public static String ENCRYPTED_TOKEN_21 = "6mPs/TNpfYlY+uLylzkdnyCLgWV/rN6ZtizGtBC5uks=";
    public static String ENCRYPTED_TOKEN_24 = "mUaYRqrvTOjHRwgpkkdbYo70MEaPwJ+UqL8pVJa303GWM2FUiTK4TcuPdbRhRmhv";
    public static String ENCRYPTED_TOKEN_25 = "RJWI7oIzzdk43xAaF/4RMQ==";
    public static String ENCRYPTED_TOKEN_28 = "bQTvrTpCcaOL2Q7xFEjTsC3YraGlRiD6KfUuXC6i1Lo=";
    public static String ENCRYPTED_TOKEN_26 = "RJWI7oIzzdk43xAaF/4RMQ==";
    public static String ENCRYPTED_TOKEN_29 = "bQTvrTpCcaOL2Q7xFEjTsC3YraGlRiD6KfUuXC6i1Lo=";
    public static String ENCRYPTED_TOKEN_27 = "RJWI7oIzzdk43xAaF/4RMQ==";
    public static String ENCRYPTED_TOKEN_30 = "bQTvrTpCcaOL2Q7xFEjTsC3YraGlRiD6KfUuXC6i1Lo=";
    public static String ENCRYPTED_TOKEN_31 = "DnSH48xYoGEcuGRBE+yjHQ==";
    public static String ENCRYPTED_TOKEN_34 = "8SkzZL0RFq+Kms231UD4/5PmLcKx7ZJtw3o3cNb3wS3NB5EL0O3bp29Yhf8IINE6";
    public static String ENCRYPTED_TOKEN_32 = "DnSH48xYoGEcuGRBE+yjHQ==";
    public static String ENCRYPTED_TOKEN_35 = "8SkzZL0RFq+Kms231UD4/5PmLcKx7ZJtw3o3cNb3wS3NB5EL0O3bp29Yhf8IINE6";
    public static String ENCRYPTED_TOKEN_33 = "DnSH48xYoGEcuGRBE+yjHQ==";
    public static String ENCRYPTED_TOKEN_36 = "8SkzZL0RFq+Kms231UD4/5PmLcKx7ZJtw3o3cNb3wS3NB5EL0O3bp29Yhf8IINE6";


    private static final String ALGORITHM = "AES";
    /**
     * With CBC and PKCS7 padding the ciphertext is a whole number of 16-byte blocks, and a wrong
     * key or altered token usually fails with a padding error in doFinal.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    /**
     * Overwritten with the derived package key by every encrypt and decrypt call; packageKeyDigest
     * returns it as its fallback when SHA-256 is unavailable.
     */
    private static String aesKeySource = "YOUR_AES_KEY_PLACEHOLDER";
    /**
     * The IV is the bytes of sixteen '0' characters (0x30 each), not sixteen zero bytes; its 16
     * bytes match the AES block size and it is the same for every call.
     */
    private static final String IV_ZEROS = "0000000000000000";

    /**
     * Writes each byte as two lowercase hex digits: -1 masks to 255 and becomes "ff", while 10
     * becomes "a" and is padded to "0a".
     */
    public static String bytesToHex(byte[] byteArray) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            String temp = Integer.toHexString(byteArray[i] & 0xFF);
            if (temp.length() == 1) {
                //1得到一位的进行补0操作
                stringBuilder.append("0");
            }
            stringBuilder.append(temp);
        }
        return stringBuilder.toString();
    }


    /**
     * Reads two hex digits per byte, e.g. "0aff" gives {10, -1}. Null or fewer than two characters
     * give an empty array, an odd trailing digit is ignored ("abc" gives the one byte 0xab), and a
     * non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() < 2) {
            return new byte[0];
        }
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) & 0xFF);
        }
        return result;
    }

    /**
     * 私密密钥
     *
     * @param secret  Base64编码的密文
     * @param context 上下文
     * @return 解密密钥
     * @throws Exception 解密异常
     */
    public static String decryptWithPackageKey(String secret, Context context)
            throws Exception {
        // The key is derived again from the package name on every call rather than reused.
        String packageName = context.getPackageName();
        //获取包名的首16位密钥value
        aesKeySource = packageKeyDigest(packageName);
        new StringBuilder().append("包名是：").append(packageName)
                .append("--AES_KEY密钥是：").append(aesKeySource);
        // The 32 hex characters become 32 key bytes, so the cipher runs as AES-256, not AES-128.
        SecretKeySpec skeySpec = new SecretKeySpec(aesKeySource.getBytes(), ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(IV_ZEROS.getBytes());
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        // Base64.DEFAULT decoding skips line breaks, so output from encryptWithPackageKey decodes
        // as written; the plaintext bytes become a String in the platform default charset.
        byte[] resultBytes = cipher.doFinal(Base64.decode(secret, Base64.DEFAULT));
        return new String(resultBytes);
    }

    /**
     * Hashes the package name with SHA-256, keeps the first 16 of its 32 bytes and writes them as
     * hex exactly as bytesToHex does, so a successful digest always yields 32 characters.
     */
    public static String packageKeyDigest(String packageName) {
        byte[] md;
        try {
            md = MessageDigest.getInstance("SHA-256")
                    .digest(packageName.getBytes());
            byte[] results = new byte[16];
            System.arraycopy(md, 0, results, 0, results.length);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < results.length; i++) {
                String temp = Integer.toHexString(results[i] & 0xFF);
                if (temp.length() == 1) {
                    //1得到一位的进行补0操作
                    stringBuilder.append("0");
                }
                stringBuilder.append(temp);
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when SHA-256 is missing; it returns the last derived key, or the field's
        // initial value if none was derived yet.
        return aesKeySource;
    }

    public static String encryptWithPackageKey(String content, Context context)
            throws Exception {
        // Uses the same key derivation as decryptWithPackageKey, so text encrypted here decrypts
        // there only under the same package name.
        String packageName = context.getPackageName();
        //获取包名的首16位密钥value
        aesKeySource = packageKeyDigest(packageName);
        new StringBuilder().append("AES_KEY密钥是：").append(aesKeySource);
        SecretKeySpec skeySpec = new SecretKeySpec(aesKeySource.getBytes(), ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(IV_ZEROS.getBytes());
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(content.getBytes());
        // Base64.DEFAULT wraps output lines and ends with a newline; decryptWithPackageKey's
        // DEFAULT decode accepts that, but other decoders may need it trimmed.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * 解密App Secret
     *
     * @param context 上下文
     * @return App Secret
     * @throws Exception 解密异常
     */
    public static String decryptAppSecret(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_13, context);
    }

    /**
     * 解密App Key
     *
     * @param context 上下文
     * @return App Key
     * @throws Exception 解密异常
     */
    public static String decryptAppKey(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_16, context);
    }

    /**
     * 解密渠道 ID
     *
     * @param context 上下文
     * @return 渠道 ID
     * @throws Exception 解密异常
     */

    public static String decryptChannelKey(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_2, context);
    }

    /**
     * 解密微博秘钥
     *
     * @param context 上下文
     * @return 微博秘钥
     * @throws Exception 解密异常
     */
    public static String decryptWeiboKey(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_5, context);
    }

    /**
     * 解密QQappId
     *
     * @param context 上下文
     * @return QQ appId
     * @throws Exception 解密异常
     */
    public static String decryptQqAppId(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_25, context);
    }

    /**
     * 解密wechat appId
     *
     * @param context 上下文
     * @return wechat appId
     * @throws Exception 解密异常
     */
    public static String decryptWechatAppId(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_28, context);
    }

    /**
     * KeySecretManager.getSecretSuffix appends "5" to this result before caching it.
     */
    public static String decryptSecretSuffix(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_31, context);
    }

    /**
     * 解密新浪 App Key
     *
     * @param context 上下文
     * @return App Key
     * @throws Exception 解密异常
     */

    public static String decryptSinaAppKey(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_34, context);
    }

    public static String decryptTencentKey(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_19, context);
    }

    public static String decryptTencentSecret(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_22, context);
    }

    /**
     * KeySecretManager.getSinaAppId keeps only the part of this result before its first
     * underscore.
     */
    public static String decryptSinaAppId(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_7, context);
    }

    /**
     * KeySecretManager.getPushAppId keeps only the part of this result before its first
     * underscore.
     */
    public static String decryptPushAppId(Context context) throws Exception {
        return decryptWithPackageKey(ENCRYPTED_TOKEN_10, context);
    }


}
