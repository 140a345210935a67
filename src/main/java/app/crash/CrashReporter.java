/*
 * Static forwarders to Crashlytics: throwables go to logException, messages to log, and keyed
 * values to setString or setInt. The throwable aliases all route through report(Throwable), so
 * they behave the same.
 */
package app.crash;

import com.crashlytics.android.Crashlytics;

/** The app's crash-reporting facade over Crashlytics. */
public final class CrashReporter {

    /**
     * The private constructor keeps the class purely static.
     */
    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        Crashlytics.logException(throwable);
    }

    public static void report(String message) {
        Crashlytics.log(message);
    }

    public static void logException(Throwable throwable) {
        report(throwable);
    }

    public static void reportException(Throwable throwable) {
        report(throwable);
    }

    public static void record(Throwable throwable) {
        report(throwable);
    }

    public static void log(String message) {
        Crashlytics.log(message);
    }

    public static void setKey(String key, String value) {
        Crashlytics.setString(key, value);
    }

    public static void setString(String key, String value) {
        Crashlytics.setString(key, value);
    }

    public static void setInt(String key, int value) {
        Crashlytics.setInt(key, value);
    }
}
