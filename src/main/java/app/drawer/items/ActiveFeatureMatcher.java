/*
 * Tells whether a drawer entry's feature differs from the active one, comparing case-insensitively
 * with the mutable activeFeatureName field that callers set.
 */
package app.drawer.items;

import android.text.TextUtils;

import ads.bridge.Logger;

public class ActiveFeatureMatcher {

    public String activeFeatureName;

    /**
     * A null or empty name counts as inactive. When activeFeatureName is null, equalsIgnoreCase
     * returns false, so every non-empty name counts as inactive too.
     */
    public boolean isFeatureInactive(String featureName) {
        if (TextUtils.isEmpty(featureName)) {
            return true;
        }

        Logger.debug("c.a.a.l.y.c.a", "featureName " + featureName + " activityFeatureName " + activeFeatureName);
        return !featureName.equalsIgnoreCase(activeFeatureName);
    }
}
