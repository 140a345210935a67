/*
 * Sends a JSON body by POST to an endpoint's address through OkHttp's asynchronous queue and
 * reports the outcome to a ResponseListener on the main thread. A transport failure, a non-success
 * status and a body Gson cannot parse into the requested class all go through deliverError, which
 * logs and then posts onError. Only a successful, parsed body reaches onResponse.
 */
package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import ads.bridge.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON requests to the app's backend ({@link Endpoint}) and hands the parsed answer to a
 * listener on the main thread.
 */
public class AuthClient {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final Context application;
    public final OkHttpClient client;
    public final Gson gson;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread even though OkHttp
     * calls back on its own worker thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AuthClient(Context application, OkHttpClient client, Gson gson) {
        this.application = application;
        this.client = client;
        this.gson = gson;
    }

    public interface ResponseListener {
        void onResponse(Object response);

        void onError(String error);
    }

    /** POSTs {@code jsonBody} to the endpoint and parses the answer as {@code responseType}. */
    public void request(Endpoint endpoint, String jsonBody, final Class<?> responseType,
                        final ResponseListener listener) {
        Request request = new Request.Builder()
                .url(endpoint.url())
                .post(RequestBody.create(JSON, jsonBody))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception message can be null, and String.valueOf turns that into the text
                // "null" instead of throwing.
                deliverError(listener, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here as a string for both the
                // error text and the parse; a missing body becomes "".
                String body = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    // The error text is the status code followed by the body, e.g. status 500 with
                    // body "oops" gives "500 oops".
                    deliverError(listener, response.code() + " " + body);
                    return;
                }
                final Object parsed;
                try {
                    // Gson returns null for an empty body, so onResponse can receive null even on
                    // success.
                    parsed = gson.fromJson(body, responseType);
                } catch (RuntimeException e) {
                    deliverError(listener, "Unreadable response: " + e.getMessage());
                    return;
                }
                // The result is parsed on the worker thread and only the delivery is posted to the
                // main thread.
                mainHandler.post(() -> listener.onResponse(parsed));
            }
        });
    }

    /**
     * Logs on the calling thread, then posts onError to the main thread.
     */
    void deliverError(final ResponseListener listener, final String error) {
        Logger.warn("AuthClient", error);
        mainHandler.post(() -> listener.onError(error));
    }
}
