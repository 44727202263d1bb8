/*
 * Stand-in for AgentWeb (not served), under the obfuscated name c that WebViewActivity uses: a
 * thin wrapper that puts an android.webkit.WebView into a parent view, gives it the screen's
 * clients and loads the page in it. The chain, as WebViewActivity calls it:
 * c.a(activity).a(parent, params).a(indicatorColor).a(webViewClient).a(webChromeClient)
 * .a(p.b_2 way).c().b().a().a(url) builds and loads; f().d() is the WebView; e() goes back a page;
 * b().a() and b().b() resume and pause the page.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class c {

    private final WebView webView;

    private c(WebView webView) {
        this.webView = webView;
    }

    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Goes back a page when the WebView has one; false when it has none (the screen then closes).
     */
    public boolean e() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public LifeCycle b() {
        return new LifeCycle();
    }

    public Views f() {
        return new Views();
    }

    /**
     * The page's lifecycle: a() on the screen's resume, b() on its pause.
     */
    public class LifeCycle {

        public void a() {
            webView.onResume();
        }

        public void b() {
            webView.onPause();
        }
    }

    /**
     * The views of the page: d() is its WebView.
     */
    public class Views {

        public WebView d() {
            return webView;
        }
    }

    public static class Builder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private WebView webView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The view the WebView goes into, with its layout params.
         */
        public Builder a(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /**
         * The colour of a load indicator over the page. This wrapper draws none: the load progress
         * goes to the screen's own WebChromeClient.
         */
        public Builder a(int indicatorColor) {
            return this;
        }

        public Builder a(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder a(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        /**
         * How links that would open another app are treated. This wrapper hands no link to
         * another app: such a link stays with the page's WebViewClient, which is what
         * p.b_2.DISALLOW asks.
         */
        public Builder a(p.b_2 way) {
            return this;
        }

        /**
         * Links the page does not know stay in the page (see a(p.b_2)).
         */
        public Builder c() {
            return this;
        }

        /**
         * Creates the WebView in the parent.
         */
        public Builder b() {
            webView = new WebView(activity);
            parent.addView(webView, params);
            return this;
        }

        /**
         * Makes the WebView ready: it gets the screen's clients.
         */
        public Builder a() {
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            return this;
        }

        /**
         * Loads the page.
         */
        public c a(String url) {
            webView.loadUrl(url);
            return new c(webView);
        }
    }
}
