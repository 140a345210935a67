/*
 * Holds one circular geofence: a center latitude and longitude, a radius, a name that serves as
 * its ID, and an expiration duration. It implements Parcelable so it can travel in Intents and
 * Bundles. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.draratro.mobiletour.feature.geofence.lib;

import android.os.Parcel;
import android.os.Parcelable;

public class GeofenceData implements Parcelable
{
    /**
     * Sentinel expiration value for a geofence with no time limit.
     */
    public static final Long NEVER_EXPIRE = -1L;

    // fields
    public Double latitude;
    public Double longitude;
    public Float radius;
    public String name;
    public Long expirationDuration;

    // constructors
    public GeofenceData(String name, Double latitude, Double longitude,
                        Float radius, Long expirationDuration)
    {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationDuration = expirationDuration;
    }

    public  Long getExpirationDuration()
    {
        return expirationDuration;
    }

    /**
     * The name doubles as the geofence's ID; there is no separate ID field.
     */
    public String getId()
    {
        return name;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public Double getLongitude()
    {
        return longitude;
    }

    public Float getRadius()
    {
        return radius;
    }

    public static final Parcelable.Creator<GeofenceData> CREATOR = new Parcelable.Creator<GeofenceData>()
    {
        @Override
        public GeofenceData createFromParcel(Parcel in)
        {
            return new GeofenceData(in);
        }

        @Override
        public GeofenceData[] newArray(int size)
        {
            return new GeofenceData[size];
        }
    };

    @Override public int describeContents()
    {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: latitude, longitude, radius, name,
     * expiration. writeValue keeps null for the boxed fields, and readValue returns it as null.
     */
    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeValue(this.radius);
        dest.writeString(this.name);
        dest.writeValue(this.expirationDuration);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Reordering either side
     * would shift values into the wrong fields or make the casts throw.
     */
    public GeofenceData(Parcel in)
    {
        this.latitude = (Double)in.readValue(Double.class.getClassLoader());
        this.longitude = (Double)in.readValue(Double.class.getClassLoader());
        this.radius = (Float) in.readValue(Float.class.getClassLoader());
        this.name = in.readString();
        this.expirationDuration = (Long) in.readValue(Long.class.getClassLoader());
    }
}
