package ads.bridge;

/** Stand-in for the ad web view client type of the Google Mobile Ads SDK: its load listener. */
public interface AdWebViewClient {
    interface LoadListener {
        void onLoadComplete(AdWebView webView, boolean done);
    }
}
