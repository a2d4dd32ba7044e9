/*
 * Shows one web page in a WebView with JavaScript and DOM storage enabled, and takes the title and
 * address from the PAGE_TITLE and WEB_URL intent extras. The WebViewClient reloads only a request
 * whose URL equals the starting one and consumes every other link unloaded. Load errors are sent
 * to the older callback, which is empty.
 */
package com.zalsatro.provider.ui.activity.webview;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys that callers use to pass the page title and the URL.
     */
    public static String PAGE_TITLE = "PAGE_TITLE";
    public static String WEB_URL = "WEB_URL";
    private String url;

    @Override
    public void initView() {

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestedUrl) {

                // This is an exact string match, so adding only a trailing slash makes a different
                // URL that is never loaded.
                if (requestedUrl.equals(url)) {
                    view.loadUrl(requestedUrl);
                }
                // Returning true tells the WebView the app has handled the request, so it loads
                // nothing by itself.
                return true;
            }

        });

        Bundle extras = getIntent().getExtras();
        // Without extras, url stays null, nothing loads and the toolbar title is left unset.
        if (extras != null) {
            setToolbarTitle(extras.getString(PAGE_TITLE));
            url = extras.getString(WEB_URL);
            webView.loadUrl(url);
        }
    }

    @Override
    public int getLayoutId() {
        // This reuses the activity_terms_and_conditions layout, which must contain the web_view id
        // used above.
        return R.layout.activity_terms_and_conditions;
    }
}
