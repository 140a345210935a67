/*
 * Wraps a feature's recommended-permissions settings, with value equality based on that single
 * field.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import java.io.Serializable;

public class FeatureConfigInfo implements Serializable {
    public RecommendedPermissionsInfo recommendedPermissions;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || FeatureConfigInfo.class != o.getClass()) {
            return false;
        }

        FeatureConfigInfo that = (FeatureConfigInfo) o;

        // The comparison handles null: two configs that both lack permissions are equal, and one
        // with permissions never equals one without; hashCode matches this by using 0 for null.
        return recommendedPermissions != null ?
                recommendedPermissions.equals(that.recommendedPermissions) :
                that.recommendedPermissions == null;
    }

    public RecommendedPermissionsInfo getRecommendedPermissions() {
        return recommendedPermissions;
    }

    @Override
    public int hashCode() {
        return recommendedPermissions != null ? recommendedPermissions.hashCode() : 0;
    }
}
