package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database SDK (not served here): the error handed to
 * {@link ValueEventListener#onCancelled} when a read can't be served.
 */
public class DatabaseError {

    public static final int PERMISSION_DENIED = -3;
    public static final int UNAVAILABLE = -10;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromCode(int code) {
        // Any code but PERMISSION_DENIED gets the unavailable message; Firebase has one per code.
        return new DatabaseError(code, code == PERMISSION_DENIED
                ? "Permission denied" : "The service is unavailable");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
