package io.streams;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.io.File;

public abstract class FileNames {
    public static String getNameWithoutExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // Yields the part before the last dot, so "a.b.txt" becomes "a.b"; a name without a dot
        // is returned whole.
        return StringsKt.substringBeforeLast(name, '.', name);
    }
}
