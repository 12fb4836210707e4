/*
 * Keeps a small static list of BaseWebView instances so views can be reused instead of built each
 * time, reached through a holder-based singleton. warmUp and preload fill the list, and obtain
 * takes the first pooled view or builds a fresh one. recycle resets a view and returns it to the
 * list while the list holds fewer than maxPoolSize entries, and destroys it otherwise; release and
 * destroyAll always destroy. Each view is wrapped in a MutableContextWrapper so its base context
 * can be swapped to the current caller when it is handed out or recycled.
 */
package com.sohu.news;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebViewPool {
    private static String defaultUrl = "https://www.portal.example";
    private static final String cacheDir = "webCache";

    /**
     * Shared by every caller because it is static. obtain removes from index 0 and the other
     * methods append, so views come back out in the order they were added.
     */
    private static List<BaseWebView> pooledViews = new ArrayList<BaseWebView>();
    private static final byte[] lock = new byte[0];

    /** 配置 */
    private static int initialPoolSize = 1;
    private static int maxPoolSize = 2;
    /** 是否有效 */
    public static boolean enabled = true;

    /**
     * 单例模式
     */
    public static class WebViewPoolHolder {
        private static WebViewPool instance = new WebViewPool();

        private WebViewPoolHolder() {
        }

        public static WebViewPool getInstance() {
            return instance;
        }
    }

    private WebViewPool() {
    }

    private BaseWebView createWebView(Context context, boolean isLoadUrl) {
        BaseWebView view = new BaseWebView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        if (isLoadUrl) {
            view.loadUrl("file:///android_asset/html/article_text_index.html");
        }
        pooledViews.add(view);
        return view;
    }

    public static WebViewPool getInstance() {
        return WebViewPoolHolder.getInstance();
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        WebViewPool.enabled = enabled;
    }


    public void destroyAll() {
        try{
            if (pooledViews != null) {
                Iterator<BaseWebView> iterator = pooledViews.iterator();
                while (iterator.hasNext()) {
                    BaseWebView view = iterator.next();
                    view.removeAllViews();
                    view.destroy();
                    // Removing through the iterator avoids a ConcurrentModificationException. If a
                    // destroy throws, the loop stops and the remaining views stay in the list.
                    iterator.remove();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public BaseWebView obtain(Context context) {
        BaseWebView view;
        if (pooledViews.size() > 0) {
            view = pooledViews.get(0);
            Context viewContext = view.context;
            // Points the reused view at the caller's context so it no longer holds the context it
            // was created or recycled with.
            if (viewContext instanceof MutableContextWrapper) {
                ((MutableContextWrapper) viewContext).setBaseContext(context);
            }
            view.resumeTimers();
            pooledViews.remove(0);
        } else {
            // A view built here is not added to the list; it joins the pool only through recycle.
            view = new BaseWebView(new MutableContextWrapper(context));
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }
        return view;
    }

    public void warmUp(Context context) {
        // Only fills an empty pool, with initialPoolSize views that start loading the local
        // article page.
        if (pooledViews.isEmpty()) {
            for (int i = 0; i < initialPoolSize; i++) {
                createWebView(new MutableContextWrapper(context), true);
            }
        }
    }

    public void preload(Context context) {
        if (pooledViews.size() < maxPoolSize) {
            createWebView(new MutableContextWrapper(context), false);
        }
    }

    public void recycle(
            ViewGroup container,
            BaseWebView webView,
            Context activity) {
        if( container == null || webView == null){
            return;
        }
        try {
            /** 对应obtain方法，回收前将webView的context替换为传入的context */
            Context viewContext = webView.context;
            if (viewContext instanceof MutableContextWrapper) {
                ((MutableContextWrapper) viewContext).setBaseContext(activity);
            }
            container.removeView(webView);
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("file:///android_asset/html/article_text_index.html");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            // With maxPoolSize 2 and two views already pooled, a third recycled view is destroyed
            // instead.
            if (pooledViews.size() < maxPoolSize) {
                pooledViews.add(webView);
            } else {
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.destroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void release(
            ViewGroup container,
            BaseWebView webView) {
        if( container == null || webView == null){
            return;
        }
        // Unlike recycle, the view is always destroyed and never returned to the pool.
        container.removeView(webView);
        webView.loadUrl("");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }

    public void setMaxPoolSize(int maxPoolSize) {
        synchronized (lock) {
            WebViewPool.maxPoolSize = maxPoolSize;
        }
    }
}
