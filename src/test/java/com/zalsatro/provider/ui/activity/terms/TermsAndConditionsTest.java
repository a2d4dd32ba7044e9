/*
 * Checks that the terms screen's web view loads a fixed page with JavaScript enabled. No backend
 * data is involved, because the expected address is a literal.
 */
package com.zalsatro.provider.ui.activity.terms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TermsAndConditionsTest extends AppTest {

    @Test
    public void showsTheTermsPage() {
        TermsAndConditions activity = Robolectric.buildActivity(TermsAndConditions.class, new Intent(context(), TermsAndConditions.class)).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // The shadow reports the last address passed to the web view's load call.
        assertEquals("https://rentals.example/doc/terms-arrendador", shadowOf(webView).getLastLoadedUrl());
        assertEquals(true, webView.getSettings().getJavaScriptEnabled());
    }
}
