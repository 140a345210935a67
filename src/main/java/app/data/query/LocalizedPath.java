package app.data.query;

import android.text.TextUtils;

import app.analytics.AppStateHelper;
import app.util.Decryptor;

import ads.bridge.Logger;

public class LocalizedPath implements PathListener {

    public String path;
    public String uid;

    public LocalizedPath() {
        this.uid = "";
    }

    @Override
    public void onPath(String path) {
        // A trailing slash is added so the data path can be appended to it directly.
        this.path = path + "/";
    }

    public String getLocalizedPath() {
        String finalPath = "";
        String data_path = Decryptor.decrypt("LIGqy28iVnhgxmPgslGvrvFTi7A6WSyqpMC5OQ8yVRwo3Ppu2g5rAx0WMeLqYLZ/qdIGi6l8bnFcPdQvi1Avhg==");

        // If the client is not using the multi language support, this uses the default data path,
        // switched to its preview variant while in preview mode
        if(!TextUtils.isEmpty(path)) {
            if(AppStateHelper.isPreviewMode()) {
                // The last character of the data path is dropped and "_preview/" put in its place.
                data_path = data_path.substring(0,(data_path.length()-1)) + "_" + "preview" + "/";
            }
            finalPath = data_path + path;
            Logger.debug("c.a.a.h.j.u", "Client does not support multi-language support, using default path: " + finalPath, new Object[0]);
            return finalPath;
        }
        Logger.debug("c.a.a.h.j.u", "Localized Firebase Path: " + (TextUtils.isEmpty(uid) ? "Uid is Empty!" : uid), new Object[0]);
        // The uid may be empty, which is logged but still returned.
        return uid;
    }
}
