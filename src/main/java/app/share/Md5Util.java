/*
 * Turns a string into its MD5 digest written as lowercase hex. md5Encode hashes the string's
 * bytes, and toHexString maps each byte through byteToHex at two characters per byte, so a 16-byte
 * digest gives 32 characters.
 */
package app.share;

import android.util.Log;

import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Md5Util {
    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    @NotNull
    public static String toHexString(@NotNull byte[] bytes) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            resultSb.append(byteToHex(bytes[i]));
        }
        return resultSb.toString();
    }

    @NotNull
    public static String byteToHex(byte value) {
        int n = value;
        // Java bytes are signed, so -1 becomes 255 here and yields "ff"; 10 gives d1 0 and d2 10,
        // which is "0a".
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        String[] strArray = HEX_DIGITS;
        return strArray[d1] + strArray[d2];
    }


    @Nullable
    public static String md5Encode(@NotNull String origin) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHexString(md.digest(origin.getBytes()));
        } catch (Exception exception) {
            Log.d("Md5Util", "Exception when md5Encode");
            return null;
        }
    }
}
