package app.sync.upload;

/**
 * The kinds of queued post data; the names are the {@code dataOrigin} values of the POST_DATA
 * table and the {@code table_to_sync} extra of a sync request.
 */
public enum FormType {
    USER_PROFILE,
    REGISTRATION_FORM,
    SURVEY_CARD,
    CONTACT_FORM,
    NOTIFICATION_READ;

    /** The form type named by a sync request; a missing or unknown name means the user profile. */
    public static FormType fromTableName(String tableName) {
        // An exact, case-sensitive match on the constant name. Renaming a constant stops matching
        // rows and requests queued under the old name.
        if (tableName != null) {
            for (FormType type : values()) {
                if (type.name().equals(tableName)) {
                    return type;
                }
            }
        }
        return USER_PROFILE;
    }
}
