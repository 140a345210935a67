/*
 * Empty interface with no methods, implemented by ScanStateHolder.
 */
package app.camera.state;

public interface ScanState {
}
