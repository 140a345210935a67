package android.support.v4.app;

/**
 * Stand-in for the old Android support library's FragmentActivity (com.android.support, not served
 * on Maven Central). Glide 3.7 names it in its RequestManager overloads and instanceof checks; the
 * app's activities are AndroidX ones, so nothing is ever of this type. It is an Activity, as the real one, so that Glide's bytecode verifies.
 */
public class FragmentActivity extends android.app.Activity {
}
