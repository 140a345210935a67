/*
 * Shows a web page inside the app. onCreate sets up a WebView and takes the URL from getUrl. It
 * finishes at once when there is no URL, and after a recreation it restores the saved page state
 * instead of loading the URL again. Navigation that is not http or https goes through openOutside,
 * which hands the link to another app and closes this screen. Back steps through the page history
 * before leaving the activity.
 */
package com.draratro.mobiletour.feature.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import ads.bridge.Logger;

/**
 * The app's own web screen: shows the page of extra "internal_url_key" (or of the intent's data).
 * Links to http(s) pages stay here; any other link (an app link such as the sign-in's return link,
 * mailto:, tel:) goes to the application that handles it.
 */
public class InternalWebViewActivity extends AppCompatActivity {

    /**
     * The tag for this class's log messages.
     */
    public static final String TAG = InternalWebViewActivity.class.getSimpleName();

    /**
     * Created in onCreate. onSaveInstanceState, onBackPressed and onDestroy all use it.
     */
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Pages that need JavaScript or DOM storage would not work without these two settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the link itself. Returning true stops it
                // from loading.
                return openOutside(request.getUrl());
            }
        });
        setContentView(webView);

        // With no URL the screen logs the problem and finishes, so nothing blank is ever shown.
        String url = getUrl(getIntent());
        if (TextUtils.isEmpty(url)) {
            Logger.error(TAG, "No url to show");
            finish();
            return;
        }
        // A null result from restoreState means nothing could be restored, so the URL is loaded
        // fresh, as on a first start.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl(url);
        }
    }

    /** The page to show: extra "internal_url_key", else the intent's data. */
    public static String getUrl(Intent intent) {
        String url = intent.getStringExtra("internal_url_key");
        if (TextUtils.isEmpty(url) && intent.getData() != null) {
            url = intent.getData().toString();
        }
        return url;
    }

    /**
     * An http or https link returns false and stays in the WebView. Any other scheme is opened
     * with ACTION_VIEW, and this screen finishes. If no app handles it, the error is logged, the
     * screen stays open, and the WebView still does not load the link.
     */
    public boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "No application opens " + uri);
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page history so that onCreate can restore it.
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while there is one. Only then does it leave the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView to free its resources. It is null-checked in case it was never
        // created.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
