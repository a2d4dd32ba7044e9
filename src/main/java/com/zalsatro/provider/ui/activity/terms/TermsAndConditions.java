/*
 * Shows a fixed terms page in a WebView with JavaScript and DOM storage turned on, and shows a
 * toast with the description of each load error.
 */
package com.zalsatro.provider.ui.activity.terms;

import android.annotation.TargetApi;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;

public class TermsAndConditions extends BaseActivity {

    private static final String termsUrl = "https://rentals.example/doc/terms-arrendador";
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_terms_and_conditions;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Both onReceivedError variants are overridden, because older platforms call the
        // four-argument one and API 23 and later call the request-based one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(TermsAndConditions.this, description, Toast.LENGTH_SHORT).show();
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Forwards to the older overload so both callbacks share one toast path; the API
                // 23 callback also reports failed subresources, so each one gets its own toast.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        });
        // The client is set before loadUrl, so errors from the first load already reach it.
        webView.loadUrl(termsUrl);
    }
}
