/*
 * Reports playback progress for a video: the id is the action and the progress is the label,
 * formatted to two decimals with Locale.US, so 0.5f gives "0.50".
 */
package app.analytics.event;

import java.util.Locale;

public class VideoWatchEvent implements AnalyticsEvent {

    public String videoId;
    public float progress;

    public VideoWatchEvent(String videoId, float progress) {
        this.videoId = videoId;
        this.progress = progress;
    }

    @Override
    public String getAction() {
        return videoId;
    }

    @Override
    public String getLabel() {
        return String.format(Locale.US, "%.2f", progress);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both use the video id alone, so two events for one video with
        // different progress are equal, and a hash set keeps only one of them.
        if (o instanceof VideoWatchEvent) {
            VideoWatchEvent other = (VideoWatchEvent) o;
            return other.videoId.equals(videoId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return videoId.hashCode();
    }

    @Override
    public String getCategory() {
        return "video_watch_action";
    }
}
