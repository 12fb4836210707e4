package security;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes a javax.crypto Cipher for a transformation such as "AES/ECB/PKCS5Padding" from a text key.
 */
public final class CipherFactory {

    private CipherFactory() {
    }

    /**
     * @param mode Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
     * @throws IllegalStateException when the transformation or the key is not accepted
     */
    public static Cipher create(String transformation, String key, int mode) {
        try {
            // "AES/ECB/PKCS5Padding" gives "AES"; a transformation without "/" is used whole.
            String algorithm = transformation.split("/")[0];
            Cipher cipher = Cipher.getInstance(transformation);
            // The key bytes are the UTF-8 text, so for AES it must encode to 16, 24 or 32 bytes.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            return cipher;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
