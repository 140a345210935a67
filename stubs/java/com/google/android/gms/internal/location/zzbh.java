package com.google.android.gms.internal.location;

import com.google.android.gms.location.Geofence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for Play services' internal ParcelableGeofence `zzbh` (Play services is not on this
 * host): the Geofence that Geofence.Builder builds, written to bytes in the geofence intents.
 */
public final class zzbh implements Geofence {

    private final String requestId;
    private final int transitionTypes;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final long expirationTime;
    private final int notificationResponsiveness;
    private final int loiteringDelay;

    /**
     * This stub checks no ranges. The Play services class throws IllegalArgumentException for a
     * radius that is not above zero or a latitude or longitude out of range.
     */
    public zzbh(String requestId, int transitionTypes, double latitude, double longitude, float radius,
                long expirationTime, int notificationResponsiveness, int loiteringDelay) {
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationTime = expirationTime;
        this.notificationResponsiveness = notificationResponsiveness;
        this.loiteringDelay = loiteringDelay;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public int getTransitionTypes() {
        return transitionTypes;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public int getLoiteringDelay() {
        return loiteringDelay;
    }

    /** Writes this geofence to the bytes carried by the geofence intent. */
    public byte[] toBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(requestId);
            out.writeInt(transitionTypes);
            out.writeDouble(latitude);
            out.writeDouble(longitude);
            out.writeFloat(radius);
            out.writeLong(expirationTime);
            out.writeInt(notificationResponsiveness);
            out.writeInt(loiteringDelay);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a geofence written by toBytes(). */
    public static zzbh zza(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            return new zzbh(in.readUTF(), in.readInt(), in.readDouble(), in.readDouble(), in.readFloat(),
                    in.readLong(), in.readInt(), in.readInt());
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a serialized geofence", e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof zzbh && ((zzbh) o).requestId.equals(requestId);
    }

    @Override
    public int hashCode() {
        return requestId.hashCode();
    }

    @Override
    public String toString() {
        return "Geofence[CIRCLE id:" + requestId + " transitions:" + transitionTypes + " " + latitude + ", "
                + longitude + " " + radius + "m, @" + expirationTime + "]";
    }
}
