package android.support.v4.app;

/**
 * Stand-in for the old Android support library's FragmentTransaction (com.android.support, not served on Maven
 * Central). Glide 3.7's RequestManagerRetriever names it in the code path for support-library
 * activities, which this app (AndroidX only) never takes; the class only has to exist.
 */
public abstract class FragmentTransaction {
}
