/*
 * Holds a category and a list of permission names, and turns the names into PermissionType values
 * on request; equals and hashCode compare both fields and allow nulls.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.permission.dialog.PermissionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendedPermissionsInfo implements Serializable {

    public ArrayList<String> permissions;

    public String category;

    public String getCategories() {
        return category;
    }

    public List<PermissionType> getRecommendedPermissions() {
        // A null list is replaced by an empty one, so parseTypes is never handed null.
        return PermissionType.parseTypes(permissions != null ? permissions : new ArrayList<String>());
    }

    @Override
    public int hashCode() {
        int result = permissions != null ? permissions.hashCode() : 0;
        // Combines the two hashes with the usual 31 multiplier and counts null as 0, so both
        // fields null give 0; this matches equals, which treats two nulls as equal.
        result = 31 * result + (category != null ? category.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a subclass instance is never equal even when its fields
        // match.
        if (o == null || RecommendedPermissionsInfo.class != o.getClass()) {
            return false;
        }

        RecommendedPermissionsInfo that = (RecommendedPermissionsInfo) o;

        if (permissions != null ? !permissions.equals(that.permissions) : that.permissions != null) {
            return false;
        }
        return category != null ? category.equals(that.category) : that.category == null;

    }
}
