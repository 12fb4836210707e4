package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.function.Function;

/**
 * The passport SDK's digest: lower-case hex MD5 of the UTF-8 text. It signs requests, makes their
 * nonce and hides passwords before they are sent.
 */
public final class Digests {

    public static final Function<String, String> hashFunction = Digests::md5Hex;

    private Digests() {
    }

    /**
     * The result is always 32 characters. Null text throws NullPointerException.
     */
    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking keeps negative bytes positive, so -1 prints as "ff", not a sign-extended
                // value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
