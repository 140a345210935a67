/*
 * Lets the orientation renderer reach a scene's listeners for heading updates.
 */
package app.gl.panorama;

public class ListenerHolder implements Receiver {
    public final SceneRenderer renderer;

    public ListenerHolder(SceneRenderer renderer) {
        this.renderer = renderer;
    }
}
