package app.di.factory;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackoffPolicyFactory implements Factory {
    public final AppModule module;
    public final Provider<Handler> handlerProvider;

    public BackoffPolicyFactory(AppModule appModule, Provider<Handler> handlerProvider) {
        this.module = appModule;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        // The injected handler is resolved but not passed on; a separate Handler is made below for
        // meter events.
        AppModule appModule = this.module;
        Handler handler = this.handlerProvider.get();
        Context applicationContext = appModule.application.getApplicationContext();
        // Null-guarded so a missing application context reaches the network-type lookup as null
        // rather than throwing here.
        Context context = applicationContext == null ? null : applicationContext.getApplicationContext();

        // Initial bitrate estimates per network type, picked by the device's country group.
        String countryCode = c.i.b.b.s0.z.a(applicationContext);
        // No entry for the country falls back to index 2 for all four network types.
        int[] initialBitrateEstimates = c.i.b.b.r0.l_2.j.get(countryCode);
        if (initialBitrateEstimates == null) {
            initialBitrateEstimates = new int[] {2, 2, 2, 2};
        }

        // Keys are network-type codes; key 0 holds the default used when the detected type has no
        // entry.
        SparseArray<Long> initialBitrateEstimates2 = new SparseArray<>(6);
        initialBitrateEstimates2.append(0, 1000000L);
        initialBitrateEstimates2.append(2, c.i.b.b.r0.l_2.k[initialBitrateEstimates[0]]);
        initialBitrateEstimates2.append(3, c.i.b.b.r0.l_2.l[initialBitrateEstimates[1]]);
        initialBitrateEstimates2.append(4, c.i.b.b.r0.l_2.m[initialBitrateEstimates[2]]);
        initialBitrateEstimates2.append(5, c.i.b.b.r0.l_2.n[initialBitrateEstimates[3]]);
        // Key 7 reuses the same table and index as key 2, so both types start from one estimate.
        initialBitrateEstimates2.append(7, c.i.b.b.r0.l_2.k[initialBitrateEstimates[0]]);

        c.i.b.b.s0.e_2 clock = c.i.b.b.s0.e_2.a;
        // Created on the resolving thread, so meter callbacks are delivered on that thread's
        // looper.
        Handler eventHandler = new Handler();
        c.i.b.b.r0.d_2.a listener = AppModule::logTransfer;
        e.x.x.a(listener != null);
        Long estimate = initialBitrateEstimates2.get(c.i.b.b.s0.z.b(context));
        // Unknown network types fall back to the 1000000 default under key 0.
        Long initialBitrate = estimate == null ? initialBitrateEstimates2.get(0) : estimate;
        // 2000 is passed as the meter's sliding window size together with the chosen initial
        // estimate.
        c.i.b.b.r0.l_2 bandwidthMeter = new c.i.b.b.r0.l_2(initialBitrate.longValue(), 2000, clock);
        if (listener != null) {
            bandwidthMeter.a(eventHandler, listener);
        }
        Preconditions.checkNotNull(bandwidthMeter, "Cannot return null from a non-@Nullable @Provides method");
        return bandwidthMeter;
    }
}
