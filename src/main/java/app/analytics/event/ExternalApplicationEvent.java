/*
 * Reports an external application, labelled with the package and class joined by a dot: ("pkg",
 * "Main") gives "pkg.Main", and a null part prints as "null".
 */
package app.analytics.event;

public class ExternalApplicationEvent implements AnalyticsEvent {

    public String packageName;
    public String className;

    public ExternalApplicationEvent(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    @Override
    public String getLabel() {
        return packageName + "." + className;
    }

    @Override
    public String getAction() {
        return "External_Application";
    }

    @Override
    public String getCategory() {
        return "external_action";
    }
}
