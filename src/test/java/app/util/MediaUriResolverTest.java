/*
 * Checks how MediaUriResolver picks a display Uri. It returns the remote URL until a file with the
 * media's name exists in the app's files directory, and then a file Uri for that file. It returns
 * Uri.EMPTY for null media, or for media with an empty URL and no file.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.permission.DataStore;

@RunWith(RobolectricTestRunner.class)
public class MediaUriResolverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MediaUriResolver resolver =
            new MediaUriResolver(context, new DataStore(context, new JsonParser(context.getResources(), new Gson())));

    @Test
    public void downloadedFileWinsOverTheUrl() throws IOException {
        MediaInfo media = new MediaInfo("intro.mp4", "https://example.org/intro.mp4", "video/mp4");
        assertEquals(Uri.parse("https://example.org/intro.mp4"), resolver.getDisplayUri(media));

        // One byte is enough to create files/intro.mp4; its content does not matter here.
        try (FileOutputStream out = context.openFileOutput("intro.mp4", Context.MODE_PRIVATE)) {
            out.write(1);
        }
        // The same MediaInfo now resolves to the local file instead of the URL.
        assertEquals(Uri.fromFile(new File(context.getFilesDir(), "intro.mp4")), resolver.getDisplayUri(media));
    }

    @Test
    public void missingMediaGivesTheEmptyUri() {
        assertEquals(Uri.EMPTY, resolver.getDisplayUri(null));
        assertEquals(Uri.EMPTY, resolver.getDisplayUri(new MediaInfo("gone.png", "", "image/png")));
    }
}
