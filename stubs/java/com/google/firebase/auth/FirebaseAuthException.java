package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (not served here): why a sign-in failed.
 */
public class FirebaseAuthException extends Exception {

    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
