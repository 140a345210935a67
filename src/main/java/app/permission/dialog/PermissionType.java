package app.permission.dialog;

import java.util.ArrayList;
import java.util.List;

public enum PermissionType {
    LOCATION_ENABLED("location"),
    LOCATION_PERMISSION("location_permission"),
    LOCATION_HIGH_ACCURACY("location_high_accuracy"),
    BLUETOOTH("bluetooth"),
    /**
     * Placeholder for strings that match no known type; parseTypes never returns it.
     */
    UNKNOWN("unknown");

    public String type;
    PermissionType(String type) {
        this.type = type;
    }

    /**
     * Converts a list of strings into a list of recognized permission types
     * @param values the list of strings where each string is of a valid permission type
     * @return A list of valid permission types
     */
    public static List<PermissionType> parseTypes(List<String> values) {
        // Matching ignores case; unknown and duplicate strings are kept in order for duplicates,
        // dropped for unknowns.
        List<PermissionType> types = new ArrayList<>();
        for (String v: values) {
            PermissionType type = PermissionType.UNKNOWN;
            for (PermissionType t: PermissionType.values()) {
                // UNKNOWN itself matches "unknown", but is filtered out below anyway.
                if (t.type.equalsIgnoreCase(v)) {
                    type = t;
                    break;
                }
            }
            if (type != PermissionType.UNKNOWN) {
                types.add(type);
            }
        }
        return types;
    }
}
