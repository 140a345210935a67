package ads.bridge;

/** Stand-in for the background task base of the Google Mobile Ads SDK: a subclass dispatches the settings. */
public abstract class BackgroundTask {
    public final Object owner;

    public BackgroundTask(Object owner) {
        this.owner = owner;
    }

    public abstract void dispatchSettings();
}
