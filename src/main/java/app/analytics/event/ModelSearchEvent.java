/*
 * Reports a model search: the query becomes the label, under the fixed "model_search" action in
 * the "search_action" category.
 */
package app.analytics.event;

public class ModelSearchEvent implements AnalyticsEvent {
    public String query;

    public ModelSearchEvent(String query) {
        this.query = query;
    }

    @Override
    public String getLabel() {
        return query;
    }

    @Override
    public String getAction() {
        return "model_search";
    }

    @Override
    public String getCategory() {
        return "search_action";
    }
}
