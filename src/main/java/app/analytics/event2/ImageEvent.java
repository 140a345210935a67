/*
 * Bus event bundling a label, a Bitmap and a caption, exposed through public fields and matching
 * getters; matchesType accepts only ImageEvent.
 */
package app.analytics.event2;

import android.graphics.Bitmap;

public class ImageEvent implements Event {

    public String label;
    public Bitmap image;
    public String caption;

    /**
     * Keeps the references exactly as passed, with no null checks.
     */
    public ImageEvent(String label, Bitmap image, String caption)
    {
        this.label = label;
        this.image = image;
        this.caption = caption;
    }


    @Override
    public boolean matchesType(Class c) {
        return c == ImageEvent.class;
    }

    public String getLabel() {
        return label;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getCaption() {
        return caption;
    }
}
