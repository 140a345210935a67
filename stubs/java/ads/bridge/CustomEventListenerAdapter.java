package ads.bridge;

/** Stand-in for the custom event listener adapter of the Google Mobile Ads SDK: holds the mediation listener binder. */
public class CustomEventListenerAdapter<T> {
    public final k5 listener;

    public CustomEventListenerAdapter(k5 listener) {
        this.listener = listener;
    }
}
