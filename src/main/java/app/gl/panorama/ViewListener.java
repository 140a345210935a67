/*
 * Callbacks that receive layer indexes on enter and exit, plus heading angles.
 */
package app.gl.panorama;

public interface ViewListener {
    void onFocus(int code);

    void onEnter(int code);

    void onExit(int code);

    void onAngle(float x);
}
