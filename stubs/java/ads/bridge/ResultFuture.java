package ads.bridge;

/** Stand-in for the result future type of the Google Mobile Ads SDK. */
public interface ResultFuture<T> {
}
