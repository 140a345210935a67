package app.camera.ar.playback.config;

/**
 * Display settings of the AR renderer: the camera projection it assumes and how often it looks at
 * the tracker.
 */
public class ArDisplayConfig {

    /** Vertical field of view of the camera projection, in degrees. */
    public float fieldOfViewDegrees = 60F;
    /**
     * Near and far clipping distances of the GL projection, in marker units; far must be greater
     * than near.
     */
    public float nearPlane = 10F;
    public float farPlane = 5000F;
    /** Half the side of a video quad before the video's own scale, in marker units. */
    public float quadHalfSize = 100F;
    /** Time between two looks at the tracker's state. */
    public long frameIntervalMs = 33L;
}
