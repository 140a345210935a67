package app.config;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.analytics.event.NetworkRequestEvent;
import c.i.b.d.k.e.k_2;
import c.i.b.d.k.e.m_2;
import ads.bridge.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class RemoteConfigFetchCallback implements OnCompleteListener<Void> {

  public final ConfigRepository owner;
  public final c.i.e.o.a remoteConfig;

  public RemoteConfigFetchCallback(ConfigRepository controller, c.i.e.o.a remoteConfig) {
    this.owner = controller;
    this.remoteConfig = remoteConfig;
  }

  @Override
  public void onComplete(final Task<Void> task) {
    // Only a successful fetch goes on to activate values and check the required keys; a failed one
    // is logged, tracked and reported with the task's exception.
    if(task.isSuccessful()){

      Logger.debug(ConfigRepository.logTag(), "Remote Config Fetch was Successful!", new Object[0]);

      // activate the fetched values when they are newer than the active ones
      c.i.e.o.a config = this.remoteConfig;
      // The write lock keeps readers from seeing the active and fetched holders half swapped; the
      // finally releases it even if activation throws.
      config.g.writeLock().lock();
      try {
        m_2 fetched = config.a_4;
        if (fetched != null) {
          m_2 active = config.b;
          // The fetched set is activated only when nothing is active yet or its time is strictly
          // newer, so fetching the same data twice does not activate it again.
          if (active == null || fetched.b > active.b) {
            m_2 newActive = config.a_4;
            long fetchTime = newActive.b;
            config.b = newActive;
            config.b.b = System.currentTimeMillis();
            // The fetched slot keeps the old fetch time with no values, so a later comparison
            // still has a time to compare against.
            config.a_4 = new m_2(null, fetchTime, null);
            List values = config.b.c;
            k_2 persist = new k_2(config.h, values);
            // Persisting goes through the serial executor, so writes to storage run one after
            // another in submission order.
            AsyncTask.SERIAL_EXECUTOR.execute(persist);
            config.a();
          }
        }
      } finally {
        config.g.writeLock().unlock();
      }

      final String poolId = this.remoteConfig.a("UserPoolId");
      final String clientId = this.remoteConfig.a("AppClientId");
      final String baseUrl = this.remoteConfig.a("BaseUrl");

      // report an incomplete remote config
      if(TextUtils.isEmpty(poolId) || TextUtils.isEmpty(clientId) || TextUtils.isEmpty(baseUrl)){
        Logger.error("c.a.a.h.d", "Remote Config was Invalid", new Object[0]);

        owner.analytics.trackEvent(new NetworkRequestEvent("fetch_remote_config_invalid", "firebase"));
        c.g.a.a.a(new ExceptionInInitializerError("remote config is invalid"));
      }
      return;
    }
    Logger.error(ConfigRepository.logTag(), "Remote Config Fetch Failed", new Object[0]);
    owner.analytics.trackEvent(new NetworkRequestEvent("fetch_remote_config_failed", "firebase"));
    c.g.a.a.a(task.getException());
  }
}
