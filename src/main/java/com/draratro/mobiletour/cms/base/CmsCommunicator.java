package com.draratro.mobiletour.cms.base;

import android.content.Context;

import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.Restartable;

/**
 * The CMS API the screens use: content loaded by name from the CMS database, the home screen and
 * the user id the content belongs to. Implemented by {@code app.config.ConfigRepository}.
 */
public interface CmsCommunicator extends Restartable {

    /** A feature (a screen's content) from refs/feature/, read once. */
    <T> void loadFeature(String name, Class<T> type, DataCallback<T> callback);

    /** A page from refs/data/; the callback is called again when the page changes. */
    <T> void loadPage(String name, Class<T> type, DataCallback<T> callback);

    /** Data from refs/dontNotify/, read once. */
    <T> void loadData(String name, Class<T> type, DataCallback<T> callback);

    /** Stops the live updates of a page loaded by {@link #loadPage} (by the last part of its name). */
    void removeListener(String key);

    /** Runs the home screen's click action on a cleared task. */
    void openHomeScreen(Context context);

    /** The signed-in CMS user's id, "" before sign-in. */
    String getUserId();
}
