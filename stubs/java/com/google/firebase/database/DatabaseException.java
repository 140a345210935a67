package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database SDK (not served here): the exception it throws on a
 * misuse of its API.
 */
public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
