/*
 * Replaces the process-wide default uncaught exception handler with the analytics library's
 * reporter, which hands each crash on to the handler it replaced. The crash text comes from
 * describeThrowable, which names the throwable and up to two causes and finishes with
 * describeOrigin's first frame outside the ignored prefixes. Only installHandler installs
 * anything.
 */
package app.analytics2;

import android.content.Context;

import com.google.android.gms.analytics.ExceptionParser;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;
import java.util.List;

/**
 * Installs an uncaught exception handler that reports crashes to the analytics tracker
 * with a compact description of the throwable.
 */

public class ExceptionReporter {

    /**
     * Packages ignored if found as top entry in stack trace.
     */
    public static final List<String> ignoredPackages =
            Arrays.asList("android.", "com.android", "com.google.android", "java.", "javax.", "sun.");
    public final Context context;
    public Tracker tracker;
    /**
     * The flag is static and shared by all instances; once it is set, any later installHandler
     * call returns without installing a handler.
     */
    public static boolean installed;

    /**
     * Both arguments are required; a null for either one throws IllegalArgumentException.
     */
    public ExceptionReporter(Context context, Tracker tracker) {
        if (context == null || tracker == null) {
            throw new IllegalArgumentException("context is not allowed to be null");
        }
        this.context = context;
        this.tracker = tracker;
    }

    public final synchronized void installHandler(Tracker tracker) {
        if (installed) return;
        installed = true;
        if (tracker == null) {
            throw new IllegalArgumentException("tracker is not allowed to be null");
        }
        // Captures the default handler that is current at this moment, so reported crashes still
        // reach it; installHandler uses its tracker argument, not the field.
        com.google.android.gms.analytics.ExceptionReporter handler = new com.google.android.gms.analytics.ExceptionReporter(
                tracker, Thread.getDefaultUncaughtExceptionHandler(), context);
        // A causeless exception thrown from Foo.load yields text such as "T:main
        // IllegalStateException(bad) F:Foo.java M:load L:12".
        handler.setExceptionParser(new ExceptionParser() {
            @Override
            public String getDescription(String threadName, Throwable throwable) {
                StringBuilder msg = new StringBuilder();
                // The prefix is appended before describeThrowable runs, so if describing the
                // throwable throws, the result keeps only "T:main ".
                try {
                    msg.append("T:")
                            .append(threadName)
                            .append(" ")
                            .append(describeThrowable(throwable, 0));
                } catch (Exception ignoredException) {
                    // Return whatever was built so far.
                }
                return msg.toString();
            }
        });
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /**
     * At depths 0 to 2 the result is the simple class name and up to 40 characters of the message
     * in parentheses, followed by " Cause: " and the cause one level deeper, or by the origin
     * frame for the last throwable in the chain.
     */
    public static StringBuilder describeThrowable(Throwable throwable, int nesting) {
        StringBuilder description = new StringBuilder();
        // Depth 3 writes only "... " and the origin frame, which bounds the recursion even for
        // long or cyclic cause chains; a chain A, B, C, D gives "A Cause: B Cause: C Cause: ... "
        // followed by D's frame.
        if (nesting > 2) {
            description.append("... ");
            description.append(describeOrigin(throwable));
        } else {
            String name = throwable.getClass().getSimpleName();
            description = new StringBuilder(name);
            String message = throwable.getMessage();
            if (message != null) {
                // Only the first 40 characters are kept, and shorter messages stay whole; a null
                // message adds no parentheses.
                message = message.substring(0, Math.min(message.length(), 40));
                description.append("(").append(message).append(")");
            }
            Throwable cause = throwable.getCause();
            if (cause != null) {
                description.append(" Cause: ");
                description.append(describeThrowable(cause, nesting + 1));
            } else {
                description.append(describeOrigin(throwable));
            }
        }
        return description;
    }

    public static StringBuilder describeOrigin(Throwable throwable) {
        StringBuilder frame = new StringBuilder();
        boolean resolved = false;
        int index = 0;
        // The index advances only past ignored frames, so it stops at the chosen frame, at a null
        // frame (which later prints " ?"), or at 10.
        while (!resolved && index < 10) {
            StackTraceElement ste = throwable.getStackTrace()[index];
            if (ste != null) {
                String className = ste.getClassName();
                boolean found = false;
                int ii = 0;
                // The first matching prefix ends the scan; these are plain string prefixes, so
                // "java." covers every java.* class.
                while (!found && ii < ignoredPackages.size()) {
                    if (className.startsWith(ignoredPackages.get(ii))) {
                        found = true;
                    } else {
                        ii++;
                    }
                }
                if (found) {
                    index++;
                } else {
                    resolved = true;
                }
            } else {
                resolved = true;
            }
        }
        // If the first ten frames all belong to ignored packages, fall back to the top frame.
        if (index == 10) {
            index = 0;
        }
        StackTraceElement ste = throwable.getStackTrace()[index];
        if (ste != null) {
            frame.append(" F:").append(ste.getFileName());
            frame.append(" M:").append(ste.getMethodName());
            frame.append(" L:").append(ste.getLineNumber());
        } else {
            frame.append(" ?");
        }
        return frame;
    }
}
