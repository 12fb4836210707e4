package webview;

import U1.k_2;

public abstract class WebViewFeatureChecker {
    /**
     * Delegates the check for the named feature to k_2.b.
     */
    public static boolean isFeatureSupported(String str) {
        return k_2.b(str);
    }
}
