/*
 * Declares a DataSpec rewriting step with an abstract Builder, plus a helper that strips a query
 * parameter whose name is empty.
 */
package media.playback;

import android.net.Uri;

import base.Separator;

import common.UriUtils;

import datasource.DataSpec;

public abstract class UriTransformer {
    public static final Separator EMPTY_KEY = Separator.of("");

    public abstract static class Builder {
        public abstract UriTransformer build();

        public abstract Builder setLength(long length);

        public abstract Builder setId(String id);

        public abstract Builder setName(String name);

        public abstract Builder setPath(String path);
    }

    public abstract DataSpec transform(DataSpec dataSpec);

    public static Uri removeEmptyQueryParameter(Uri uri) {
        // Opaque URIs are returned unchanged, because Uri.getQueryParameter throws
        // UnsupportedOperationException for non-hierarchical ones. When no such parameter exists,
        // the same Uri instance is returned.
        if (!uri.isHierarchical()) {
            return uri;
        } else {
            if (uri.getQueryParameter("") != null) return UriUtils.removeQueryParameter(uri, "");
        }

        return uri;
    }
}
