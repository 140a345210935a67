/*
 * Plain holder pairing an int error code with a message; toString prints both fields for logs,
 * with the message in single quotes.
 */
package app.geofence.monitor;

public class GeofenceMessage {
    public String errorMessage;
    public int errorCode;

    public GeofenceMessage(final int errorCode, final String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "GeofenceMessage{" +
                "errorMessage='" + errorMessage + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
