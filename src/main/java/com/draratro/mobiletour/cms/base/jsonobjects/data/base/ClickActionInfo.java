/*
 * Describes one click action: its type, icon, button texts, target screen with parameters, and the
 * url, package, activity, event and service it may refer to. String fields are kept raw, and the
 * typed getters turn them into enum values on each call. Screen parameters live in a
 * ScreenParameters object created with the instance and are read back with empty-string fallbacks.
 * equals, hashCode and toString cover every field except isSilent.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.data.base;

import app.screen.ClickActionType;
import app.screen.ScreenType;
import app.input.MediaType;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ServiceType;
import com.draratro.mobiletour.cms.parser.ScreenParameters;

import java.io.Serializable;

public class ClickActionInfo implements Serializable {
    public String type;
    public String iconType;
    public String buttonText;
    public String buttonAccessibilityText;
    public String screenType;
    /**
     * Created with the instance so setScreenParams can write to it at once. Being public, it can
     * still be set to null, and the read methods then return an empty string.
     */
    public ScreenParameters parameters = new ScreenParameters();
    public String url;
    public String packageName;
    public String activityName;
    public String event;
    public String service;
    /**
     * Not part of equals, hashCode or toString, so two actions that differ only here compare
     * equal.
     */
    public boolean isSilent;

    public ClickActionInfo() {
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonAccessibilityText() {
        return buttonAccessibilityText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonAccessibilityText(String buttonAccessibilityText) {
        this.buttonAccessibilityText = buttonAccessibilityText;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Falls back to UNKNOWN when no action type matches
    public ClickActionType getType() {
        // Linear scan with case-sensitive String.equals, where the first constant whose type
        // string matches the stored one wins. A stored "Open" would not match a constant string
        // "open".
        for (ClickActionType actionType : ClickActionType.values()) {
            if (actionType.type.equals(type)) {
                return actionType;
            }
        }
        return ClickActionType.UNKNOWN;
    }

    public MediaType getIconType() {
        return MediaType.fromType(iconType);
    }

    // Falls back to UNKNOWN when no screen type matches
    public ScreenType getScreenType() {
        // Same scan as getType, over ScreenType constants; the raw string is matched again on
        // every call rather than cached.
        for (ScreenType screen : ScreenType.values()) {
            if (screen.type.equals(screenType)) {
                return screen;
            }
        }
        return ScreenType.UNKNOWN;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    // Parameters of the screen
    public String getFlattenedParams() {
        // A null parameters object yields an empty string instead of a delegated call.
        if(parameters == null) {
            return "";
        }

        return parameters.getFlattenedParams();
    }

    public void setScreenParams(String key, String value) {
        // Relies on parameters being non-null, since it is not re-created here; a field set to
        // null must be restored before this is called.
        parameters.put(key, value);
    }

    public String getParameter(String key) {
        if(parameters == null) {
            return "";
        }

        // A null parameters object, an absent key and a value of null all come back as "", so
        // callers cannot tell them apart from a stored empty value.
        String value = parameters.get(key);
        return value == null ? "" : value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getEvent() {
        return event;
    }

    public ServiceType getServiceType() {
        return ServiceType.getServiceType(service);
    }

    public boolean isSilent() {
        return isSilent;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        final ClickActionInfo that = (ClickActionInfo)o;

        // Each field is compared null-safely: two nulls are equal, a null and a non-null differ,
        // and otherwise String.equals decides.
        if(type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        if(iconType != null ? !iconType.equals(that.iconType) : that.iconType != null) {
            return false;
        }
        if(buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
            return false;
        }
        if(buttonAccessibilityText != null ? !buttonAccessibilityText.equals(that.buttonAccessibilityText)
        : that.buttonAccessibilityText != null) {
            return false;
        }
        if(screenType != null ? !screenType.equals(that.screenType) : that.screenType != null) {
            return false;
        }
        // Delegates to ScreenParameters.equals, so parameter equality follows that class's rules.
        if(parameters != null ? !parameters.equals(that.parameters) : that.parameters != null) {
            return false;
        }
        if(url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        if(packageName != null ? !packageName.equals(that.packageName) : that.packageName != null) {
            return false;
        }
        if(activityName != null ? !activityName.equals(that.activityName) : that.activityName != null) {
            return false;
        }
        if(event != null ? !event.equals(that.event) : that.event != null) {
            return false;
        }
        return service != null ? service.equals(that.service) : that.service == null;
    }

    @Override
    public int hashCode() {
        // Combines the same eleven fields as equals with the usual 31 multiplier, with null
        // contributing 0, so objects that are equal under equals hash alike.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (iconType != null ? iconType.hashCode() : 0);
        result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
        result = 31 * result + (buttonAccessibilityText != null ? buttonAccessibilityText.hashCode() : 0);
        result = 31 * result + (screenType != null ? screenType.hashCode() : 0);
        result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (activityName != null ? activityName.hashCode() : 0);
        result = 31 * result + (event != null ? event.hashCode() : 0);
        result = 31 * result + (service != null ? service.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Quotes each string value and prints null fields as the text null; parameters appear
        // through their own toString.
        return "ClickActionInfo{" +
                "type='" + type + '\'' +
                ", iconType='" + iconType + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", buttonAccessibilityText='" + buttonAccessibilityText + '\'' +
                ", screenType='" + screenType + '\'' +
                ", parameters=" + parameters +
                ", url='" + url + '\'' +
                ", packageName='" + packageName + '\'' +
                ", activityName='" + activityName + '\'' +
                ", event='" + event + '\'' +
                ", service='" + service + '\'' +
                '}';
    }
}
