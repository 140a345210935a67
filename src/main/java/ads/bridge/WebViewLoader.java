/*
 * Loads an ad response's HTML into an ad web view, then polls until the page draws something: each
 * attempt renders the view into a bitmap on the main thread, samples it in the background, and
 * either reports completion to the listener or reschedules itself. Polling stops on visible
 * content, cancellation or when retryCount runs out.
 */
package ads.bridge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.request.AdResponseParcel;

import com.google.android.gms.ads.internal.AdsServices;

@AdsInternal
public class WebViewLoader implements Runnable {
    public boolean cancelled;
    public boolean hasContent;
    public AdWebViewClient.LoadListener listener;
    public final AdWebView webView;
    public final int height;
    public final int width;
    /**
     * With retryCount at 50, at most 50 checks run, separated by 49 waits of 200 ms, about 9.8 s
     * beyond the rendering time.
     */
    public final long retryDelay = 200;
    public long retryCount = 50;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public WebViewLoader(AdWebViewClient.LoadListener listener, AdWebView webView, int width, int height) {
        this.webView = webView;
        this.listener = listener;
        this.cancelled = false;
        this.hasContent = false;
        this.height = height;
        this.width = width;
    }

    public void loadAdResponse(AdResponseParcel adResponseParcel) {
        ContentCheckWebViewClient webViewClient = new ContentCheckWebViewClient(this, this.webView, adResponseParcel.r);
        this.webView.setWebViewClient(webViewClient);
        // An empty base URL is passed as null; otherwise it is resolved first. The body is loaded
        // as UTF-8 HTML.
        this.webView.loadDataWithBaseURL(TextUtils.isEmpty(adResponseParcel.c_4) ? null : AdsServices.getUtils().resolveBaseUrl(adResponseParcel.c_4), adResponseParcel.d, "text/html", "UTF-8", null);
    }

    public static long getRetryCount(WebViewLoader loader) {
        return loader.retryCount;
    }

    public synchronized void cancel() {
        this.cancelled = true;
    }

    public synchronized boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void run() {
        if (this.webView == null || isCancelled()) {
            // A missing view or a cancelled loader finishes at once without sampling; hasContent
            // is left unchanged.
            this.listener.onLoadComplete(this.webView, true);
        } else {
            // A new task per attempt, since an AsyncTask instance can execute only once.
            new BlankPageCheckTask(this.webView.getWebView()).execute(new Void[0]);
        }
    }

    public final class BlankPageCheckTask extends AsyncTask {
        public Bitmap bitmap;
        public final WebView webView;

        public BlankPageCheckTask(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void onPostExecute(Object result) {
            boolean hasContent = ((Boolean) result).booleanValue();
            // Decremented before the test, so the attempt that brings the count from 1 to 0 is the
            // last.
            WebViewLoader.this.retryCount -= 1L;
            if (hasContent || WebViewLoader.this.isCancelled() || WebViewLoader.getRetryCount(WebViewLoader.this) <= 0) {
                WebViewLoader.this.hasContent = hasContent;
                // Completion always reports true to the listener; whether content was seen is kept
                // in hasContent.
                WebViewLoader.this.listener.onLoadComplete(WebViewLoader.this.webView, true);
            } else if (WebViewLoader.getRetryCount(WebViewLoader.this) > 0) {
                // Reposts this loader's run() on the main looper after retryDelay, starting the
                // next attempt.
                WebViewLoader.this.handler.postDelayed(WebViewLoader.this, WebViewLoader.this.retryDelay);
            }
        }

        @Override
        public synchronized void onPreExecute() {
            // Runs on the main thread before the background step: a fresh width by height bitmap
            // per attempt receives the laid-out view's drawing, so the background step reads
            // pixels only.
            this.bitmap = Bitmap.createBitmap(WebViewLoader.this.width, WebViewLoader.this.height, Bitmap.Config.ARGB_8888);
            this.webView.setVisibility(View.VISIBLE);
            this.webView.measure(View.MeasureSpec.makeMeasureSpec(WebViewLoader.this.width, 0), View.MeasureSpec.makeMeasureSpec(WebViewLoader.this.height, 0));
            this.webView.layout(0, 0, WebViewLoader.this.width, WebViewLoader.this.height);
            Canvas canvas = new Canvas(this.bitmap);
            this.webView.draw(canvas);
            this.webView.invalidate();
        }

        // Samples a 10px grid; content counts as visible when over 10% of the samples are not fully transparent.
        public synchronized Boolean hasVisibleContent() {
            boolean visible = false;
            int width = this.bitmap.getWidth();
            int height = this.bitmap.getHeight();
            // A zero width or height skips sampling and reports no content.
            if (width != 0) {
                if (height != 0) {
                    int pixelCount = 0;
                    for (int x = 0; x < width; x += 10) {
                        for (int y = 0; y < height; y += 10) {
                            if (this.bitmap.getPixel(x, y) != 0) {
                                pixelCount++;
                            }
                        }
                    }
                    // There are about width*height/100 samples: for 320 by 50 the grid is 32 by 5,
                    // 160 samples, and the divisor is 160, so at least 17 nonzero samples are
                    // needed.
                    if (pixelCount / ((width * height) / 100.0d) > 0.1d) {
                        visible = true;
                    } else {
                        visible = false;
                    }
                }
            }
            return visible;
        }

        /**
         * Runs off the main thread and reads only the bitmap from onPreExecute; its result arrives
         * in onPostExecute.
         */
        @Override
        public Object doInBackground(Object[] params) {
            Void[] voids = (Void[]) params;
            return hasVisibleContent();
        }
    }
}
