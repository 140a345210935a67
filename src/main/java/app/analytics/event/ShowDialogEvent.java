/*
 * Reports a dialog being shown: the dialog name becomes the label, under the "show_dialog" action
 * in its own "dialog_action" category.
 */
package app.analytics.event;

public class ShowDialogEvent implements AnalyticsEvent {

    public String dialogName;

    public ShowDialogEvent(String dialogName) {
        this.dialogName = dialogName;
    }

    @Override
    public String getLabel() {
        return dialogName;
    }

    @Override
    public String getAction() {
        return "show_dialog";
    }

    @Override
    public String getCategory() {
        return "dialog_action";
    }
}
