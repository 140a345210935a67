/*
 * Reports an HTTP request: the URL becomes the label, under the fixed "http_request" action in the
 * "network_action" category.
 */
package app.analytics.event;

public class HttpRequestEvent implements AnalyticsEvent {

    public String url;

    public HttpRequestEvent(String url) {
        this.url = url;
    }

    @Override
    public String getLabel() {
        return url;
    }

    @Override
    public String getAction() {
        return "http_request";
    }

    @Override
    public String getCategory() {
        return "network_action";
    }


}
