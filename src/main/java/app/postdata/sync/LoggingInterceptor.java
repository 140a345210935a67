/*
 * OkHttp interceptor that rebuilds each outgoing request with a custom User-Agent and a Locale
 * header. It logs the request's URL, headers and body, passes the request down the chain, and then
 * logs the response URL, its headers and the elapsed time. Only request headers are changed; the
 * response is returned as received.
 */
package app.postdata.sync;

import android.content.Context;
import android.os.Build;

import ads.bridge.Logger;
import app.crash.CrashReporter;
import app.util.Preconditions;

import com.draratro.psatour.R;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    public Context context;

    public LoggingInterceptor(Context c) {
        context = c;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // All whitespace is removed from the app name, so a name such as "Tour App" becomes
        // "TourApp". The result is combined with the fixed package, build and client strings and
        // the device's Android release.
        String userAgent = String.format("%s (%s; build:%s; Android %s) %s",
                context.getString(R.string.app_name).replaceAll("\\s+", ""), // remove spaces from app name
                "com.draratro.psatour",
                "1.16.0.804",
                Build.VERSION.RELEASE,
                "okhttp/4.1.0"
        );

        // Set new user agent
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.header("User-Agent", userAgent);

        // German gives de_DE; every other language gives en_US, the Locale toString form sent in
        // the header.
        Locale locale = Locale.US;

        if (Preconditions.getLocale(context).getLanguage().equals(Locale.GERMAN.getLanguage())) {
            locale = Locale.GERMANY;
        }

        requestBuilder.header("Locale", locale.toString());
        Request request = requestBuilder.build();

        // The timer starts before the body is copied and logged, so the logged time includes that
        // work as well as the network call.
        long startNanoTimeRequest = System.nanoTime();

        String requestBody;
        // The body is copied into a buffer only for logging. A request without a body logs an
        // empty string, and a failed copy is reported and logged as error text without failing the
        // call.
        try {
            Buffer buffer = new Buffer();
            RequestBody body = request.newBuilder().build().body();
            if (body != null) {
                body.writeTo(buffer);
            }
            requestBody = buffer.readUtf8();
        } catch (IOException e) {
            CrashReporter.report(e);
            requestBody = "Error getting body: " + e.getMessage();
        }

        Logger.info("e", "Sending request %s%n%sRequest Body: %s",
                    request.url(),
                    request.headers(),
                    requestBody);

        Response response = chain.proceed(request);
        long endNanoTimeResponse = System.nanoTime();
        // Nanoseconds divided by 1e6 give milliseconds, so 12,345,678 ns is logged as 12.3ms.
        Logger.info("e", "Received response for %s in %.1fms%n%s",
                response.request().url(),
                (endNanoTimeResponse - startNanoTimeRequest) / 1e6d,
                response.headers());

        return response;
    }
}
