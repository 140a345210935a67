/*
 * Background job that wipes every stored beacon cooldown. enqueueCooldownClear queues an empty
 * intent under job id 8100, and onHandleWork ignores that intent and clears all entries in the
 * injected LastNotifyStore's preferences.
 */
package com.draratro.mobiletour.feature.beacon;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.beacon.LastNotifyStore;
import app.camera.state.PhotoState;
import app.camera.state.PhotoStateHolder;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService;

public class ManageBeaconCooldownsIntentService extends CustomDaggerJobIntentService<PhotoState> {

    public static final String tag = ManageBeaconCooldownsIntentService.class.getSimpleName();

    public LastNotifyStore cooldownStore;

    @Override
    public void onHandleWork(Intent intent) {
        Logger.log(tag, "onHandleWork ManageBeaconCooldownsIntentService");
        // clear removes every key, not just expired ones. apply updates memory at once and writes
        // to disk in the background.
        cooldownStore.prefs.edit().clear().apply();
    }

    public static void enqueueCooldownClear(Context context) {
        // The intent carries no extras because the work needs no input.
        JobIntentService.enqueueWork(context, ManageBeaconCooldownsIntentService.class, 8100,
                new Intent());
    }

    @Override
    public PhotoState useComponent() {
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // Wraps the app component in a PhotoStateHolder, with null as the second argument.
        return new PhotoStateHolder(appComponent, null);
    }

    @Override
    public void injectComponent(PhotoState photoState) {
        // Pulls the store from the engine's provider field rather than a getter, then rejects a
        // null result.
        LastNotifyStore store = ((AppComponentImpl) ((PhotoStateHolder) photoState).engine).lastNotifyStoreProvider.get();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        cooldownStore = store;
    }
}
