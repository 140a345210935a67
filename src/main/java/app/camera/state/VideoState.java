/*
 * Empty interface with no methods, implemented by VideoStateHolder.
 */
package app.camera.state;

public interface VideoState {

}
