/*
 * Maps media type strings to enum constants and their drawable resources, with a lookup from the
 * string form.
 */
package app.input;

import com.draratro.psatour.R;

public enum MediaType {
  VIDEO_360("icon_360", R.drawable.icon_360),
  VIDEO("icon_video", R.drawable.btn_play),
  AR("icon_ar", R.drawable.icon_ar),
  AUDIO("icon_audio", R.drawable.icon_audio),
  ;

  public String type;
  public int resourceId;

  private MediaType(String type, int resourceId) {
    this.type = type;
    this.resourceId = resourceId;
  }

  /**
   * Linear search over all constants; for example fromType("icon_ar") returns AR, while null or an
   * unmatched string returns null.
   */
  public static MediaType fromType(String type) {
    if (type == null) {
      return null;
    }

    MediaType[] values = values();
    for (MediaType value : values) {
      if(value.type.equals(type)){
        return value;
      }
    }

    return null;
  }

  public int getResourceId() {
    return resourceId;
  }
}
