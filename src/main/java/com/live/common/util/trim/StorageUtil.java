package com.live.common.util.trim;

import com.core.utils.ContextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's working folder for the videos and pictures that a new post is made from.
 */
public class StorageUtil {

    /** The app's own files folder on the external storage, or its internal one when there is none. */
    public static String getStorageDir() {
        File dir = ContextUtils.getContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable. The internal folder
        // is used then, so the result is never null.
        if (dir == null) {
            dir = ContextUtils.getContext().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes the folder at path with all it holds. */
    public static void deleteDirectory(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Failed deletes are ignored, and a child that stays behind keeps its folder from being
        // deleted too.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }

    /** Copies the file at from to the path to; false when it could not be copied. */
    public static boolean copyFile(String from, String to) {
        // Both streams are closed even on failure. An existing target is truncated and
        // overwritten, and a target that fails partway stays behind partly written.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            // The file is copied in 8 KB chunks.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
