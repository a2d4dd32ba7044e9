/*
 * Checks the generic web page screen. The title and address come in as intent extras, the action
 * bar shows the title, the web view loads the address, and its client keeps navigation on that
 * page. Without extras nothing is loaded.
 */
package com.zalsatro.provider.ui.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends AppTest {

    @Test
    public void showsThePageAndKeepsTheDriverOnIt() {
        String page = backend.url() + "privacy";
        Intent intent = new Intent(context(), WebViewActivity.class)
                .putExtra(WebViewActivity.PAGE_TITLE, "Privacy")
                .putExtra(WebViewActivity.WEB_URL, page);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("Privacy", activity.getSupportActionBar().getTitle());
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // a link away is swallowed; the page itself loads again
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example"));
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // The return value is not checked here, only the address that is loaded after the call.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void withoutAPageNothingLoads() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent(context(), WebViewActivity.class)).setup().get();
        // With no address extra the view never loads anything, not even an empty or default
        // address.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
