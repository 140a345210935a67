/*
 * Ties the tracker, the per-marker video players and the GL view together for the AR camera
 * screen. updateTracking writes shared state (each controller's matrix and label, the tracked and
 * completed sets), which onDrawFrame on the GL thread and the touch test isTouched then read. Both
 * drawing and the touch test take their geometry from quad and the focal length derived from
 * ArDisplayConfig, so what is drawn matches what is hit. isActive gates both sides;
 * RenderHelper.init must be called to start tracking, onSurfaceCreated must run before any video
 * can be drawn, and release ends both. A screenshot request is served by whichever side sees it
 * first, chosen through glFrames.
 */
package app.camera.ar.playback.rendering;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.analytics.event2.FlagEvent;
import app.analytics.event2.ImageEvent;
import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.camera.ar.MarkerDetails;
import app.camera.ar.playback.ArPlaybackController;
import app.camera.ar.playback.MediaPlayback;
import app.camera.ar.playback.config.ArDisplayConfig;
import app.sync.ActionDispatcher;

import com.vuforia.State;
import com.vuforia.Tool;
import com.vuforia.TrackableResult;
import com.vuforia.TrackerManager;
import com.vuforia.Vec3F;

/**
 * Puts each marker's video over the marker. The tracking side runs on the main thread
 * (renderHelper looks at the tracker's state every frame interval): a marker in view gets its pose
 * and starts or resumes its video, a marker that leaves the view pauses it, a finished video is
 * reported; it also answers screenshot requests. The GL side draws the playing videos at the poses
 * when the GL view has a surface (with no GPU, the tracking side runs on its own and screenshots
 * are taken from the view tree).
 */
public class ArRenderer implements GLSurfaceView.Renderer {

    public final Activity activity;
    public final RxBus bus;
    public final EventTracker tracker;
    public final ActionDispatcher profile;
    /**
     * Maps the tracker's marker name to its controller; updateTracking finds a controller by the
     * name of each tracking result.
     */
    public final HashMap<String, ArPlaybackController> trackables;
    public final ArDisplayConfig config;
    public final RenderHelper renderHelper = new RenderHelper();

    /**
     * While false, updateTracking does nothing and onDrawFrame only clears the screen.
     */
    public boolean isActive;
    /** Markers seen in the latest look at the tracker. */
    public final Set<String> tracked = new HashSet<>();
    /**
     * Markers whose finished video has already been reported, so each finish is reported only
     * once.
     */
    public final Set<String> completed = new HashSet<>();
    /**
     * The last value sent as a FlagEvent, so the bus is only told when it changes.
     */
    public boolean anyPlaying;
    /**
     * Counts frames drawn while active; while it is 0 the main thread takes screenshots from the
     * view tree instead of the GL side.
     */
    public volatile int glFrames;
    /**
     * Set by onSurfaceChanged and 0 before that; viewSize then falls back to the decor view.
     */
    public int surfaceWidth;
    public int surfaceHeight;

    private int program;
    /**
     * Filled in onSurfaceCreated with one external texture and its SurfaceTexture per controller,
     * and cleared by release.
     */
    private final Map<ArPlaybackController, int[]> textures = new HashMap<>();
    private final Map<ArPlaybackController, SurfaceTexture> surfaceTextures = new HashMap<>();

    public ArRenderer(Activity activity, RxBus bus, EventTracker tracker, ActionDispatcher profile,
                      HashMap<String, ArPlaybackController> trackables, ArDisplayConfig config) {
        this.activity = activity;
        this.bus = bus;
        this.tracker = tracker;
        this.profile = profile;
        this.trackables = trackables;
        this.config = config;
    }

    /** Drives the tracking side on the main thread while the renderer is active. */
    public class RenderHelper implements Runnable {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public boolean running;

        /**
         * The running flag keeps repeated init calls from posting the loop twice.
         */
        public void init() {
            if (!running) {
                running = true;
                handler.post(this);
            }
        }

        public void stop() {
            running = false;
            // Removing the callback stops the loop even while a delayed post is pending.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            updateTracking();
            // Posts itself again, so with the default 33 ms interval it looks at the tracker about
            // 30 times a second.
            handler.postDelayed(this, config.frameIntervalMs);
        }
    }

    public void updateTracking() {
        if (!isActive) {
            return;
        }
        // Each call asks the tracker for a new state, which holds one result per marker seen now.
        State state = TrackerManager.getInstance().getStateUpdater().updateState();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < state.getNumTrackableResults(); i++) {
            TrackableResult result = state.getTrackableResult(i);
            String name = result.getTrackable().getName();
            ArPlaybackController controller = trackables.get(name);
            // Unknown markers and controllers without a player are skipped, so they never count as
            // tracked.
            if (controller == null || controller.player == null) {
                continue;
            }
            seen.add(name);
            controller.label = name;
            if (controller.pose != null) {
                // The tracker pose is turned into a column-major GL matrix, and matrix then refers
                // to it for drawing and the touch test.
                controller.pose.setData(Tool.convertPose2GLMatrix(result.getPose()).getData());
                controller.matrix = controller.pose.getData();
            }
            if (controller.player.state != MediaPlayback.PlayerState.PLAYING) {
                // A seen marker whose video is not playing is asked to resume on every look until
                // it plays.
                controller.handleResume();
            }
        }
        for (Map.Entry<String, ArPlaybackController> entry : trackables.entrySet()) {
            ArPlaybackController controller = entry.getValue();
            if (controller.player == null) {
                continue;
            }
            // Uses tracked from the previous look, so only a marker that was in view and has just
            // left is paused and reported, once.
            if (!seen.contains(entry.getKey()) && tracked.contains(entry.getKey())
                    && controller.player.state == MediaPlayback.PlayerState.PLAYING) {
                controller.player.pause();
                tracker.trackEvent(new MarkerDetails(entry.getKey(), controller).toAnalyticEvent(false));
            }
            if (controller.player.state == MediaPlayback.PlayerState.REACHED_END) {
                // add returns false when the finish was already reported, so the event and tag
                // update happen once per finish.
                if (completed.add(entry.getKey())) {
                    tracker.trackEvent(new MarkerDetails(entry.getKey(), controller).toAnalyticEvent(true));
                    if (profile != null && !controller.videoInfo.getTags().isEmpty()) {
                        profile.addTags(controller.videoInfo.getTags(), false);
                    }
                }
            } else {
                // Leaving REACHED_END clears the mark, so the next finish is reported again.
                completed.remove(entry.getKey());
            }
        }
        // Replaced only now, because the loop above needs the previous look's set.
        tracked.clear();
        tracked.addAll(seen);

        boolean playing = false;
        for (ArPlaybackController controller : trackables.values()) {
            playing |= controller.player != null && controller.player.state == MediaPlayback.PlayerState.PLAYING;
        }
        if (playing != anyPlaying) {
            anyPlaying = playing;
            bus.post(new FlagEvent(playing));
        }

        MediaPlayback.PlayerUiState uiState = uiState();
        // glFrames == 0 means the GL side has drawn no active frame; the flag is cleared before
        // the size check, so a request made before the view has a size is dropped.
        if (uiState != null && uiState.screenshotRequested && glFrames == 0) {
            uiState.screenshotRequested = false;
            View view = activity.getWindow().getDecorView();
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                postScreenshot(bitmap);
            }
        }
    }

    /**
     * Returns the first ui state found; the markers share one object, so map order does not
     * matter.
     */
    public MediaPlayback.PlayerUiState uiState() {
        for (ArPlaybackController controller : trackables.values()) {
            if (controller.uiState != null) {
                return controller.uiState;
            }
        }
        return null;
    }

    public void postScreenshot(Bitmap bitmap) {
        // The label is the current time in milliseconds plus ".jpg", so two screenshots in the
        // same millisecond get the same name.
        String label = System.currentTimeMillis() + ".jpg";
        bus.post(new ImageEvent(label, bitmap, "ar_camera_screenshot"));
    }

    /** Whether the point (view pixels) falls on the marker's video, while the marker is in view. */
    public boolean isTouched(ArPlaybackController controller, float x, float y) {
        // Only a marker in view now with a known pose can be touched.
        if (controller.matrix == null || controller.label == null || !tracked.contains(controller.label)) {
            return false;
        }
        float[][] corners = screenCorners(controller);
        if (corners == null) {
            return false;
        }
        // inside the convex quad when the point is on the same side of all four edges
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            float[] a = corners[i];
            float[] b = corners[(i + 1) % 4];
            // The sign of the cross product tells the side of edge a to b. Square
            // (0,0),(10,0),(10,10),(0,10): point (5,5) gives +50 on every edge and is inside;
            // point (15,5) gives -50 on the edge from (10,0) to (10,10) and is outside.
            float cross = (b[0] - a[0]) * (y - a[1]) - (b[1] - a[1]) * (x - a[0]);
            int s = cross > 0 ? 1 : (cross < 0 ? -1 : 0);
            // A zero cross product means the point lies on that edge's line, which decides
            // nothing; it does not reject the point.
            if (s != 0) {
                if (sign != 0 && s != sign) {
                    return false;
                }
                sign = s;
            }
        }
        return true;
    }

    /** The video quad's corners in marker coordinates (x, y, 0, 1). */
    public float[][] quad(ArPlaybackController controller) {
        float half = config.quadHalfSize;
        // A scale of 0 means unset and counts as 1. With half 100, scaleX 2, scaleY 0 and
        // translateX 0.5, tx is 50 and x runs from -150 to 250, y from -100 to 100.
        float sx = controller.videoInfo.getScaleX() == 0F ? 1F : controller.videoInfo.getScaleX();
        float sy = controller.videoInfo.getScaleY() == 0F ? 1F : controller.videoInfo.getScaleY();
        float tx = controller.videoInfo.getTranslateX() * half;
        float ty = controller.videoInfo.getTranslateY() * half;
        // Also stores the translation and the x scale on the controller as a side effect of each
        // call.
        controller.translation = new Vec3F(tx, ty, 0F);
        controller.scale = sx;
        float[][] quad = new float[4][];
        // Corners go around the quad in order, as both the triangle fan and the edge test in
        // isTouched need.
        float[] cx = {-1F, 1F, 1F, -1F};
        float[] cy = {-1F, -1F, 1F, 1F};
        for (int i = 0; i < 4; i++) {
            quad[i] = new float[]{tx + cx[i] * sx * half, ty + cy[i] * sy * half, 0F, 1F};
        }
        return quad;
    }

    private float[][] screenCorners(ArPlaybackController controller) {
        int[] size = viewSize();
        // Focal length in pixels from the vertical field of view: height 1920 and 60 degrees give
        // 960 / tan 30 degrees, about 1663.
        float focal = (size[1] / 2F) / (float) Math.tan(Math.toRadians(config.fieldOfViewDegrees / 2F));
        float[][] quad = quad(controller);
        float[][] out = new float[4][];
        for (int i = 0; i < 4; i++) {
            float[] p = multiply(controller.matrix, quad[i]);
            // A corner at or behind the camera plane can't be projected, so there is no hit.
            if (p[2] <= 0F) {
                return null; // behind the camera
            }
            // Same pinhole mapping as the projection in onDrawFrame: centre of the view plus focal
            // * x / z, with y growing downward.
            out[i] = new float[]{size[0] / 2F + focal * p[0] / p[2], size[1] / 2F + focal * p[1] / p[2]};
        }
        return out;
    }

    private int[] viewSize() {
        if (surfaceWidth > 0 && surfaceHeight > 0) {
            return new int[]{surfaceWidth, surfaceHeight};
        }
        View view = activity.getWindow().getDecorView();
        // At least 1 in each dimension keeps the focal length and the centre usable before layout.
        return new int[]{Math.max(1, view.getWidth()), Math.max(1, view.getHeight())};
    }

    /** Column-major 4x4 matrix times a vector. */
    private static float[] multiply(float[] m, float[] v) {
        float[] r = new float[4];
        for (int row = 0; row < 4; row++) {
            // Element (row, col) sits at index col * 4 + row.
            r[row] = m[row] * v[0] + m[4 + row] * v[1] + m[8 + row] * v[2] + m[12 + row] * v[3];
        }
        return r;
    }

    // ---- GL side ----

    private static final String VERTEX_SHADER =
            "attribute vec4 aPos; attribute vec2 aTex; uniform mat4 uMvp; varying vec2 vTex;"
                    + "void main(){ gl_Position = uMvp * aPos; vTex = aTex; }";
    /**
     * SurfaceTexture fills an external OES texture, which is only readable with this extension and
     * a samplerExternalOES.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n precision mediump float;"
                    + "uniform samplerExternalOES uTex; varying vec2 vTex;"
                    + "void main(){ gl_FragColor = texture2D(uTex, vTex); }";

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // Runs on the GL thread with its context current; each player decodes into its
        // controller's SurfaceTexture from now on.
        for (ArPlaybackController controller : trackables.values()) {
            int[] texture = new int[1];
            GLES20.glGenTextures(1, texture, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            SurfaceTexture surfaceTexture = new SurfaceTexture(texture[0]);
            textures.put(controller, texture);
            surfaceTextures.put(controller, surfaceTexture);
            if (controller.player != null) {
                controller.player.setSurfaceTexture(surfaceTexture);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // These sizes feed the projection, the touch test and glReadPixels.
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clears to fully transparent, so nothing is left where no video is drawn.
        GLES20.glClearColor(0F, 0F, 0F, 0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (!isActive) {
            return;
        }
        // Same focal length as screenCorners, from the surface height.
        float focal = (surfaceHeight / 2F) / (float) Math.tan(Math.toRadians(config.fieldOfViewDegrees / 2F));
        float n = config.nearPlane;
        // The depth terms map z = near to -1 and z = far to +1; the 1 at index 11 makes w equal z
        // for the perspective divide, and the y term is negative because GL clip space points up.
        float f = config.farPlane;
        // pinhole projection of camera coordinates (x right, y down, z forward)
        float[] projection = {2F * focal / surfaceWidth, 0F, 0F, 0F, 0F, -2F * focal / surfaceHeight, 0F, 0F,
                0F, 0F, (f + n) / (f - n), 1F, 0F, 0F, -2F * f * n / (f - n), 0F};
        GLES20.glUseProgram(program);
        for (ArPlaybackController controller : trackables.values()) {
            SurfaceTexture surfaceTexture = surfaceTextures.get(controller);
            float[] pose = controller.matrix;
            // Videos without a texture, pose or loaded player, and markers out of view, are not
            // drawn.
            if (surfaceTexture == null || pose == null || controller.player == null
                    || !controller.player.isReady() || !tracked.contains(controller.label)) {
                continue;
            }
            // Takes the newest decoded video frame into the texture; this must happen on the GL
            // thread.
            surfaceTexture.updateTexImage();
            float[][] quad = quad(controller);
            float[] mvp = new float[16];
            // Each pose column times the projection gives the matching column of projection *
            // pose.
            for (int col = 0; col < 4; col++) {
                float[] column = multiply(projection, new float[]{pose[col * 4], pose[col * 4 + 1], pose[col * 4 + 2], pose[col * 4 + 3]});
                System.arraycopy(column, 0, mvp, col * 4, 4);
            }
            float[] vertices = new float[16];
            for (int i = 0; i < 4; i++) {
                System.arraycopy(quad[i], 0, vertices, i * 4, 4);
            }
            // Attribute and uniform locations are looked up on every draw instead of being cached.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures.get(controller)[0]);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
            int pos = GLES20.glGetAttribLocation(program, "aPos");
            int tex = GLES20.glGetAttribLocation(program, "aTex");
            GLES20.glEnableVertexAttribArray(pos);
            GLES20.glVertexAttribPointer(pos, 4, GLES20.GL_FLOAT, false, 0, buffer(vertices));
            GLES20.glEnableVertexAttribArray(tex);
            // Two texture coordinates per corner from the controller, in the same corner order as
            // quad.
            GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 0, buffer(controller.textureCoords));
            // Four corners as a fan draw the quad as two triangles.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
        }
        // Counts only active frames, since an inactive frame returns before this.
        glFrames++;
        MediaPlayback.PlayerUiState uiState = uiState();
        if (uiState != null && uiState.screenshotRequested) {
            uiState.screenshotRequested = false;
            ByteBuffer pixels = ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4).order(ByteOrder.nativeOrder());
            // glReadPixels must run on the GL thread; its rows start at the bottom, hence the flip
            // below.
            GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            final Bitmap bitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(pixels);
            final Bitmap upright = flipVertically(bitmap);
            // The event is posted on the main thread, like the view-tree path in updateTracking.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    postScreenshot(upright);
                }
            });
        }
    }

    private static Bitmap flipVertically(Bitmap bitmap) {
        android.graphics.Matrix flip = new android.graphics.Matrix();
        // Scaling y by -1 mirrors the rows top to bottom.
        flip.preScale(1F, -1F);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, false);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer buffer(float[] values) {
        // GL reads vertex data from direct buffers in native byte order; position 0 makes it read
        // from the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** Stops the tracking side and lets go of the video textures. */
    public void release() {
        // Clearing isActive first stops both updateTracking and onDrawFrame from using the players
        // or the textures.
        isActive = false;
        renderHelper.stop();
        for (SurfaceTexture surfaceTexture : surfaceTextures.values()) {
            // Each SurfaceTexture is released, then the maps are cleared, so onDrawFrame skips
            // every controller until onSurfaceCreated runs again.
            surfaceTexture.release();
        }
        surfaceTextures.clear();
        textures.clear();
    }
}
