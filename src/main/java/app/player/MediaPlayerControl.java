/*
 * Playback operations a controller drives: start, pause, seeking, and position, duration and
 * buffering queries.
 */
package app.player;

public interface MediaPlayerControl {
    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int i);

    boolean isPlaying();

    int getPosition();

    void prepare();

    int getBufferPercentage();
}
