package app.player;

import com.draratro.psatour.R;

public enum VideoType {

    /**
     * Each type pairs a string key with the drawable shown for it; every type except VIDEO_360
     * uses the play button.
     */
    VIDEO_360("360", R.drawable.icon_360), VIDEO("video", R.drawable.btn_play), IMAGE("image", R.drawable.btn_play), UNKNOWN("unknown", R.drawable.btn_play);

    public String type;
    public int resourceId;

    VideoType(String type, int resourceId) {
        this.type = type;
        this.resourceId = resourceId;
    }
}
