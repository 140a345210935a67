/*
 * Links a parallax renderer back to the scene whose listeners it notifies, together with that
 * renderer's list index.
 */
package app.gl.panorama;

public class LayerSlot implements Observer {
    public final SceneRenderer renderer;
    public final int index;

    public LayerSlot(SceneRenderer renderer, int index) {
        this.renderer = renderer;
        this.index = index;
    }
}
