/*
 * Reports a form validation error: the error text becomes the label, under the fixed
 * "form_validation" action in "ui_action".
 */
package app.analytics.event;

public class FormValidationEvent implements AnalyticsEvent {

    public String error;

    public FormValidationEvent(String error) {
        this.error = error;
    }

    @Override
    public String getLabel() {
        return error;
    }

    @Override
    public String getAction() {
        return "form_validation";
    }

    @Override
    public String getCategory() {
        return "ui_action";
    }
}
