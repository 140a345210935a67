package app.cardlist.media;

// Stores the loaded image's measured height while no real height has been kept yet
public class MeasureHeightRunnable implements Runnable {
    public final ImageMediaView.ImageRequestListener owner;

    public MeasureHeightRunnable(ImageMediaView.ImageRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Height is stored only while minHeight is still the default or 0, so the first measured
        // image height is kept for later rebinds.
        if(owner.imageMediaView.minHeight == ImageMediaView.DEFAULT_MIN_HEIGHT || owner.imageMediaView.minHeight == 0) {
            owner.imageMediaView.minHeight = owner.imageMediaView.imageView.getMeasuredHeight();
        }
    }
}
