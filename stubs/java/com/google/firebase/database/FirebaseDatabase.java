package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database SDK (not served here). The database is the JSON
 * content file named by the system property {@code firebase.database.file} (default
 * {@code stubs/data/firebase-database.json}), read once; see {@link ContentStore}.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    /**
     * Needs no FirebaseApp, unlike Firebase, which throws without one.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(ContentStore.segments(""));
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(ContentStore.segments(path));
    }
}
