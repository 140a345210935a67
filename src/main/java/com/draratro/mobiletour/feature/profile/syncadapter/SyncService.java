/*
 * Hands the system the binder of a post-data sync adapter. A SyncComponent is built from the app
 * component, injectComponent copies an uploader and an event tracker from it into fields, and
 * onCreate passes both to the adapter it creates, whose binder onBind returns.
 */
package com.draratro.mobiletour.feature.profile.syncadapter;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.analytics2.EventTracker;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.sync.di.SyncComponent;
import app.sync.di.SyncComponentContract;
import app.sync.di.module.AppModule;
import app.postdata.sync.PostDataSyncAdapter;
import app.sync.upload.CognitoUploader;
import app.util.Preconditions;

import com.draratro.mobiletour.dagger.base.CustomDaggerService;

/**
 * Service to handle Sync requests. It instantiates the syncadapter and returns
 * its IBinder.
 */
public class SyncService extends CustomDaggerService<SyncComponentContract> {

  public CognitoUploader syncHelper;

  public EventTracker syncDependencies;

  /**
   * Sync adapter, created once in onCreate.
   */
  public PostDataSyncAdapter syncAdapter = null;

  @Override
  public SyncComponentContract useComponent() {
    // Throws NullPointerException when no app component is available, since the sync component
    // cannot be built without it.
    AppComponent appComponent = getAppComponent();
    if (appComponent == null) {
      throw new NullPointerException();
    }

    AppModule appModule = new AppModule();
    Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
    return new SyncComponent(appModule, appComponent, null);
  }

  @Override
  public void injectComponent(SyncComponentContract component) {
    // Casts to the concrete SyncComponent that useComponent returns, to reach its uploader
    // provider and app component fields.
    SyncComponent syncComponent = (SyncComponent) component;
    syncHelper = syncComponent.pendingUploaderProvider.get();
    EventTracker eventTracker = ((AppComponentImpl) syncComponent.appComponent).getDatabase();
    Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
    syncDependencies = eventTracker;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Depends on onCreate having already created the adapter.
    return syncAdapter.getSyncAdapterBinder();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Keeps a single adapter per service instance, built with whatever the two injected fields
    // hold at this point.
    if (syncAdapter == null) {
      Context applicationContext = getApplicationContext();

      syncAdapter = new PostDataSyncAdapter(
          applicationContext, true, syncHelper, syncDependencies);
    }
  }
}
