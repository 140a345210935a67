package com.draratro.mobiletour;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draratro.psatour.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.List;

/**
 * Starts the app the way a phone does -- the manifest's Application, then the activity of its
 * MAIN/LAUNCHER intent -- under Robolectric, with the Firebase stand-ins serving the content file in
 * stubs/data (run from the project root), and prints what the first screen shows.
 *
 * <pre>mvn -B -q test-compile exec:java -Dexec.mainClass=com.draratro.mobiletour.Start \
 *     -Dexec.classpathScope=test -Drobolectric.usePreinstrumentedJars=false</pre>
 *
 * With the argument {@code accept} ({@code -Dexec.args=accept}) the user then accepts the legal
 * screen, the reason dialog and the location permission, and each screen the app goes on to is
 * printed; the stand-in network answers after 2 s (as a phone's does at its first start, so the
 * first download is still running), and the run lets that time pass. Then the app is started once
 * more from its launcher intent, with the preferences the first start left.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * JUnit runs this class so Robolectric's runner builds the sandbox. The exit code is 0 on
     * success, 1 on any failure.
     */
    public static void main(String[] args) {
        // The run itself happens in Robolectric's sandbox (its own copy of this class): it reads
        // the argument as a system property.
        if (java.util.Arrays.asList(args).contains("accept")) {
            System.setProperty("start.accept", "true");
            // 2000 ms of latency is less than the 3 s that follow() lets pass while waiting for a
            // screen.
            System.setProperty("firebase.latency.ms", "2000");
        }
        Result result = new JUnitCore().run(Start.class);
        // Failures go to stderr with their full trace.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        // If several activities match, the first one is used.
        List<ResolveInfo> found = application.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest names no MAIN/LAUNCHER activity");
        }
        // An explicit class name lets show() load the activity class by name.
        launcher.setClassName(application, found.get(0).activityInfo.name);
        // Added as for a start from outside an activity.
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        System.out.println("Application: " + application.getClass().getName());
        Activity activity = show(launcher);
        // Without "accept", only the first screen and the next started activity are reported.
        if (!Boolean.getBoolean("start.accept")) {
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("It went on to: " + next.getComponent().getClassName());
            }
            return;
        }
        System.out.println("-- the user taps Accept");
        activity.findViewById(R.id.accept_button).performClick();
        // The dialog opened by Accept. The cast below fails if it is not an AlertDialog.
        Dialog reason = ShadowDialog.getLatestDialog();
        print(reason.getWindow().getDecorView());
        System.out.println("-- the user taps the dialog's button");
        ((AlertDialog) reason).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the permission request that follows the button run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Permission asked: " + shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]
                + "; the user grants it");
        // Request code 1 must be the one the activity asked with. The grant is delivered by hand.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        follow(application);

        System.out.println("-- the app is started again from its launcher");
        // The same sandbox keeps the preferences written by the first start.
        show(launcher);
        follow(application);
    }

    /** Starts the activity of the intent, lets the main looper run and prints what it shows. */
    private static Activity show(Intent intent) throws ClassNotFoundException {
        // Throws if the intent names no component.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A finished screen is reported but its views are not printed.
        System.out.println("Screen: " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
        if (!activity.isFinishing()) {
            print(activity.getWindow().getDecorView());
        }
        return activity;
    }

    /** Shows each screen the app goes on to, letting the network's answer time pass when it waits. */
    private static void follow(Application application) throws ClassNotFoundException {
        // At most 5 screens keeps the run bounded. When none is started yet, 3 s of looper time
        // pass and one more look is taken; if there is still none, the run stops.
        for (int screens = 0; screens < 5; screens++) {
            Intent next = nextScreen(application);
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                next = nextScreen(application);
            }
            if (next == null) {
                return;
            }
            show(next);
        }
    }

    /** The next started screen, past the permission request's own intent (it names no component). */
    private static Intent nextScreen(Application application) {
        Intent next = shadowOf(application).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(application).getNextStartedActivity();
        }
        return next;
    }

    /** Prints the text of every visible text view and button, in layout order. */
    private static void print(View view) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Button extends TextView, so buttons are found in this branch.
                String kind = view instanceof android.widget.Button ? "[button] " : "";
                System.out.println("  " + kind + text);
                if (text instanceof Spanned) {
                    // Each link in the text is printed below it.
                    for (URLSpan link : ((Spanned) text).getSpans(0, text.length(), URLSpan.class)) {
                        System.out.println("    link: " + link.getURL());
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
