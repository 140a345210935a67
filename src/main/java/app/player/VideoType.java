package app.player;

import com.draratro.psatour.R;

public enum VideoType {

    /**
     * Each type pairs the CMS mime string with the drawable shown for it; every type except
     * VIDEO_VR uses the play button.
     */
    VIDEO_VR("video/360", R.drawable.icon_360), VIDEO_MP4("video/mp4", R.drawable.btn_play), IMAGE_ORIGINAL("image/png", R.drawable.btn_play), UNKNOWN("unknown", R.drawable.btn_play);

    public String type;
    public int resourceId;

    VideoType(String type, int resourceId) {
        this.type = type;
        this.resourceId = resourceId;
    }
}
