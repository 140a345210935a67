package com.vuforia;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Vuforia engine's DataSet (Vuforia is not on this host): load() reads the
 * target names from the data set's XML file (the .dat beside it is not needed); each becomes a
 * Trackable a run can report found (ObjectTracker.reportMarkerFound).
 */
public class DataSet {

    private static final Pattern TARGET = Pattern.compile(
            "<(?:ImageTarget|CylinderTarget|MultiTarget|ObjectTarget|VuMark)\\b[^>]*\\bname=\"([^\"]*)\"");
    private static int nextId = 1;

    private final List<Trackable> trackables = new ArrayList<>();
    private String path;

    /** Loads an XML data set; only absolute paths can be read here. */
    public boolean load(String path, int storageType) {
        if (storageType != STORAGE_TYPE.STORAGE_ABSOLUTE || path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        String xml;
        try {
            xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return false;
        }
        List<Trackable> found = new ArrayList<>();
        Matcher matcher = TARGET.matcher(xml);
        while (matcher.find()) {
            synchronized (DataSet.class) {
                found.add(new Trackable(nextId++, matcher.group(1)));
            }
        }
        if (found.isEmpty()) {
            return false;
        }
        trackables.clear();
        trackables.addAll(found);
        this.path = path;
        return true;
    }

    public static boolean exists(String path, int storageType) {
        // Only absolute paths count here; Vuforia's exists also finds STORAGE_APP and
        // STORAGE_APPRESOURCE paths.
        return storageType == STORAGE_TYPE.STORAGE_ABSOLUTE && path != null && new File(path).isFile();
    }

    public int getNumTrackables() {
        return trackables.size();
    }

    public Trackable getTrackable(int index) {
        return trackables.get(index);
    }

    /** The trackable with this name, or null. */
    Trackable find(String name) {
        for (Trackable trackable : trackables) {
            if (trackable.getName().equals(name)) {
                return trackable;
            }
        }
        return null;
    }

    /** The file it was loaded from (null before load). */
    public String getPath() {
        return path;
    }
}
