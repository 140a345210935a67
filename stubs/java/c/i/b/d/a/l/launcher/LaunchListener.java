package c.i.b.d.a.l.launcher;

/** Stand-in for the ad overlay listener of the Google Mobile Ads SDK told when an intent is launched (also named app.mobile.platform.services.ads.internal.IntentLaunchHandler). */
public interface LaunchListener {
    void onIntentLaunched();
}
