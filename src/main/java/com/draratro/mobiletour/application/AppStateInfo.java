/*
 * Value object that pairs a state name with a duration in milliseconds. It is Serializable so it
 * can be carried as an intent extra. Equality and hash code use both fields, and a null state is
 * compared without throwing.
 */
package com.draratro.mobiletour.application;

import java.io.Serializable;
import java.util.Objects;

/**
 * Encapsulates data about application state.
 *
 */
public class AppStateInfo implements Serializable {
    /**
     * Matches the -1 that saveAppState documents for an instantaneous state.
     */
    public static final int NO_DURATION = -1;
    public static final String NO_STATE = "none";

    public String state;
    public long durationInMs;

    public AppStateInfo(String state, long durationInMs) {
        this.state = state;
        this.durationInMs = durationInMs;
    }

    public long getDurationInMs() {
        return durationInMs;
    }

    public String getState() { return state; }

    @Override
    public String toString() {
        return "AppStateInfo{" +
                "state='" + state + '\'' +
                ", durationInMs=" + durationInMs +
                '}';
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a plain AppStateInfo.
        if (o == null || AppStateInfo.class != o.getClass()) return false;
        AppStateInfo that = (AppStateInfo) o;
        return (durationInMs == that.durationInMs) &&
               (Objects.equals(state, that.state));
    }

    @Override public int hashCode() {
        return Objects.hash(state, durationInMs);
    }
}
