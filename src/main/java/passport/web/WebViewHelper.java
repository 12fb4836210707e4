/*
 * Keeps one lazily created instance that owns a single WebView for running JavaScript. The
 * constructor builds the WebView at once when it runs on the main thread; otherwise it posts the
 * build to the main thread through ThreadHelper. evaluateJavascript always posts to the main
 * thread. There, runJavascript creates the WebView if it is still null, loads an empty document
 * under the configured signature base URL, evaluates the script, and passes the result back
 * through JsValueCallback.
 */
package passport.web;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sohu.passport.sdk.PassportSDKUtil;
import com.sohu.passport.utils.thread.ThreadHelper;

public final class WebViewHelper {
    public interface JsCodeCallback {

        void onJsCodeResult(String code);
    }

    public static WebViewHelper instance;

    public WebView webView;

    /**
     * Only the first caller's context is used. Contexts passed on later calls are ignored.
     */
    public static WebViewHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (WebViewHelper.class) {
                if (instance == null) {
                    instance = new WebViewHelper(context);
                }
            }
        }
        return instance;
    }

    public WebViewHelper(Context context) {
        // Android WebView objects must be created and used on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initWebView(context);
        } else {
            ThreadHelper.getInstance()
                    .doInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            initWebViewOnMainThread(context);
                        }
                    });
        }
    }

    public void evaluateJavascript(
            Context context,
            String script,
            WebViewHelper.JsCodeCallback callback) {
        ThreadHelper.getInstance().doInMainThread(new Runnable() {
            @Override
            public void run() {
                runJavascript(context, script, callback);
            }
        });
    }

    public final void initWebView(Context context) {
        webView = new WebView(context);
        final WebSettings webSettings = webView.getSettings();
        //WebView Javascript可用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        //不支持js调用缩放
        webSettings.setSupportZoom(false);
    }

    public final void runJavascript(
            Context context,
            String script,
            WebViewHelper.JsCodeCallback callback) {
        // Creates the WebView from this call's context if the constructor's build has not produced
        // one yet.
        if (webView == null) {
            initWebView(context);
        }
        String baseUrl = PassportSDKUtil.apiSet.jsSig.url;
        String encodeType= "UTF-8";
        String data = "";
        // An empty document is loaded under the configured base URL before every evaluation.
        webView.loadDataWithBaseURL(baseUrl, data, null, encodeType, null);
        webView.evaluateJavascript(script, new JsValueCallback(this, callback));
    }

    public final void initWebViewOnMainThread(Context context) {
        initWebView(context);
    }
}
