package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Auth (not served here). Anonymous sign-in makes a user with a generated
 * uid. E-mail sign-in checks the account against the {@code auth.users} list
 * ({@code email}, {@code password}, {@code uid}) of the settings file named by the system property
 * {@code firebase.settings.file} (default {@code stubs/data/firebase-settings.json}); an unknown
 * account or a wrong password fails the task. Auth state listeners are called on the main thread
 * when added and on every sign-in or sign-out, after the network's answer time that a run may set
 * with the system property {@code firebase.latency.ms} (default 0).
 */
public class FirebaseAuth {

    /** Told when the signed-in user changes. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Works without FirebaseApp.initializeApp, unlike Firebase, whose getInstance throws without a
     * default app.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(final AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInAnonymously() {
        // Always a new uid here; Firebase returns the anonymous user already signed in.
        return signedIn(new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), null));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        JsonObject account = findAccount(email);
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        if (!account.has("password") || !account.get("password").getAsString().equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signedIn(new FirebaseUser(account.get("uid").getAsString(), email));
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    private Task<AuthResult> signedIn(final FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        // The task is already complete when returned; Firebase completes it after the server
        // answers.
        return Tasks.forResult((AuthResult) () -> user);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            post(listener);
        }
    }

    private void post(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        }, Long.getLong("firebase.latency.ms", 0));
    }

    private static JsonObject findAccount(String email) {
        String file = System.getProperty("firebase.settings.file", "stubs/data/firebase-settings.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            JsonObject settings = JsonParser.parseReader(reader).getAsJsonObject();
            if (settings.has("auth") && settings.getAsJsonObject("auth").has("users")) {
                for (JsonElement user : settings.getAsJsonObject("auth").getAsJsonArray("users")) {
                    if (user.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                        return user.getAsJsonObject();
                    }
                }
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException("Can't read the Firebase settings file " + file, e);
        }
    }
}
