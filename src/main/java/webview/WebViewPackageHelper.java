/*
 * Reports which WebView package is loaded and whether it runs multi-process, delegating to
 * androidx.webkit internals. getCurrentPackageInfo uses the public API from SDK 26 onward and
 * reflection below that, returning null if reflection fails. isMultiProcessEnabled2 checks feature
 * support before asking the provider's statics.
 */
package webview;

import androidx.webkit.internal.ApiHelperForO;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

public abstract class WebViewPackageHelper {
    public static final WeakHashMap packageCache = new WeakHashMap();

    public static PackageInfo getCurrentPackageInfo() {
        // API level 26 is Android O, the first release with a public call for the current WebView
        // package.
        if (Build.VERSION.SDK_INT >= 26) {
            return ApiHelperForO.getCurrentWebViewPackage();
        }
        // Older platforms only expose the loaded package through the hidden WebViewFactory.
        try {
            return loadPackageInfoReflectively();
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            // Any reflection failure, such as the class or method being absent, yields null
            // instead of an exception.
            return null;
        }
    }

    public static WebViewProviderFactory getWebViewProvider() {
        return WebViewGlueCommunicator.getFactory();
    }

    public static PackageInfo loadPackageInfoReflectively() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName("android.webkit.WebViewFactory");
        // getLoadedPackageInfo is static, so it is invoked with a null receiver.
        return (PackageInfo) cls.getMethod("getLoadedPackageInfo").invoke(null);
    }

    /**
     * Throws the exception built by WebViewFeatureInternal.getUnsupportedOperationException() rather
     * than returning false when MULTI_PROCESS is not supported by the WebView.
     */
    public static boolean isMultiProcessEnabled2() {
        if (WebViewFeatureInternal.MULTI_PROCESS.isSupportedByWebView()) {
            // Reached only after the support check, so the provider statics are queried only on a
            // WebView that reports MULTI_PROCESS.
            return getWebViewProvider().getStatics().isMultiProcessEnabled();
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * Parsed once when the class loads, so callers reuse the same Uri instance.
     */
    public static final Uri wildcardUri = Uri.parse("*");
    public static final Uri emptyUri = Uri.parse("");
}
