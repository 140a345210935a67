/*
 * Handles the end of a remote config fetch. On success it activates the fetched values and checks
 * that the three required keys are non-empty, reporting an incomplete config. On failure it logs,
 * tracks a fetch-failed analytics event and records the task's exception with Crashlytics. Both
 * outcomes report through the owning repository's analytics tracker.
 */
package app.config;

import android.text.TextUtils;

import app.analytics.event.NetworkRequestEvent;
import ads.bridge.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigFetchCallback implements OnCompleteListener<Void> {

  public final ConfigRepository owner;
  public final FirebaseRemoteConfig remoteConfig;

  public RemoteConfigFetchCallback(ConfigRepository controller, FirebaseRemoteConfig remoteConfig) {
    this.owner = controller;
    this.remoteConfig = remoteConfig;
  }

  @Override
  public void onComplete(final Task<Void> task) {
    if(task.isSuccessful()){

      Logger.debug(ConfigRepository.logTag(), "Remote Config Fetch was Successful!", new Object[0]);

      // activate the fetched values; fetching the same data twice does not activate it again
      this.remoteConfig.activateFetched();

      // These reads come after activation, so they return the newly active values rather than the
      // previously active ones.
      final String poolId = this.remoteConfig.getString("UserPoolId");
      final String clientId = this.remoteConfig.getString("AppClientId");
      final String baseUrl = this.remoteConfig.getString("BaseUrl");

      // report an incomplete remote config
      if(TextUtils.isEmpty(poolId) || TextUtils.isEmpty(clientId) || TextUtils.isEmpty(baseUrl)){
        Logger.error("c.a.a.h.d", "Remote Config was Invalid", new Object[0]);

        owner.analytics.trackEvent(new NetworkRequestEvent("fetch_remote_config_invalid", "firebase"));
        Crashlytics.logException(new ExceptionInInitializerError("remote config is invalid"));
      }
      // A successful task returns here whether or not the config was valid, so the failure
      // reporting below runs only for an unsuccessful fetch.
      return;
    }
    Logger.error(ConfigRepository.logTag(), "Remote Config Fetch Failed", new Object[0]);
    owner.analytics.trackEvent(new NetworkRequestEvent("fetch_remote_config_failed", "firebase"));
    Crashlytics.logException(task.getException());
  }
}
