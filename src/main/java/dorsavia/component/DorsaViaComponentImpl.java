/*
 * Builds the DorsaVia screen's object graph by hand. The constructor keeps the given modules and
 * the app component, then creates one Provider per dependency, and each factory receives the
 * providers it draws from. Nothing is created until a get() call. DoubleCheck-wrapped providers
 * then reuse their first result, so the exo player, track selector, sphere model, presenter,
 * display and renderer are shared by everything that asks for them. Values from the app component
 * come through three small raw providers and two methods, all of which cast it to
 * AppComponentImpl.
 */
package dorsavia.component;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import android.os.Handler;

import app.activity.holder.ActivityHolder;
import app.analytics3.RxBus;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.gl.PlayerWrapper;
import app.gl.RenderCallback;
import app.gl.VideoDisplay;
import app.gl.VrRenderer;
import app.mesh.ObjLoader;
import app.network.factory.NetworkIssuesModule;
import app.player.VrVideoPlayer;
import app.screen.ClickActionFactory;
import app.util.Preconditions;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;

import app.util.MessageBuilder;

import dorsavia.component.module.ProvideActivityFactory;
import dorsavia.component.module.ProvideAssetLoaderFactory;
import dorsavia.component.module.ProvideExoPlayerFactory;
import dorsavia.component.module.ProvideModelListFactory;
import dorsavia.component.module.ProvidePanelManagerFactory;
import dorsavia.component.module.ProvideTourModelFactory;
import dorsavia.component.module.ProvideTourPresenterFactory;
import dorsavia.component.module.ProvideTourViewFactory;
import dorsavia.component.module.ProvideTrackSelectorFactory;
import dorsavia.component.module.DorsaViaActivityModule;
import dorsavia.component.module.DorsaViaModule;
import dorsavia.component.module.ResourcesModule;

import java.util.List;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class DorsaViaComponentImpl implements DorsaViaComponent {
    /**
     * Built by MessageBuilder.create from the network issues module; the module itself is not kept
     * in a field.
     */
    public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;
    public Provider<VideoDisplay> panelManagerProvider;
    public Provider<DorsaViaActivity> activityProvider;
    public Provider<DefaultTrackSelector> trackSelectorProvider;
    public Provider<DefaultBandwidthMeter> trackSelectorInputProvider;
    public Provider<SimpleExoPlayer> exoPlayerProvider;
    public Provider<RxBus> appStateProvider;
    public Provider<ObjLoader> assetLoaderProvider;
    public Provider<PlayerWrapper> tourModelProvider;
    public Provider<Handler> handlerProvider;
    public Provider<VrVideoPlayer> tourPresenterProvider;
    public Provider<List<RenderCallback>> modelListProvider;
    public Provider<VrRenderer> tourViewProvider;
    public final AppComponent dependencies;
    public final DorsaViaModule module;
    public final ResourcesModule resourcesModule;
    public final ActivityHolder settingsProvider;
    public final DorsaViaActivityModule activityModule;
    /**
     * Assignment order matters: each factory stores the provider fields passed to it when it is
     * constructed. A provider must therefore be assigned before any factory that takes it. Moving
     * the tour model line above the exo player line, for example, would hand the tour model
     * factory a null provider that fails only on its first get().
     */
    public DorsaViaComponentImpl(NetworkIssuesModule networkIssuesModuleParam, DorsaViaActivityModule dorsaViaActivityModuleParam, ResourcesModule resourcesModuleParam, DorsaViaModule dorsaViaModuleParam, ActivityHolder settingsProviderParam, AppComponent dependenciesParam, Builder builder) {
        this.dependencies = dependenciesParam;
        this.resourcesModule = resourcesModuleParam;
        this.settingsProvider = settingsProviderParam;
        this.activityModule = dorsaViaActivityModuleParam;
        this.module = dorsaViaModuleParam;
        this.networkIssuesHandlerProvider = MessageBuilder.create(networkIssuesModuleParam);
        // Providers wrapped with DoubleCheck.provider are the ones meant to hand out a single shared instance.
        // The unwrapped ones call their factory on every get().
        this.panelManagerProvider = DoubleCheck.provider(new ProvidePanelManagerFactory(dorsaViaModuleParam));
        // Not cached, yet every get() reads the same activity field from the module, so callers
        // see one activity unless that field is reassigned.
        this.activityProvider = new ProvideActivityFactory(dorsaViaActivityModuleParam);
        this.trackSelectorProvider = DoubleCheck.provider(new ProvideTrackSelectorFactory(dorsaViaModuleParam));
        // Reads from the app component on every get(); the value feeds both the exo player factory
        // and the tour presenter factory.
        this.trackSelectorInputProvider = new TrackSelectorInputProvider(dependenciesParam);
        // Cached, so the tour model and the presenter receive the same player. Its first get()
        // also resolves the activity, the cached track selector and the track selector input.
        this.exoPlayerProvider = DoubleCheck.provider(new ProvideExoPlayerFactory(dorsaViaModuleParam, this.activityProvider, this.trackSelectorProvider, this.trackSelectorInputProvider));
        this.appStateProvider = new AppStateProvider(dependenciesParam);
        this.assetLoaderProvider = new ProvideAssetLoaderFactory(dorsaViaModuleParam);
        this.tourModelProvider = DoubleCheck.provider(new ProvideTourModelFactory(dorsaViaModuleParam, this.activityProvider, this.exoPlayerProvider, this.assetLoaderProvider));
        this.handlerProvider = new HandlerProvider(dependenciesParam);
        this.tourPresenterProvider = DoubleCheck.provider(new ProvideTourPresenterFactory(dorsaViaModuleParam, this.activityProvider, this.exoPlayerProvider, this.appStateProvider, this.tourModelProvider, this.trackSelectorProvider, this.handlerProvider, this.trackSelectorInputProvider));
        // Not cached: each get() builds a new list, but every list holds the one cached
        // PlayerWrapper from tourModelProvider.
        this.modelListProvider = new ProvideModelListFactory(dorsaViaModuleParam, this.tourModelProvider);
        // Because the renderer is cached, it draws the model list, and through it the sphere model
        // and player, only on its own first get().
        this.tourViewProvider = DoubleCheck.provider(new ProvideTourViewFactory(dorsaViaModuleParam, this.activityProvider, this.panelManagerProvider, this.modelListProvider));
    }

    public ClickActionFactory provideSettings() {
        // Throws ClassCastException if the dependencies are not an AppComponentImpl; every nested
        // provider below makes the same cast.
        return Preconditions.checkNotNull(((AppComponentImpl) this.dependencies).getSettings(), "Cannot return null from a non-@Nullable component method");
    }

    public RxBus provideAppState() {
        // Returns the same getCache() value that AppStateProvider hands to the tour presenter.
        return Preconditions.checkNotNull(((AppComponentImpl) this.dependencies).getCache(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Hands out the application's Handler through a raw Provider provider. It needs the
     * AppComponentImpl cast.
     */
    public static class HandlerProvider implements Provider {
        public final AppComponent appComponent;

        public HandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            // Queried on every get(); nothing is cached here.
            return Preconditions.checkNotNull(((AppComponentImpl) this.appComponent).getHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class TrackSelectorInputProvider implements Provider {
        public final AppComponent appComponent;

        public TrackSelectorInputProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            // Queried on every get(), so each consumer receives whatever getFeatureFlags() returns
            // at that moment.
            return Preconditions.checkNotNull(((AppComponentImpl) this.appComponent).getFeatureFlags(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Raw provider for the cache value that the tour presenter receives as its RxBus.
     */
    public static class AppStateProvider implements Provider {
        public final AppComponent appComponent;

        public AppStateProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            return Preconditions.checkNotNull(((AppComponentImpl) this.appComponent).getCache(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
