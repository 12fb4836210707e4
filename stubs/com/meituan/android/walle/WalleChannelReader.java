// Stands in for Walle's WalleChannelReader: reads the channel written into the APK signing block, or null.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    /** ID of the signing-block entry that holds the channel info as JSON, e.g. {"channel":"store"}. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final String SIGNING_BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            byte[] value = readSigningBlockValue(apk, CHANNEL_BLOCK_ID);
            if (value == null) {
                return null;
            }
            JSONObject info = new JSONObject(new String(value, StandardCharsets.UTF_8));
            return info.has("channel") ? info.getString("channel") : null;
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    /** The value stored under {@code id} in the APK signing block, or null when there is none. */
    private static byte[] readSigningBlockValue(RandomAccessFile apk, int id) throws IOException {
        long centralDirectoryOffset = centralDirectoryOffset(apk);
        if (centralDirectoryOffset < 32) {
            return null;
        }
        // The block ends with: size (uint64) and the 16-byte magic, right before the central directory.
        ByteBuffer footer = read(apk, centralDirectoryOffset - 24, 24);
        long blockSize = footer.getLong();
        byte[] magic = new byte[16];
        footer.get(magic);
        if (!SIGNING_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                || blockSize < 24 || blockSize > centralDirectoryOffset - 8) {
            return null;
        }
        long blockStart = centralDirectoryOffset - blockSize - 8;
        ByteBuffer block = read(apk, blockStart, (int) (blockSize + 8));
        if (block.getLong() != blockSize) {
            return null;
        }
        // ID-value pairs: length (uint64, counting the id), id (uint32), value.
        int pairsEnd = block.capacity() - 24;
        while (block.position() + 12 <= pairsEnd) {
            long length = block.getLong();
            if (length < 4 || length > pairsEnd - block.position()) {
                return null;
            }
            int pairId = block.getInt();
            if (pairId == id) {
                byte[] value = new byte[(int) length - 4];
                block.get(value);
                return value;
            }
            block.position(block.position() + (int) length - 4);
        }
        return null;
    }

    /** Finds the End of Central Directory record (after which only a comment may follow). */
    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long fileLength = apk.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return -1;
        }
        int tailLength = (int) Math.min(fileLength, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(apk, fileLength - tailLength, tailLength);
        for (int eocd = tailLength - EOCD_MIN_SIZE; eocd >= 0; eocd--) {
            if (tail.getInt(eocd) == EOCD_SIGNATURE
                    && (tail.getShort(eocd + 20) & 0xffff) == tailLength - EOCD_MIN_SIZE - eocd) {
                return tail.getInt(eocd + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
