package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database SDK (not served here): receives the value at a
 * location, once or on every change.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    /**
     * Never called in this stub; Firebase calls it when a read is refused.
     */
    void onCancelled(DatabaseError error);
}
