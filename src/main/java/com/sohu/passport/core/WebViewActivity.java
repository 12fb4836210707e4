/*
 * Shows a single web page in full-screen height under a themed title bar, and can sign the user in
 * first by planting passport cookies. onCreate styles the bar, the close icon and the title from
 * PassportSDKUtil settings, configures the WebView and then calls loadPage. loadPage reads the
 * target URL and flags from the launching Intent. When cookies are requested, it fetches them
 * through getH5Cookies, writes them into CookieManager on the UI thread and only then loads the
 * URL. ChromeClient copies each page title into titleView, and the back key walks web history
 * before leaving.
 */
package com.sohu.passport.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.passport.R;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.GetH5CookiesData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class WebViewActivity extends Activity {
    /**
     * These views are looked up in onCreate. ChromeClient reads titleView, and loadPage and
     * onKeyDown read webView, so they must be assigned before loadPage runs.
     */
    public ImageView backButton;
    public TextView titleView;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_sdk_webview);

        // Overrides only the window height so it fills the screen vertically; the width keeps
        // whatever the window already had.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        PassportSDKUtil util = PassportSDKUtil.getInstance();

        LinearLayout actionBar = (LinearLayout) findViewById(R.id.pp_sdk_webview_actionbar);
        actionBar.setBackgroundColor(util.getH5pageTitleBackground());
        // The bar's height comes from the SDK setting and is written straight into its layout
        // params before the first layout pass.
        actionBar.getLayoutParams().height = util.getH5pageTitleSize();

        backButton = (ImageView) findViewById(R.id.pp_sdk_webview_actionbar_back);
        backButton.setImageResource(util.getH5pageCloseIconId());
        backButton.setColorFilter(util.getH5pageTitleTextColor());
        backButton.setOnClickListener(v -> onCloseClick(v));

        titleView = (TextView) findViewById(R.id.pp_sdk_webview_actionbar_title);
        titleView.setTextSize(util.getH5pageTitleTextSize());
        titleView.setTextColor(util.getH5pageTitleTextColor());

        webView = (WebView) findViewById(R.id.pp_sdk_webview_webview);
        final WebSettings settings = webView.getSettings();

        // JavaScript, DOM storage and database storage are on for loaded pages. Text zoom is
        // pinned at 100, so the system font scale does not resize page text.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置webview可以加载http和https混合的内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebChromeClient(new ChromeClient());

        webView.setBackgroundColor(util.getH5pageBackground());
        // loadPage comes last, after the WebView and its client are set up, because it may call
        // loadUrl immediately.
        loadPage();
    }

    public final void loadPage() {
        // PP_WEB_URL is always read, while PP_WEB_PASSPORT and PP_WEB_TOKEN are read only when
        // PP_WEB_NEED_COOKIES is true. The flag defaults to false, so a plain load needs just the
        // URL.
        final String url = getIntent().getStringExtra("PP_WEB_URL");
        boolean isNeedCookies = getIntent().getBooleanExtra("PP_WEB_NEED_COOKIES", false);

        if (isNeedCookies) {
            final String passport = getIntent().getStringExtra("PP_WEB_PASSPORT");
            final String token = getIntent().getStringExtra("PP_WEB_TOKEN");

            PassportSDKUtil.getInstance().getH5Cookies(this, passport, token, new HttpCallBack<GetH5CookiesData>() {
                @Override
                public void onSuccess(GetH5CookiesData data) {
                    try {
                        // The try covers reading the gid and posting the Runnable; anything thrown
                        // later inside run() falls outside it.
                        String gid = PassportSDKUtil.getInstance().getGid(getApplicationContext());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // All cookie and WebView work happens here on the UI thread. A
                                // response that parsed but was not successful closes the activity
                                // as canceled instead of loading.
                                if (data.isSuccessful()) {
                                    // If webView is null, nothing is written or loaded.
                                    if (webView == null) return;

                                    String domain = Uri.parse(url).getHost() + "/";
                                    if (domain.endsWith(".accounts.example/")) {
                                        domain = ".accounts.example";
                                    }
                                    // Every cookie is set before loadUrl, so the first request for
                                    // the page already carries them. The names match the
                                    // COOKIE_KEY_* constants in GetH5CookiesData.
                                    CookieManager cookieManager = CookieManager.getInstance();
                                    cookieManager.setAcceptCookie(true);
                                    cookieManager.setAcceptThirdPartyCookies(webView, true);
                                    cookieManager.setCookie(domain, "sstoken=" + token + ";");
                                    cookieManager.setCookie(domain, "gidinf=" + gid + "; ");
                                    cookieManager.setCookie(domain, "ppinf=" + data.getData().ppinf + "; ");
                                    cookieManager.setCookie(domain, "ppok=" + data.getData().ppok + "; ");
                                    cookieManager.setCookie(domain, "pprdig=" + data.getData().pprdig + "; ");
                                    cookieManager.setCookie(domain, "ppsmu=" + data.getData().ppsmu + "; ");
                                    cookieManager.setCookie(domain, "jumpCenter=false; ");

                                    webView.loadUrl(url);
                                } else {
                                    setResult(RESULT_CANCELED);
                                    finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failed cookie request also ends the activity as canceled, posted to the UI
                // thread like the success path.
                @Override
                public void onFailure(Exception exception) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    });
                }
            });
        } else {
            webView.loadUrl(url);
        }
    }

    public class ChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Copies each received page title into the bar, showing an empty string when the title is
         * null.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (titleView != null) {
                titleView.setText(title == null ? "" : title);
            }
        }
    }

    /**
     * Closing from the bar icon returns RESULT_OK, unlike the cookie paths, which return
     * RESULT_CANCELED.
     */
    private void onCloseClick(View view) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The back key steps back through the WebView's history and consumes the event; once there is
     * no history, it falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
