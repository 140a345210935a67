package ads.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the marker annotation that the Google Mobile Ads SDK puts on its internal classes (carried as ads.bridge.AdsInternal). */
@Retention(RetentionPolicy.CLASS)
public @interface AdsInternal {
}
