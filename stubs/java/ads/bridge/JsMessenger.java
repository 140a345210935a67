package ads.bridge;

import java.util.Map;
import org.json.JSONObject;

/** Stand-in for the JavaScript message channel of the Google Mobile Ads SDK's ad web view. */
public interface JsMessenger {
    interface Handler {
        void handle(Map<String, String> params);
    }

    void registerHandler(String path, Handler handler);

    void unregisterHandler(String path, Handler handler);

    void sendMessage(String name, JSONObject data);
}
