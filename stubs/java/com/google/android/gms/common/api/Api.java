package com.google.android.gms.common.api;

/** Stand-in for Play services' Api (Play services is not on this host): names an API a GoogleApiClient is built with. */
public final class Api<O> {

    /** Options an API is built with (only the "no options" kind is used here). */
    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
