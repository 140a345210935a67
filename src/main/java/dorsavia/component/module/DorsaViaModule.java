/*
 * Creates the objects of the DorsaVia video graph: the OBJ loader, the display, the track
 * selector, the exo player, a sphere model that pairs the player with a mesh, the renderer's model
 * list, the video player and the renderer. Each method builds new objects on every call and keeps
 * no state of its own. Whether an object is shared is decided by the providers that call these
 * methods.
 */
package dorsavia.component.module;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import android.os.Handler;

import app.analytics3.RxBus;
import app.gl.PlayerWrapper;
import app.gl.RenderCallback;
import app.gl.VideoDisplay;
import app.gl.VrRenderer;
import app.gl.panorama.OrientationRenderer;
import app.gl.panorama.SceneRenderer;
import app.mesh.ObjLoader;
import app.player.AbstractVideoPlayer;
import app.player.TextTrackSelector;
import app.player.VrVideoPlayer;
import app.dorsavia.InterestPointMarkerFactory;
import app.util.MediaUriResolver;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.List;

public class DorsaViaModule {

    public ObjLoader createAssetLoader() {
        return new ObjLoader();
    }

    public VideoDisplay createPanelManager() {
        return new VideoDisplay();
    }

    public OrientationRenderer createFrameLoader() {
        return new OrientationRenderer();
    }

    public DefaultTrackSelector createTrackSelector() {
        // The selector is built from a fresh adaptive track selection factory each time this is called.
        return new TextTrackSelector(new AdaptiveTrackSelection.Factory());
    }

    public PlayerWrapper createSphereModel(DorsaViaActivity activity, SimpleExoPlayer player, ObjLoader assetLoader) {
        // Reads 360_sphere.obj from the activity's assets on every call. The tour model provider
        // caches the result, so the component loads the mesh once.
        return new PlayerWrapper(assetLoader.load(activity.getAssets(), "360_sphere.obj"), player);
    }

    public List<RenderCallback> createModelList(PlayerWrapper playerWrapper) {
        // The list has a single entry, the given wrapper, and is the list the renderer receives as
        // its models.
        List<RenderCallback> models = new ArrayList<>();
        models.add(playerWrapper);
        return models;
    }

    public VrVideoPlayer createTourPresenter(DorsaViaActivity activity, SimpleExoPlayer player, RxBus cache, PlayerWrapper sphereModel, DefaultTrackSelector trackSelector, Handler handler, DefaultBandwidthMeter trackSelectorInput) {
        // The order differs from the parameters: the player goes first and the activity fourth in
        // the VrVideoPlayer constructor call.
        return new VrVideoPlayer(player, cache, sphereModel, activity, trackSelector, handler, trackSelectorInput);
    }

    public InterestPointMarkerFactory createTourController(DorsaViaActivity activity, ObjLoader assetLoader, MediaUriResolver mediaUriResolver) {
        return new InterestPointMarkerFactory(activity, assetLoader, mediaUriResolver);
    }

    public SceneRenderer createTourAdapter(OrientationRenderer frameLoader) {
        // Starts the scene renderer with a new, empty raw list.
        return new SceneRenderer(new ArrayList(), frameLoader);
    }

    public SimpleExoPlayer createExoPlayer(DorsaViaActivity activity, DefaultTrackSelector trackSelector, DefaultBandwidthMeter trackSelectorInput) {
        // Install the shared cookie manager as the default handler before creating the player
        CookieHandler cookieHandler = CookieHandler.getDefault();
        // Compared by identity, so setDefault runs only when a different handler, or none, is
        // installed. Later player creations then leave the default untouched.
        if (cookieHandler != AbstractVideoPlayer.cookieManager) {
            CookieHandler.setDefault(AbstractVideoPlayer.cookieManager);
        }
        // Default renderers and load control; no DRM session manager.
        return new SimpleExoPlayer.Builder(activity, new DefaultRenderersFactory(activity))
                .setTrackSelector(trackSelector)
                .setLoadControl(new DefaultLoadControl())
                .setBandwidthMeter(trackSelectorInput)
                .build();
    }

    public VrRenderer createTourView(DorsaViaActivity activity, VideoDisplay panelManager, List<RenderCallback> models) {
        return new VrRenderer(activity, panelManager, models);
    }
}
