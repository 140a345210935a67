package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID (the served SDK needs Google's servers): the app instance's id
 * and messaging token.
 */
public interface InstanceIdResult {

    String getId();

    String getToken();
}
