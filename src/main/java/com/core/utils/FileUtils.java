/*
 * Reads whole files into memory as bytes or text, and builds a path under the app's files
 * directory. readFileText turns a path into a File, readFileString decodes what readFileBytes
 * returns, and readFileBytes drains a FileInputStream through readStreamBytes. A blank path,
 * missing file or read error ends as null, with a stack trace printed.
 */
package com.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 文件工具类
 */
public class FileUtils {

    //返回应用 files 目录下的子目录路径
    public static String getAppFilesDir() {
        // The directory is only named, not created, and the path ends in a slash.
        return ContextUtils.getContext().getFilesDir() + File.separator + "appdata/";
    }

    private static File toFileOrNull(String value) {
        return isBlank(value) ? null : new File(value);
    }

    private static byte[] readStreamBytes(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }

        // Copies the stream in BUFFER_SIZE chunks until read returns -1. The input stream is
        // closed whether or not reading fails.
        int bufferSize = BUFFER_SIZE;
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            int size = 0;
            while ((size = inputStream.read(buffer, 0, bufferSize)) != -1) {
                output.write(buffer, 0, size);
            }
            return output.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                if (output != null)
                    output.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    private static int BUFFER_SIZE = 8192;

    private static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    private static boolean isBlank(String value) {
        // Null, empty and whitespace-only strings all count as blank.
        if (value == null) {
            return true;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static byte[] readFileBytes(File file) {
        // A directory passes this check, but opening it throws FileNotFoundException, so it also
        // yields null.
        if (!fileExists(file)) {
            return null;
        }
        try {
            InputStream inputStream = new FileInputStream(file);
            return readStreamBytes(inputStream);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String readFileString(File file, String charsetName) {
        byte[] data = readFileBytes(file);
        if (data == null) {
            return null;
        }
        // A blank charset means decoding with the platform default.
        if (isBlank(charsetName)) {
            return new String(data);
        }
        try {
            return new String(data, charsetName);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            // An unknown charset gives an empty string rather than null.
            return "";
        }
    }

    public static String readFileText(String filename) {
        File file = toFileOrNull(filename);
        return readFileString(file, null);
    }

}
