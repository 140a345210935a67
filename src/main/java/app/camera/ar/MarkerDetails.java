/*
 * Pairs a marker name with the controller playing that marker's video and turns them into a
 * MarkerEvent reporting how far playback got. Progress prefers the live player's position and
 * duration, and falls back to the values the controller saved on pause whenever the player reports
 * a negative number.
 */
package app.camera.ar;

import app.analytics.event.AnalyticsEvent;
import app.analytics.event.MarkerEvent;
import app.camera.ar.playback.ArPlaybackController;
import app.camera.ar.playback.MediaPlayback;

public class MarkerDetails {

    public String markerName;
    public ArPlaybackController playbackItem;

    public MarkerDetails(String markerName, ArPlaybackController playbackItem) {
        this.markerName = markerName;
        this.playbackItem = playbackItem;
    }

    public AnalyticsEvent toAnalyticEvent(boolean completed) {
        MediaPlayback player = playbackItem.player;
        int framePos = player.getCurrentPosition();
        // A negative player position is replaced by the controller's saved position.
        float f = (float) (framePos < 0 ? playbackItem.position : framePos); // framePos if not < 0

        MediaPlayback player2 = playbackItem.player;
        float frameDuration = player2.getDuration();
        // The position is divided by 1000 times the duration, so position 4500 with duration 9
        // gives 4500 / 9000 = 0.5. A zero duration yields an infinite or NaN float, not an
        // exception.
        f /= (float) (1000 * (frameDuration < 0 ? playbackItem.duration : frameDuration));
        // A completed view always reports exactly 1.0, whatever fraction was computed.
        return new MarkerEvent(this.markerName, playbackItem.videoInfo.getFileName(), completed ? 1.0f : f);
    }

    @Override
    public String toString() {
        return "AnalyticMarkerDetails{playbackItem=" + playbackItem + ", markerName='" + markerName + '\'' + '}';
    }

    public String getMarkerName() {
        return markerName;
    }
}
