/*
 * Describes a media file by file name, url and mime string, with a closed-caption flag and an
 * optional click action. getMime maps the raw mime string to a VideoType on each call. isValid
 * asks only for a file name or a url, and equals and hashCode cover all five fields.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.player.VideoType;

import java.io.Serializable;

public class MediaInfo implements Serializable, Validatable {
    public String fileName;
    public String url;
    public String mime;
    public boolean showClosedCaption;
    public ClickActionInfo clickActionInfo;

    public MediaInfo() {}

    public MediaInfo(String fileName, String url, String mime, ClickActionInfo clickActionInfo) {
        this.fileName = fileName;
        this.url = url;
        this.mime = mime;
        this.clickActionInfo = clickActionInfo;
    }

    /**
     * Same as the four-argument constructor with a null click action; the no-argument form leaves
     * every field null or false.
     */
    public MediaInfo(String fileName, String url, String mime) {
        this.fileName = fileName;
        this.url = url;
        this.mime = mime;
        this.clickActionInfo = null;
    }

    public ClickActionInfo getClickActionInfo() {
        return clickActionInfo;
    }

    public String getFileName() {
        return fileName;
    }

    // Falls back to UNKNOWN when the mime is empty or matches no type
    public VideoType getMime() {
        if (this.mime == null || this.mime.isEmpty()) {
            return VideoType.UNKNOWN;
        }
        for (VideoType videoType : VideoType.values()) {
            // Exact, case-sensitive match against each VideoType's type string, where the first
            // match wins. A mime of "MP4" would not match a constant string "mp4".
            if (videoType.type.equals(this.mime)) {
                return videoType;
            }
        }
        return VideoType.UNKNOWN;
    }

    public String getUrl() {
        return url;
    }

    public boolean showClosedCaption() {
        return showClosedCaption;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setClickActionInfo(ClickActionInfo clickActionInfo) {
        this.clickActionInfo = clickActionInfo;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        final MediaInfo mediaInfo = (MediaInfo)o;

        if(showClosedCaption != mediaInfo.showClosedCaption) {
            return false;
        }
        if(fileName != null ? !fileName.equals(mediaInfo.fileName) : mediaInfo.fileName != null) {
            return false;
        }
        if(url != null ? !url.equals(mediaInfo.url) : mediaInfo.url != null) {
            return false;
        }
        if(mime != null ? !mime.equals(mediaInfo.mime) : mediaInfo.mime != null) {
            return false;
        }
        // The click action is compared last, through ClickActionInfo.equals, which ignores that
        // action's isSilent flag.
        return clickActionInfo != null ? clickActionInfo.equals(mediaInfo.clickActionInfo)
        : mediaInfo.clickActionInfo == null;
    }

    @Override
    public int hashCode() {
        int result = fileName != null ? fileName.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (mime != null ? mime.hashCode() : 0);
        // The flag adds 1 or 0, and the next step multiplies by 31, so two instances that differ
        // only in showClosedCaption get hash values exactly 31 apart.
        result = 31 * result + (showClosedCaption ? 1 : 0);
        result = 31 * result + (clickActionInfo != null ? clickActionInfo.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike. A null fileName with url "x" is valid, while
        // both empty is not; mime and the click action are not checked.
        return !TextUtils.isEmpty(this.fileName) || !TextUtils.isEmpty(this.url);
    }

    @Override
    public String toString() {
        // Leaves out showClosedCaption and the click action.
        return "MediaInfo[Filename: " + this.fileName + ", Url: " + this.url + ", Mime: " + this.mime + "]";
    }
}
