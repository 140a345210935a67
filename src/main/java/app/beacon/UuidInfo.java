/*
 * Converts between the comma-joined "uuid,major,minor" form used in beacon config and a holder of
 * the three parts, and builds that holder from an AltBeacon Region or Beacon. Each factory returns
 * null when a part is missing and first reports the bad input to crash reporting; toUuidString
 * gives back the joined form.
 */
package app.beacon;

import ads.bridge.Logger;

import app.crash.CrashReporter;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Region;

/**
 * Holds UUID, major, and minor values for beacons.
 */
public class UuidInfo {
    public String uuid;
    public int major;
    public int minor;

    public UuidInfo(final String uuid, final int major, final int minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    /**
     * For example, "abc,10,20" gives uuid "abc" with major 10 and minor 20; two or four fields
     * return null, a null argument throws, and a non-numeric major or minor throws
     * NumberFormatException.
     */
    public static UuidInfo parse(final String uuidCombined) {
        String[] uuidSplit = uuidCombined.split(",");
        if (uuidSplit.length == 3) {
            return new UuidInfo(uuidSplit[0], Integer.parseInt(uuidSplit[1]), Integer.parseInt(uuidSplit[2]));
        } else {
            Logger.error("c.a.a.l.b.g", "invalid uuidCombined: " + uuidCombined, new Object[0]);
            // The bad string is attached as a key before the exception is logged, so it shows up
            // with that report.
            CrashReporter.setString("uuidCombined", uuidCombined);
            CrashReporter.logException(new Exception("Invalid uuidCombined"));
        }
        return null;
    }

    /**
     * This is the reverse of parse for well-formed input; numbers are written in decimal, so
     * "x,010,2" comes back as "x,10,2".
     */
    public String toUuidString() {
        return uuid + "," + major + "," + minor;
    }

    /**
     * @return {@link UuidInfo} if the beacon region entered was valid, null otherwise
     */
    public static UuidInfo fromRegion(Region region) {
        UuidInfo uuidInfo = null;
        // All three identifiers are needed; id2 and id3 are read as the integer major and minor.
        if (region.getId1() != null && region.getId2() != null && region.getId3() != null) {
            Logger.debug("g", "UuidInfo found via Region: %s,%s,%s", region.getId1().toString(), region.getId2().toString(), region.getId3().toString());
            uuidInfo = new UuidInfo(region.getId1().toString(), region.getId2().toInt(), region.getId3().toInt());
        } else {
            // A region named "backgroundRegion" with missing ids returns null without any error
            // log or report.
            if (!"backgroundRegion".equals(region.getUniqueId())) {
                Logger.error("c.a.a.l.b.g", "invalid region entered", new Object[0]);
                // Each identifier that is present is attached on its own, so the report shows
                // exactly which parts were missing.
                if (region.getUniqueId() != null) {
                    CrashReporter.setString("uniqueId", region.getUniqueId());
                }

                if (region.getId1() != null) {
                    CrashReporter.setString("uuid", region.getId1().toString());
                }
                if (region.getId2() != null) {
                    CrashReporter.setInt("major", region.getId2().toInt());
                }
                if (region.getId3() != null) {
                    CrashReporter.setInt("minor", region.getId3().toInt());
                }
                CrashReporter.logException(new Exception("invalid region entered"));
            }
        }

        return uuidInfo;
    }

    /**
     * @return {@link UuidInfo} if the beacon entered was valid, null otherwise
     */
    public static UuidInfo fromBeacon(Beacon beacon) {

        UuidInfo uuidInfo = null;
        // This applies the same rule as fromRegion, but there is no exemption: every incomplete
        // beacon is reported.
        if (beacon.getId1() != null && beacon.getId2() != null && beacon.getId3() != null) {
            Logger.debug("g", "UuidInfo found via Beacon: %s,%s,%s", beacon.getId1().toString(), beacon.getId2().toString(), beacon.getId3().toString());
            uuidInfo = new UuidInfo(beacon.getId1().toString(), beacon.getId2().toInt(), beacon.getId3().toInt());
        } else {
            Logger.error("c.a.a.l.b.g", "invalid beacon entered", new Object[0]);

            if (beacon.getId1() != null) {
                CrashReporter.setString("uuid", beacon.getId1().toString());
            }
            if (beacon.getId2() != null) {
                CrashReporter.setInt("major", beacon.getId2().toInt());
            }
            if (beacon.getId3() != null) {
                CrashReporter.setInt("minor", beacon.getId3().toInt());
            }
            CrashReporter.logException(new Exception("invalid beacon entered"));

        }

        return uuidInfo;
    }
}
