package com.sohu.news;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView: it keeps the context it was made with (a MutableContextWrapper when pooled,
 * see WebViewPool) and reports scrolls to one listener.
 */
public class BaseWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Kept exactly as passed in; when pooled this is the wrapper, whose base context can be
     * swapped.
     */
    public Context context;
    /**
     * Holds one listener only: setting another replaces it, and null removes it.
     */
    private OnScrollChangeListener onScrollChangeListener;

    public BaseWebView(Context context) {
        super(context);
        this.context = context;
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first so WebView's own scroll handling is done before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
