package ads.bridge;

/** Stand-in for the app-install native ad mapper type of the Google Mobile Ads SDK. */
public interface AppInstallAdMapper {
}
