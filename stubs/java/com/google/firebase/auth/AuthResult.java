package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth (not served here): the outcome of a sign-in.
 */
public interface AuthResult {

    /**
     * Firebase's AuthResult also gives the credential and additional user info.
     */
    FirebaseUser getUser();
}
