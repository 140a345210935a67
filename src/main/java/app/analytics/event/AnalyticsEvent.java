/*
 * Common contract for analytics events: each supplies a category, an action and a label string.
 */
package app.analytics.event;

public interface AnalyticsEvent {

    String getAction();

    String getLabel();

    String getCategory();

}
