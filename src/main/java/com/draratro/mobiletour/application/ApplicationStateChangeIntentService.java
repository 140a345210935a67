/*
 * Queues application state changes onto a JobIntentService and passes each one to an
 * AppStateHandler taken from the app's Dagger component. The two static helpers build intents with
 * the same action and job id. One carries a true clear flag and the other an AppStateInfo extra.
 * useComponent wraps the app component in a token, and injectComponent pulls the handler out of
 * that token. onHandleWork needs injectComponent to have run first. It initializes the handler and
 * passes it the whole intent, so the handler reads the extras itself.
 */
package com.draratro.mobiletour.application;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.camera.engine.Token;
import app.camera.engine.TokenHolder;
import app.tour.client.AppStateHandler;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService;

/**
 * Handles intents to save application state.
 * Using a Dagger component to inject appropriate state producer.
 *
 */
public class ApplicationStateChangeIntentService extends CustomDaggerJobIntentService<Token> {

    public static final String TAG = ApplicationStateChangeIntentService.class.getSimpleName();

    public AppStateHandler appStateHandler;
    private static final String CLEAR_APP_STATE = "clear_app_state_key";
    private static final String SAVE_APP_STATE = "app_state_key";

    /**
     * Enqueue work to clear application state.
     *
     * @param context the context
     */
    public static void clearAppState(Context context) {
        Intent intent = new Intent("app_state_change_broadcast_intent");
        intent.putExtra(CLEAR_APP_STATE, true);
        // Both helpers use job id 9000, because JobIntentService expects one consistent id per
        // service class.
        JobIntentService.enqueueWork(context, ApplicationStateChangeIntentService.class, 9000, intent);
    }

    /**
     * Enqueue work to save application state.
     *
     * @param context the context
     * @param state the state
     * @param durationInMs the duration for this state, or -1 if instantaneous state
     */
    public static void saveAppState(Context context, String state, long durationInMs) {
        Intent intent = new Intent("app_state_change_broadcast_intent");
        // AppStateInfo is Serializable, which is what lets it be stored as an extra here.
        intent.putExtra(SAVE_APP_STATE, new AppStateInfo(state, durationInMs));
        JobIntentService.enqueueWork(context, ApplicationStateChangeIntentService.class, 9000, intent);
    }

    @Override
    public void injectComponent(Token token) {
        TokenHolder tokenHolder = (TokenHolder) token;
        // The cast assumes the token wraps an AppComponentImpl; any other AppComponent
        // implementation throws ClassCastException.
        AppStateHandler handler = ((AppComponentImpl) tokenHolder.handler).appStateHandlerProvider.get();
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable component method");
        this.appStateHandler = handler;
    }

    @Override
    public Token useComponent() {
        AppComponent appComponent = getAppComponent();
        // A missing app component fails at once here, before any token is built.
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new TokenHolder(appComponent, null);
    }

    @Override
    public void onHandleWork(Intent intent) {
        Logger.log(TAG, "onHandleWork", new Object[0]);
        // init is called before each state change, because every queued work item reaches the
        // handler separately.
        appStateHandler.init();
        appStateHandler.onStateChange(intent);
    }
}
