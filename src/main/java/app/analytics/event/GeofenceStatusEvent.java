/*
 * Wraps an exception under fixed geofence action and category strings; the label is the
 * exception's message, which is null when the exception has none.
 */
package app.analytics.event;

import java.util.Objects;

public class GeofenceStatusEvent implements AnalyticsEvent {

    public Exception exception;

    public GeofenceStatusEvent(Exception exception) {
        this.exception = exception;
    }

    @Override
    public String getLabel() {
        return exception.getMessage();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes must match exactly, a subclass instance is never equal to a
        // GeofenceStatusEvent; and because Throwable keeps identity equals, two events are equal
        // only when they wrap the same exception object or both wrap null.
        if (o == null || GeofenceStatusEvent.class != o.getClass()) return false;
        GeofenceStatusEvent that = (GeofenceStatusEvent) o;
        return Objects.equals(exception, that.exception);
    }

    @Override
    public int hashCode() {
        return Objects.hash(exception);
    }

    @Override
    public String getAction() {
        return "geofence_add_action";
    }

    @Override
    public String getCategory() {
        return "geofence_status_action";
    }
}
