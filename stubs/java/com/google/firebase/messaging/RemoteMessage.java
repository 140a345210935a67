package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging (the served SDK needs Google's servers): a push message,
 * its sender and its data payload.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    /** A message from the extras of a messaging intent: {@code from} is the sender, the rest the data. */
    public RemoteMessage(Bundle bundle) {
        Map<String, String> values = new HashMap<>();
        String sender = null;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if ("from".equals(key)) {
                sender = String.valueOf(value);
            } else if (value != null) {
                values.put(key, String.valueOf(value));
            }
        }
        this.from = sender;
        this.data = values;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
