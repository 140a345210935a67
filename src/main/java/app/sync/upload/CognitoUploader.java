package app.sync.upload;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.bridge.Logger;
import app.config.Endpoint;
import app.postdata.sync.PostDataHelper;
import app.sync.ActionDispatcher;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Talks to the app's backend for the sync adapter and the QR look-ups: uploads the queued
 * POST_DATA rows of one form type (removing each row the backend took) and fetches QR code info.
 */
public class CognitoUploader {
    public static final String TAG = CognitoUploader.class.getSimpleName();
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final Context context;
    public final ActionDispatcher dispatcher;
    public final OkHttpClient client;
    public final Gson gson = new Gson();

    public CognitoUploader(Context context, ActionDispatcher dispatcher, OkHttpClient client) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.client = client;
    }

    /**
     * Sends every queued row of {@code formType}, one request per row, blocking (the sync adapter
     * calls it on its own thread). Profile rows are placeholders: the current profile is sent.
     */
    public void uploadPending(FormType formType, UploadContract.UploadListener listener) {
        PostDataHelper helper = dispatcher.getBridge().helper;
        List<Integer> ids = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        SQLiteDatabase database = helper.getWritableDatabase();
        // Ordered by id, so rows go out lowest id first. ids and rows are parallel lists sharing
        // an index, and the cursor is closed before any network call.
        try (Cursor cursor = database.query("POST_DATA", new String[]{"id", "postData"},
                "dataOrigin = ?", new String[]{formType.name()}, null, null, "id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
                rows.add(cursor.getString(1));
            }
        }
        // A failed row does not stop the others. It stays in POST_DATA for a later call.
        for (int i = 0; i < ids.size(); i++) {
            String location;
            String body;
            // The stored text of a profile row is not sent. Every queued profile row sends the
            // current profile again.
            if (formType == FormType.USER_PROFILE) {
                location = Endpoint.PROFILE.url();
                body = profileJson();
            } else {
                // The enum name is appended as a path segment, e.g. FORMS url +
                // "/REGISTRATION_FORM".
                location = Uri.parse(Endpoint.FORMS.url()).buildUpon()
                        .appendPath(formType.name()).build().toString();
                body = rows.get(i);
            }
            Request request = new Request.Builder().url(location)
                    .post(RequestBody.create(JSON, body)).build();
            // Blocking execute(); on Android it must not run on the main thread.
            // try-with-resources closes the response.
            try (Response response = client.newCall(request).execute()) {
                // The body is read before the status check so that failures report it too. With no
                // body it is "".
                String answer = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    // A row is deleted only after a 2xx answer, and before the listener hears of
                    // it.
                    helper.deleteById(ids.get(i));
                    listener.onSuccess(location, body, answer);
                } else {
                    listener.onFailure(location, body, response.code() + " " + answer);
                }
            } catch (IOException e) {
                Logger.warn(TAG, "Upload failed: " + e);
                // A null message becomes the text "null".
                listener.onFailure(location, body, String.valueOf(e.getMessage()));
            }
        }
    }

    /** The profile as the backend keeps it: tags, contact fields, activity feed, ids. */
    public String profileJson() {
        Map<String, Object> profile = dispatcher.toProfileMap();
        // These puts replace any same-named keys from toProfileMap.
        profile.put("userProfileId", dispatcher.deviceId);
        profile.put("pushToken", dispatcher.pushToken);
        return gson.toJson(profile);
    }

    /**
     * Looks up a QR code's info by its id; the listener gets {@code (id, "GET", json)} on the
     * main thread, and onFailure when its onSuccess can't parse that json.
     */
    public void fetchQrCode(final String id, final UploadContract.UploadListener listener) {
        // Results are posted to the main looper, so listener calls always run on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        String url = Uri.parse(Endpoint.QR_CODE.url()).buildUpon().appendPath(id).build().toString();
        // Asynchronous: the callbacks below run on OkHttp's thread, not the main thread.
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null message appears as "null" in the text.
                final String reason = "QR look-up of " + id + " failed: " + e.getMessage();
                main.post(() -> listener.onFailure(id, "GET", reason));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Body, status and reason are all captured before close(), since a closed response
                // can no longer be read.
                final String body = response.body() != null ? response.body().string() : "";
                final boolean ok = response.isSuccessful();
                final String reason = "QR look-up of " + id + " failed: " + response.code() + " " + body;
                response.close();
                main.post(() -> {
                    if (ok) {
                        // Only JsonSyntaxException from onSuccess turns into onFailure. Other
                        // exceptions propagate on the main thread.
                        try {
                            listener.onSuccess(id, "GET", body);
                        } catch (JsonSyntaxException e) {
                            listener.onFailure(id, "GET", "QR look-up of " + id + " is no QR code: " + body);
                        }
                    } else {
                        listener.onFailure(id, "GET", reason);
                    }
                });
            }
        });
    }
}
