package com.google.ads.mediation;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the legacy AdMob MediationServerParameters: a(map) loads the server's parameters. */
public class MediationServerParameters {
    public final Map<String, String> values = new HashMap<>();

    public void a(Map<String, String> parameters) {
        values.putAll(parameters);
    }
}
