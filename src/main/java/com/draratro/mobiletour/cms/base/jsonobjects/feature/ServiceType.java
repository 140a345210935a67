/*
 * Maps a service type string to a constant and returns UNKNOWN for anything that does not match.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

public enum ServiceType {
    BEACON("beacon"), UNKNOWN("unknown");
    public String type;

    ServiceType(String type) {
        this.type = type;
    }

    /**
     * Uses an exact, case-sensitive match, so null, Beacon or an empty string all give UNKNOWN.
     */
    public static ServiceType getServiceType(String type) {
        for (ServiceType serviceType : values()) {
            if (serviceType.isSame(type)) {
                return serviceType;
            }
        }
        return UNKNOWN;
    }

    public boolean isSame(String serviceType) {
        return this.type.equals(serviceType);
    }
}
