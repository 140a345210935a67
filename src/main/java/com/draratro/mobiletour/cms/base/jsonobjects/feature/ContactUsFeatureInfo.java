/*
 * Holds a contact-us feature's forms keyed by id, an optional entry screen and a header bar. Each
 * form lookup writes the map key onto the returned ContactUsFormInfo through setFormId, so callers
 * can tell which key a form came from. getDefaultForm prefers the form stored under
 * DEFAULT_FORM_KEY and otherwise falls back to the first map entry. The LinkedHashMap keeps
 * insertion order, so that fallback is the first form inserted.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.crash.CrashReporter;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContactUsFeatureInfo implements Validatable {
    public static final String DEFAULT_FORM_KEY = "defaultForm";
    public String featureRefKey;
    public LinkedHashMap<String, ContactUsFormInfo> forms;
    public ContactUsEntryViewInfo entryPoint;
    public HeaderBarInfo headerBar;

    public ContactUsFormInfo getDefaultForm() {
        ContactUsFormInfo contactUsFormInfo = forms.get(DEFAULT_FORM_KEY);
        // A missing or invalid default form is reported with the feature ref key attached. The
        // fallback then takes the first entry, so forms must be non-empty (see isValid); on an
        // empty map, next() throws NoSuchElementException.
        if (contactUsFormInfo == null || !contactUsFormInfo.isValid()) {
            // Report the missing default form and fall back to the first form.
            CrashReporter.setKey("refFeatureKey", featureRefKey);
            CrashReporter.logException(new Exception("ContactUs Feature did not have a defaultForm value"));
            Map.Entry<String, ContactUsFormInfo> entry = forms.entrySet().iterator().next();
            ContactUsFormInfo info = entry.getValue();
            info.setFormId(entry.getKey());
            return info;
        } else {
            contactUsFormInfo.setFormId(DEFAULT_FORM_KEY);
            return contactUsFormInfo;
        }
    }

    public ContactUsEntryViewOptionInfo getEntryOptionForFormId(String formId) {
        if (entryPoint != null) {
            return entryPoint.getOptionForFormId(formId);
        }
        return null;
    }

    public ContactUsEntryViewInfo getEntryViewInfo() {
        return entryPoint;
    }

    public String getFeatureRefKey() {
        return featureRefKey;
    }

    /**
     * An unknown id returns null without any report and without changing any form.
     */
    public ContactUsFormInfo getFormForId(String formId) {
        ContactUsFormInfo formInfo = forms.get(formId);
        if (formInfo != null) {
            formInfo.setFormId(formId);
        }

        return formInfo;
    }

    public HeaderBarInfo getHeaderBarInfo() {
        return headerBar;
    }

    @Override
    public boolean isValid() {
        return forms != null && !forms.isEmpty();
    }

    public void setFeatureRefKey(String refKey) {
        featureRefKey = refKey;
    }
}
