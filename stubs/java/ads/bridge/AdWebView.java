package ads.bridge;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the ad web view of the Google Mobile Ads SDK: a plain WebView. */
public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }

    public WebView getWebView() {
        return this;
    }
}
