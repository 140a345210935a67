package app.permission;

import android.content.Context;

import java.io.File;

import app.util.FileUtils;
import app.util.JsonParser;

/**
 * The content stored on the device: the files downloaded into app storage (by their content file
 * name) and the bundled JSON the parser reads.
 */
public class DataStore {

    public final Context context;
    public final JsonParser jsonParser;

    public DataStore(Context context, JsonParser jsonParser) {
        this.context = context;
        this.jsonParser = jsonParser;
    }

    /** The downloaded copy of a content file, or null when it is not on the device. */
    public File findLocalFile(String fileName) {
        // Returns null, not a File that doesn't exist, when the file is absent, so callers must
        // check before reading.
        return FileUtils.existsInAppStorage(context, fileName)
                ? FileUtils.appStorageFile(context, fileName)
                : null;
    }
}
