package webview;

import androidx.webkit.internal.WebViewFeatureInternal;

public abstract class WebViewFeatureChecker {
    /**
     * Delegates the check for the named feature to WebViewFeatureInternal.isSupported.
     */
    public static boolean isFeatureSupported(String str) {
        return WebViewFeatureInternal.isSupported(str);
    }
}
