package app.core.lifecycle;

/** An application that wants to hear when the loading screen starts. */
public interface LoadingStartListener {
    /**
     * Called when the loading screen starts.
     */
    void onLoadingStarted();
}
