/*
 * Bundles the VideoDisplay and ClickDetector that the VR player and both touch listeners share, as
 * mutable public fields.
 */
package app.player;

import app.gl.VideoDisplay;
import app.gl.panorama.ClickDetector;

public class VrPlayerConfig {
    public VideoDisplay display;
    public ClickDetector gestureHandler;

    public VrPlayerConfig(VideoDisplay display, ClickDetector gestureHandler) {
        this.display = display;
        this.gestureHandler = gestureHandler;
    }

}
