/*
 * Keeps one request queue per process in a static field, created lazily under lock, and submits
 * requests to it, returning a ResponseFuture the caller can wait on. Constructing an instance
 * creates the queue, which the request methods then read directly.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.internal.zzab;
import com.google.android.gms.internal.zzac;
import com.google.android.gms.internal.zzk;
import com.google.android.gms.internal.zzl;
import com.google.android.gms.internal.zzm;

import java.io.InputStream;
import java.util.Map;

@AdsInternal
public class NetworkRequester {
    public static final Object lock = new Object();
    public static zzl requestQueue = null;

    public interface ResultParser<T> {
    }

    /**
     * The request methods read requestQueue without creating it, so an instance must exist, or
     * getRequestQueue have run, before any request.
     */
    public NetworkRequester(Context context) {
        getRequestQueue(context);
    }

    public static zzl getRequestQueue(Context context) {
        synchronized (lock) {
            if (requestQueue == null) {
                // Built from the application context, so the shared queue is not tied to the
                // caller's own context.
                requestQueue = zzac.zza(context.getApplicationContext());
            }
        }
        return requestQueue;
    }

    public ResultFuture<String> requestStringAsync(int method, String url, Map<String, String> headers, byte[] body) {
        ResponseFuture responseCallback = new ResponseFuture<>(null);
        zzm.zza responseErrorCallback = new zzm.zza() {
        };
        zzab request = new zzab(method, url, responseCallback, responseErrorCallback) {
        };
        requestQueue.zze(request);
        return responseCallback;
    }

    public <T> ResultFuture<T> requestInputStreamAsync(String url, ResultParser<T> parser) {
        ResponseFuture responseCallback = new ResponseFuture<>(null);
        // The same ResponseFuture serves as the request's callback and as the returned handle.
        requestQueue.zze(new StreamRequest<>(url, parser, responseCallback));
        return responseCallback;
    }

    public static class StreamRequest<T> extends zzk<InputStream> {
        public StreamRequest(String url, ResultParser<T> parser, zzm.zzb<T> callback) {
            super(0, url, new zzm.zza() {
            });
        }
    }

    public class ResponseFuture<T> extends SettableResultFuture<T> implements zzm.zzb<T> {
        public ResponseFuture(VoidParser marker) {
        }
    }
}
