package ads.bridge;

/** Stand-in for the content native ad mapper type of the Google Mobile Ads SDK. */
public interface ContentAdMapper {
}
