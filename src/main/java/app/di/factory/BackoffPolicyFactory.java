/*
 * Builds an ExoPlayer DefaultBandwidthMeter from the application context and attaches
 * AppModule.logTransfer as its event listener, so each bandwidth sample the meter reports is
 * written to the debug log. Unlike most factories here, it builds the object itself instead of
 * calling a module method.
 */
package app.di.factory;

import android.content.Context;
import android.os.Handler;

import app.util.Preconditions;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackoffPolicyFactory implements Factory<DefaultBandwidthMeter> {
    public final AppModule module;
    public final Provider<Handler> handlerProvider;

    public BackoffPolicyFactory(AppModule appModule, Provider<Handler> handlerProvider) {
        this.module = appModule;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public DefaultBandwidthMeter get() {
        AppModule appModule = this.module;
        Handler handler = this.handlerProvider.get();
        Context applicationContext = appModule.application.getApplicationContext();
        // A null application context gives the builder a null context here instead of causing a
        // NullPointerException.
        Context context = applicationContext == null ? null : applicationContext.getApplicationContext();

        // The builder picks the initial bitrate estimate by the device's country group and
        // network type (1000000 when the type is unknown); 2000 is the meter's sliding window size.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context)
                .setSlidingWindowMaxWeight(2000)
                .build();
        // The meter posts listener callbacks through this Handler, so they run on the Looper of
        // the thread that called get().
        Handler eventHandler = new Handler();
        BandwidthMeter.EventListener listener = AppModule::logTransfer;
        bandwidthMeter.addEventListener(eventHandler, listener);
        Preconditions.checkNotNull(bandwidthMeter, "Cannot return null from a non-@Nullable @Provides method");
        return bandwidthMeter;
    }
}
