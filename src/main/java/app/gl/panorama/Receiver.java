/*
 * Empty marker type stored in OrientationRenderer.holders and implemented by ListenerHolder.
 */
package app.gl.panorama;

public interface Receiver {
}
