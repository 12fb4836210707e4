/*
 * Shows one web page in an activity: onCreate calls init, which inflates a layout found by
 * resource name, attaches plain WebViewClient and WebChromeClient instances and loads the "url"
 * intent extra. Only when a UiConfig arrives as the serializable "uiConfig" extra does it go on to
 * adjust system bar and window flags from that config.
 */
package com.sdk.mobile.manager.login.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.sdk.base.framework.utils.app.AppUtils;
import com.sdk.resource.ResourceUtils;
import com.sdk.mobile.manager.login.manager.UiConfig;

public class CucWebViewActivity extends Activity {
    private CucWebView cucWebView;
    private UiConfig uiConfig;

    private void init() {
        setContentView(ResourceUtils.getResourceId(this, "layout", "activity_cuc_web_view"));
        cucWebView = (CucWebView) findViewById(ResourceUtils.getResourceId(this, "id", "cuc_webview"));
        // Setting a WebViewClient keeps link navigation inside this view rather than handing it to
        // an external browser.
        cucWebView.setWebViewClient(new WebViewClient());
        cucWebView.setWebChromeClient(new WebChromeClient());
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        uiConfig = (UiConfig)intent.getSerializableExtra("uiConfig");
        cucWebView.loadUrl(url);
        if (uiConfig != null) {
            settingStatusBar();
        }
    }

    private void settingStatusBar() {
        if (uiConfig.isAdapterSystemBar()) {
            AppUtils.adaptSystemBar(this);
        }
        // Each navigation-bar flag is checked on its own, so translucent status and full screen
        // can both be applied, and a missing navigation bar skips both.
        if (uiConfig.getNavigationBar() != null && uiConfig.getNavigationBar().isSystemBarTransparent()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        if (uiConfig.getNavigationBar() != null && uiConfig.getNavigationBar().isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

}
