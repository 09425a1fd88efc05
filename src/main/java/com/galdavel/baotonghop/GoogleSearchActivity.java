/*
 * Fills the shared activity_webview layout for search. It sets the title, wires the toolbar's back
 * and home buttons, requests a banner ad and loads SEARCH_URL into mWebView. The toolbar back
 * button and the system back key both go through onBackPressed, while home always closes the
 * screen.
 */
package com.galdavel.baotonghop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Search screen opened from MainActivityOld's Search item: Google's search page in the
 * activity_webview layout. Links stay in the WebView, and back walks its history before closing.
 */
public class GoogleSearchActivity extends AppCompatActivity {
    private static final String SEARCH_URL = "https://www.google.com/";

    /**
     * Kept as a field because onBackPressed reads its history. It is set in onCreate, so a back
     * press that comes earlier would find it null.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.search);
        // Declared final so that the anonymous WebViewClient below can hide these views when a
        // page finishes.
        final View spinner = findViewById(R.id.progressBar);
        final View txtProgress = findViewById(R.id.txtProgress);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the override below, so the toolbar button steps back through pages exactly
                // as the system back key does.
                onBackPressed();
            }
        });
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen at once and skips any pages left in the WebView history.
                finish();
            }
        });

        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        mWebView = (WebView) findViewById(R.id.webview);
        // JavaScript and DOM storage are off by default in WebView; the search page is loaded with
        // both turned on.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true stops WebView from passing
                // the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, not just the first. Nothing in this file shows these
                // views again, so they stay hidden after the first page.
                spinner.setVisibility(View.GONE);
                txtProgress.setVisibility(View.GONE);
            }
        });
        mWebView.loadUrl(SEARCH_URL);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and closes the screen only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
