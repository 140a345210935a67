package com.draratro.mobiletour.feature.contact;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncResult;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.camera.engine.AppComponentImpl;
import app.postdata.sync.PostDataSender;
import backend.BackendServer;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.profile.syncadapter.SyncService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.draratro.mobiletour.feature.cardlist.UiTestContent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the form tests share: the backend stand-in, the app's queue, the sync adapter's run. */
public final class FormsTestSupport {
    /**
     * Must match the authority that the app's sync adapter is declared for.
     */
    private static final String AUTHORITY = "com.draratro.psatour.syncadapter.provider";

    private FormsTestSupport() {}

    public static BackendServer startBackend() throws Exception {
        // Resets ButterKnife's static click gate before any screen is tapped; see
        // UiTestContent.clicksOn.
        UiTestContent.clicksOn();
        BackendServer backend = BackendServer.start();
        // Fetch then activate, so remote config values are live before the screens read them.
        FirebaseRemoteConfig.getInstance().fetch();
        FirebaseRemoteConfig.getInstance().activateFetched();
        return backend;
    }

    public static AppComponentImpl component() {
        return (AppComponentImpl) ((MainApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** Rows of that form type waiting in the app's queue (the save runs in the background). */
    public static long rows(String origin) {
        PostDataSender sender = component().getPostDataSender();
        // Counts POST_DATA rows whose dataOrigin is the form type; the count is 0 once a sync has
        // sent them.
        return DatabaseUtils.queryNumEntries(sender.helper.getReadableDatabase(), "POST_DATA",
                "dataOrigin = ?", new String[]{origin});
    }

    /** A click action as the content holds it, built by the app's factory and tapped: the Intent it starts. */
    public static Intent tap(String clickActionJson) {
        // A bare Activity as host records the Intent started by the click.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        component().getSettings().createAction(new Gson().fromJson(clickActionJson, ClickActionInfo.class))
                .onClick(new View(host));
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The host's part of a requested sync: the framework creates the app's SyncService (its
     * manifest entry) and runs its sync adapter with the extras that requestSync sends.
     */
    public static void runSync(String table) {
        Bundle extras = new Bundle();
        extras.putString("table_to_sync", table);
        // SYNC_EXTRAS_MANUAL matches what a user-requested requestSync sends.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        // Called directly on the test thread, so the sync has finished when this returns; there is
        // no provider client.
        service.syncAdapter.onPerformSync(component().getPostDataSender().account, extras, AUTHORITY, null,
                new SyncResult());
    }

    /** The edit texts under a view, in screen order. */
    public static List<EditText> editTexts(View view) {
        List<EditText> found = new ArrayList<>();
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            // Depth-first in child order, which matches screen order for a vertical form.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(editTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Lets background threads and main-looper posts run until the condition holds (5 s at most).
     * The looper runs at least once: ButterKnife re-enables clicks through a main-looper post.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, 5000 ms from now.
        long end = System.currentTimeMillis() + 5000;
        // Idle before the first check, so a condition that is already true still lets pending
        // posts run.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A 20 ms pause between checks gives background threads time to progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives background saves a moment, then lets the main looper run. */
    public static void settle() {
        try {
            // A fixed 300 ms with no condition; a save slower than this goes unseen.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
