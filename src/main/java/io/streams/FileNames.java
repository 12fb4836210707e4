package io.streams;

import runtime.NullChecks;

import text.StringUtils;

import java.io.File;

public abstract class FileNames extends FileBase {
    public static String getNameWithoutExtension(File file) {
        NullChecks.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        NullChecks.checkNotNullValue(name, "getName(...)");
        // Yields the part before the last dot, so "a.b.txt" becomes "a.b"; a name without a dot
        // yields the empty string.
        return StringUtils.substringBeforeLast(name, '.', "");
    }
}
