/*
 * Prunes the locally stored notification inbox against data fetched from the CMS.
 * cleanNotifications asks the repository for the data as one HashMap. When the data arrives, it
 * walks the map with collectUniqueIds to gather every uniqueId at any depth. Stored ids missing
 * from that set are removed unless the item is a push notification. On a fetch error only a log
 * line is written and nothing is removed.
 */
package app.data.query;

import app.analytics.AppStateHelper;
import com.draratro.mobiletour.cms.base.CmsCommunicator;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.Restartable;

import ads.bridge.Logger;

import com.draratro.mobiletour.feature.notification.type.NotificationType;
import com.draratro.mobiletour.feature.notificationinbox.InboxItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NotificationCleaner {

    public static String getTag() {
        return "t";
    }

    /**
     * Removes stored notifications whose unique id is no longer in the fetched data,
     * except push notifications.
     */
    public void cleanNotifications(Restartable repository) {
        DataCallback callback = new DataCallback() {
            @Override
            public void onDataReady(Object data) {
                HashMap mResponse = (HashMap) data;
                Set<String> uniqueIds = collectUniqueIds(mResponse);

                for (String id : AppStateHelper.getNotificationIds()) {
                    InboxItem inboxItem = AppStateHelper.getInboxItem(id);
                    if(!uniqueIds.contains(id) &&  (inboxItem.getNotificationType() != NotificationType.PUSH)) {
                        Logger.debug(getTag(), "Removing Notification! UniqueId: "+ id, new Object[0]);
                        AppStateHelper.removeNotification(id);
                    }
                }
            }

            @Override
            public void onError() {
                Logger.error(getTag(), "Failed to fetch inbox items");
            }
        };
        ((CmsCommunicator) repository).loadData("", HashMap.class, callback);
    }



    /**
     * Recurses through nested maps and lists, turning a list into a map keyed by index so it takes
     * the same path. A value is kept only when it is neither a map nor a list and its key is
     * "uniqueId". For example {"a":[{"uniqueId":"n1"}]} becomes {0:{uniqueId:n1}} and then {"n1"}.
     * Duplicate ids collapse in the set.
     */
    private Set<String> collectUniqueIds(Map map) {
        Set<String> ids = new HashSet<>();
        for(Object key : map.keySet()) {
            Object value = map.get(key);
            if(value instanceof Map) {
                ids.addAll(collectUniqueIds((Map) value));
            } else if(value instanceof List) {
                Map converted = new HashMap(((List) value).size());
                List inner = (List) value;
                for(int i = 0; i < inner.size(); i++) {
                    converted.put(i, ((List) value).get(i));
                }
                ids.addAll(collectUniqueIds(converted));
            } else {
                if (key.equals("uniqueId")) {
                    ids.add(value.toString());
                }
            }
        }
        return ids;
    }
}
