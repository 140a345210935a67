package ads.bridge;

/** Stand-in for the custom event listener adapter of the Google Mobile Ads SDK: holds the mediation listener binder. */
public class CustomEventListenerAdapter<T> {
    public final MediationAdapterListener listener;

    public CustomEventListenerAdapter(MediationAdapterListener listener) {
        this.listener = listener;
    }
}
