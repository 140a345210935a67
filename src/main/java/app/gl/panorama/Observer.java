/*
 * Empty marker type stored in ParallaxRenderer.slots and implemented by LayerSlot.
 */
package app.gl.panorama;

public interface Observer {
}
