package app.postdata.sync;

import android.content.Context;
import android.os.Build;

import ads.bridge.Logger;
import app.crash.CrashReporter;
import app.util.Preconditions;

import com.draratro.psatour.R;

import java.io.IOException;
import java.util.Locale;

import q.c0;
import q.d0;
import q.e0;
import q.j0.e.g_2;
import q.w;

/**
 * Adds User-Agent and Locale headers to every request and logs the request body and response
 * timing.
 */
public class LoggingInterceptor implements w {

    public Context context;

    public LoggingInterceptor(Context c) {
        context = c;
    }

    @Override
    public e0 intercept(w.a chain) {
        String userAgent = String.format("%s (%s; build:%s; Android %s) %s",
                context.getString(R.string.app_name).replaceAll("\\s+", ""), // remove spaces from app name
                "com.draratro.psatour",
                "1.16.0.804",
                Build.VERSION.RELEASE,
                "okhttp/4.1.0"
        );

        // Set new user agent
        c0.a requestBuilder = ((g_2) chain).f.c();
        requestBuilder.a("User-Agent", userAgent);

        // Only German gets its own value; every other language is sent as en_US.
        Locale locale = Locale.US;

        if (Preconditions.getLocale(context).getLanguage().equals(Locale.GERMAN.getLanguage())) {
            locale = Locale.GERMANY;
        }

        requestBuilder.a("Locale", locale.toString());
        c0 request = requestBuilder.a();

        // Timed from before the body is read, so the logged duration includes that serialization.
        long startNanoTimeRequest = System.nanoTime();

        String requestBody;
        try {
            r.e_2 buffer = new r.e_2();
            d0 body = request.c().a().e;
            if (body != null) {
                body.writeTo(buffer);
            }
            // The body is copied into a buffer just for logging; read errors are reported and
            // logged instead of failing the request.
            requestBody = buffer.c();
        } catch (IOException e) {
            CrashReporter.report(e);
            requestBody = "Error getting body: " + e.getMessage();
        }

        Logger.info("e", "Sending request %s%n%sRequest Body: %s",
                    request.b_3,
                    request.d,
                    requestBody);

        e0 response = ((g_2) chain).a(request);
        long endNanoTimeResponse = System.nanoTime();
        // Nanoseconds divided by 1e6 give milliseconds, e.g. 2,500,000 ns prints as 2.5ms.
        Logger.info("e", "Received response for %s in %.1fms%n%s",
                response.a_4.b_3,
                (endNanoTimeResponse - startNanoTimeRequest) / 1e6d,
                response.f);

        return response;
    }
}
