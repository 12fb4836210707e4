/*
 * Receives the result of a WebView script, strips at most one leading and one trailing double
 * quote, and passes the string to the JsCodeCallback if one was given.
 */
package passport.web;

import android.text.TextUtils;
import android.webkit.ValueCallback;

public class JsValueCallback implements ValueCallback {
    private final WebViewHelper helper;

    private final WebViewHelper.JsCodeCallback callback;

    public JsValueCallback(
            WebViewHelper helper,
            WebViewHelper.JsCodeCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    public void handleResult(String param) {
        String result = param;
        // For example, "\"abc\"" becomes abc. A null or empty result is passed on unchanged.
        if (!TextUtils.isEmpty(param)) {
            if (result.startsWith("\"")) {
                result = result.substring(1);
            }
            if (result.endsWith("\"")) {
                result = result.substring(0, result.length() - 1);
            }
        }
        if (this.callback != null) {
            this.callback.onJsCodeResult(result);
        }
    }

    @Override
    public void onReceiveValue(Object param) {
        // The cast expects the WebView to deliver a String or null.
        handleResult((String) param);
    }
}
