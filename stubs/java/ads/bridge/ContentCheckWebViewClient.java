package ads.bridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for the web view client of the Google Mobile Ads SDK that starts the loader's blank-page check once the page has loaded. */
public class ContentCheckWebViewClient extends WebViewClient {
    public final WebViewLoader loader;
    public final AdWebView webView;
    public final String url;

    public ContentCheckWebViewClient(WebViewLoader loader, AdWebView webView, String url) {
        this.loader = loader;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        loader.run();
    }
}
