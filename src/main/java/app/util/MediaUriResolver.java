package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.permission.DataStore;

/**
 * Turns the media references of the content into URIs to show: the downloaded file when the
 * media's file is on the device, else its remote URL.
 */
public class MediaUriResolver {

    public final Context context;
    public final DataStore dataStore;

    public MediaUriResolver(Context context, DataStore dataStore) {
        this.context = context;
        this.dataStore = dataStore;
    }

    /** Never null: {@link Uri#EMPTY} when the media has neither a local file nor a URL. */
    public Uri getDisplayUri(MediaInfo media) {
        if (media == null) {
            return Uri.EMPTY;
        }
        if (!TextUtils.isEmpty(media.getFileName())) {
            File local = dataStore.findLocalFile(media.getFileName());
            if (local != null) {
                return Uri.fromFile(local);
            }
        }
        return TextUtils.isEmpty(media.getUrl()) ? Uri.EMPTY : Uri.parse(media.getUrl());
    }

    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    /** Decodes the media's image (blocking; call it off the main thread); null when there is none. */
    public Bitmap loadBitmap(Context context, MediaInfo media) throws IOException {
        Uri uri = getDisplayUri(media);
        if (Uri.EMPTY.equals(uri)) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        try (InputStream in = new URL(uri.toString()).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
