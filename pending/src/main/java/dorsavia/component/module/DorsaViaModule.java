package dorsavia.component.module;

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

import c.i.b.b.c0;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;

import e.x.x;

import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the objects of the remote tour graph. Every method returns a new instance on each call,
 * and sharing comes only from the wrapping in the component.
 */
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
        // The selector is built from a fresh c.i.b.b.p0.a.a_2 each time this is called.
        return new TextTrackSelector(new c.i.b.b.p0.a.a_2());
    }

    /**
     * Loads the sphere mesh from the activity's assets, so the file must exist there. The mesh is
     * paired with the player so the video is drawn onto it.
     */
    public PlayerWrapper createSphereModel(DorsaViaActivity activity, c0 player, ObjLoader assetLoader) {
        return new PlayerWrapper(assetLoader.load(activity.getAssets(), "360_sphere.obj"), player);
    }

    /**
     * Returns a mutable list whose single element is the sphere model.
     */
    public List<RenderCallback> createModelList(PlayerWrapper playerWrapper) {
        List<RenderCallback> models = new ArrayList<>();
        models.add(playerWrapper);
        return models;
    }

    public VrVideoPlayer createTourPresenter(DorsaViaActivity activity, c0 player, RxBus cache, PlayerWrapper sphereModel, DefaultTrackSelector trackSelector, Handler handler, c.i.b.b.r0.l_2 trackSelectorInput) {
        return new VrVideoPlayer(player, cache, sphereModel, activity, trackSelector, handler, trackSelectorInput);
    }

    public InterestPointMarkerFactory createTourController(DorsaViaActivity activity, ObjLoader assetLoader, MediaUriResolver mediaUriResolver) {
        return new InterestPointMarkerFactory(activity, assetLoader, mediaUriResolver);
    }

    public SceneRenderer createTourAdapter(OrientationRenderer frameLoader) {
        // Starts with an empty mutable list of scenes.
        return new SceneRenderer(new ArrayList(), frameLoader);
    }

    public c0 createExoPlayer(DorsaViaActivity activity, DefaultTrackSelector trackSelector, c.i.b.b.r0.l_2 trackSelectorInput) {
        // Install the shared cookie manager as the default handler before creating the player
        CookieHandler cookieHandler = CookieHandler.getDefault();
        // Only replaces the process-wide default CookieHandler when it differs. Because the
        // default is shared across the whole process, this affects every HTTP client that uses it,
        // not just the player.
        if (cookieHandler != AbstractVideoPlayer.cookieManager) {
            CookieHandler.setDefault(AbstractVideoPlayer.cookieManager);
        }
        // The null argument is passed on as is.
        return x.a(activity, new c.i.b.b.i_2(activity), trackSelector, new c.i.b.b.g_2(), null, trackSelectorInput);
    }

    public VrRenderer createTourView(DorsaViaActivity activity, VideoDisplay panelManager, List<RenderCallback> models) {
        return new VrRenderer(activity, panelManager, models);
    }
}
