package webview;

import U1.c_2;
import U1.k_2;
import U1.l_2;
import U1.m_2;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

/**
 * Helpers for reading the current WebView package and provider state.
 */
public abstract class WebViewPackageHelper {
    public static final WeakHashMap packageCache = new WeakHashMap();

    /**
     * Returns null below API 26 when the hidden factory class or method cannot be reached, so
     * callers must handle null.
     */
    public static PackageInfo getCurrentPackageInfo() {
        if (Build.VERSION.SDK_INT >= 26) {
            return c_2.a();
        }
        // Older platforms only expose the loaded package through the hidden WebViewFactory.
        try {
            return loadPackageInfoReflectively();
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return null;
        }
    }

    public static m_2 getWebViewProvider() {
        return l_2.d();
    }

    /**
     * Invokes a static method, hence the null receiver; every reflection failure is passed to the
     * caller.
     */
    public static PackageInfo loadPackageInfoReflectively() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName("android.webkit.WebViewFactory");
        return (PackageInfo) cls.getMethod("getLoadedPackageInfo").invoke(null);
    }

    /**
     * Throws the exception built by k_2.a() rather than returning false when k_2.S.c() is false.
     */
    public static boolean isMultiProcessEnabled2() {
        if (k_2.S.c()) {
            return getWebViewProvider().getStatics().isMultiProcessEnabled();
        }
        throw k_2.a();
    }

    public static final Uri wildcardUri = Uri.parse("*");
    public static final Uri emptyUri = Uri.parse("");
}
