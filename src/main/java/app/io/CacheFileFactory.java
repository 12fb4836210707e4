/*
 * Builds a File handle with a random UUID name inside the app's cache directory; only the path is
 * made, and nothing is created or written on disk.
 */
package app.io;

import android.content.Context;

import java.io.File;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CacheFileFactory {
    public static final CacheFileFactory INSTANCE = new CacheFileFactory();

    @NotNull
    public final File createRandomCacheFile(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getCacheDir(), UUID.randomUUID().toString());
        return file;
    }
}
