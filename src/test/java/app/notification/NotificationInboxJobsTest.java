/*
 * Robolectric tests that feed push intents to the messaging service and follow the result through
 * the notification manager's shadow, the inbox store in AppStateHelper, the inbox activity and the
 * activities a tap starts. Each test begins with the content cached by setUp, then pushes, then
 * polls with waitFor, since the inbox item is saved off the main thread after the notification is
 * posted. The tint and swipe tests lay the RecyclerView out by hand so view holders exist, and the
 * swipe test reaches the ItemTouchHelper callback by reflection. Further tests cover notification
 * styles, silent pushes, a new token that triggers a profile sync reaching the backend, and inbox
 * cleanup.
 */
package app.notification;

import static app.notification.NotifyTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppStateHelper;
import app.data.query.NotificationCleaner;
import backend.BackendServer;

import com.draratro.mobiletour.cms.firebase.CmsFirebaseMessagingService;
import com.draratro.mobiletour.feature.contact.FormsTestSupport;
import com.draratro.mobiletour.feature.notification.ClickActionRoutingActivity;
import com.draratro.mobiletour.feature.notification.NotificationClickActionActivity;
import com.draratro.mobiletour.feature.notification.type.NotificationType;
import com.draratro.mobiletour.feature.notificationinbox.InboxItem;
import com.draratro.mobiletour.feature.notificationinbox.InboxItemRecyclableModel;
import com.draratro.mobiletour.feature.notificationinbox.NotificationInboxActivity;
import com.draratro.mobiletour.feature.notificationinbox.NotificationPendingIntentWrapperActivity;
import com.draratro.mobiletour.feature.notificationinbox.PendingIntentModel;
import com.draratro.psatour.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * A push message becomes a notification on the all_notifications channel and an unread
 * inbox item; the inbox lists it; a tap goes through the wrapper, which marks it read; a swipe
 * deletes a row.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxJobsTest {

    /**
     * Content authority under which the sync requests for the app's account are counted in the
     * silent-push test.
     */
    private static final String AUTHORITY = "com.draratro.psatour.syncadapter.provider";

    @Before
    public void setUp() {
        // Runs before each test, so every push and inbox screen works against the loaded content,
        // including the empty-state title the swipe test expects.
        loadContent();
    }

    private void push(String uniqueId, String title) {
        // Sends no notificationStyle extra value, leaving the style choice to the service.
        push(uniqueId, title, null);
    }

    private void push(String uniqueId, String title, String style) {
        // The extras of this intent serve as the push message's fields when the service receives
        // it.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        message.putExtra("notificationStyle", style);
        message.putExtra("from", "test-sender");
        message.putExtra("uniqueId", uniqueId);
        message.putExtra("title", title);
        message.putExtra("body", "Body of " + title);
        // A single internal_change action to the about screen; the first test follows the tap
        // until this JSON reaches the routing activity.
        message.putExtra("clickActions",
                "[{\"type\":\"internal_change\",\"screenType\":\"about\",\"buttonText\":\"About\"}]");
        // create() followed by startCommand with flags 0 and start id 1 runs the service once on
        // this message.
        Robolectric.buildService(CmsFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void pushIsShownUnreadInInboxAndTapMarksItRead() {
        push("push-1", "Hello");
        // The poster saves the inbox item on the worker thread right after the notification.
        assertTrue(waitFor(() -> shownNotifications() == 1 && AppStateHelper.getInboxItem("push-1") != null, 100));

        // Read only after waitFor has seen exactly one shown notification, so index 0 is this
        // push.
        Notification notification = shadowOf(notificationManager()).getAllNotifications().get(0);
        assertEquals("all_notifications", notification.getChannelId());
        InboxItem item = AppStateHelper.getInboxItem("push-1");
        assertNotNull(item);
        assertFalse(item.isRead());
        assertEquals(NotificationType.PUSH, item.getNotificationType());

        // setup() takes the inbox through create, start and resume; the ref_feature_key extra
        // names the inbox feature.
        ActivityController<NotificationInboxActivity> inbox = Robolectric.buildActivity(NotificationInboxActivity.class,
                new Intent(application(), NotificationInboxActivity.class).putExtra("ref_feature_key", "inbox")).setup();
        // The adapter appears asynchronously, so the test polls for up to 40 rounds; the result is
        // not asserted, and the next line would fail if no adapter was set.
        waitFor(() -> inbox.get().inboxAdapter != null, 40);
        assertEquals(1, inbox.get().inboxItemList.getAdapter().getItemCount());
        assertEquals(View.GONE, inbox.get().emptyInboxContainer.getVisibility());

        // The tap: the notification's content intent is the wrapper activity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationPendingIntentWrapperActivity.class.getName(), tap.getComponent().getClassName());
        // Starting the wrapper with the saved intent plays the tap, and idling the main looper for
        // 300 ms lets its posted work mark the item read.
        Robolectric.buildActivity(NotificationPendingIntentWrapperActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(AppStateHelper.getInboxItem("push-1").isRead());

        // The wrapped intent runs the push's click action.
        Intent target = nextStarted(NotificationClickActionActivity.class);
        assertNotNull(target);
        Robolectric.buildActivity(NotificationClickActionActivity.class, target).setup();
        Intent routed = nextStarted(ClickActionRoutingActivity.class);
        // The click action JSON passes through as a string extra, so the about screenType from the
        // push must still be in it.
        assertTrue(routed.getStringExtra("click_action_data_key").contains("\"about\""));
    }

    @Test
    public void everyUnreadRowKeepsTheIconTint() {
        push("push-a", "A");
        push("push-b", "B");
        assertTrue(waitFor(() -> AppStateHelper.getInboxItemIds().size() == 2, 100));

        NotificationInboxActivity inbox = Robolectric.buildActivity(NotificationInboxActivity.class,
                new Intent(application(), NotificationInboxActivity.class).putExtra("ref_feature_key", "inbox")).setup().get();
        waitFor(() -> inbox.inboxAdapter != null, 40);
        RecyclerView list = inbox.inboxItemList;
        // measure then layout at 1080 by 1920 gives the list a size so it binds rows; without a
        // layout findViewHolderForAdapterPosition would have no holders to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Resolved against the inbox activity; both unread rows must carry this colour as the
        // default of their icon's background tint.
        int tint = ContextCompat.getColor(inbox, R.color.inbox_icon_tint);
        for (int row = 0; row < 2; row++) {
            InboxItemRecyclableModel.InboxItemViewHolder holder =
                    (InboxItemRecyclableModel.InboxItemViewHolder) list.findViewHolderForAdapterPosition(row);
            assertNotNull(holder.typeIcon.getBackgroundTintList());
            assertEquals(tint, holder.typeIcon.getBackgroundTintList().getDefaultColor());
        }
    }

    @Test
    public void pushIsStyledAsTheMessageAsks() {
        // color_simple must give a custom content view, while normal_text with longDescription
        // gives big text made of the body, a blank line and the long description: Body of Long
        // plus two line breaks plus More to read.
        push("push-color", "Colored", "{\"type\":\"color_simple\"}");
        push("push-long", "Long", "{\"type\":\"normal_text\",\"longDescription\":\"More to read\"}");
        assertTrue(waitFor(() -> shownNotifications() == 2, 100));
        // The test does not rely on the order of the posted notifications and tells them apart by
        // their title extra.
        for (Notification shown : shadowOf(notificationManager()).getAllNotifications()) {
            if ("Colored".equals(shown.extras.getString(Notification.EXTRA_TITLE))) {
                assertNotNull(shown.contentView);
            } else {
                assertNull(shown.contentView);
                assertEquals("Body of Long\n\nMore to read", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
            }
        }
    }

    @Test
    public void silentPushShowsNothingAndANewTokenResendsTheProfile() throws Exception {
        // content_available set to true marks the message silent, so no notification may follow.
        Intent silent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("uniqueId", "push-silent").putExtra("title", "Silent").putExtra("content_available", "true");
        Robolectric.buildService(CmsFirebaseMessagingService.class, silent).create().startCommand(0, 1);
        // A condition that never holds makes waitFor simply run the looper and sleep for 20 rounds
        // of 50 ms, about one second, giving any posting time to happen.
        waitFor(() -> false, 20);
        assertEquals(0, shownNotifications());

        Account account = component().getNetworkSource().getBridge().account;
        // The true argument creates the status record if none exists, so the count starts from
        // zero instead of null and the token event's request is isolated by the difference.
        int before = ShadowContentResolver.getStatus(account, AUTHORITY, true).syncRequests;
        Robolectric.buildService(CmsFirebaseMessagingService.class,
                new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t2")).create().startCommand(0, 1);
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, AUTHORITY);
        assertEquals(before + 1, status.syncRequests);
        // The sync extras name the table to sync, and the token change must request USER_PROFILE.
        assertEquals("USER_PROFILE", status.syncExtras.getString("table_to_sync"));

        // The requested sync runs: the profile the backend receives carries the new token.
        BackendServer backend = FormsTestSupport.startBackend();
        // The backend starts only now, so the test waits for a USER_PROFILE row before running
        // that sync by hand.
        assertTrue(waitFor(() -> FormsTestSupport.rows("USER_PROFILE") > 0, 100));
        FormsTestSupport.runSync("USER_PROFILE");
        List<JsonElement> profiles = backend.received("profile");
        backend.stop();
        // Only the last profile received is checked, so profiles sent earlier with another token
        // do not affect the result.
        assertEquals("t2", profiles.get(profiles.size() - 1).getAsJsonObject().get("pushToken").getAsString());
    }

    @Test
    public void swipeDeletesTheRowLeavingMarksTheRestReadAndEmptyShowsTheEmptyState() throws Exception {
        push("push-a", "A");
        push("push-b", "B");
        assertTrue(waitFor(() -> AppStateHelper.getInboxItemIds().size() == 2, 100));

        ActivityController<NotificationInboxActivity> controller = Robolectric.buildActivity(NotificationInboxActivity.class,
                new Intent(application(), NotificationInboxActivity.class).putExtra("ref_feature_key", "inbox")).setup();
        NotificationInboxActivity inbox = controller.get();
        waitFor(() -> inbox.inboxAdapter != null, 40);
        RecyclerView list = inbox.inboxItemList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // The helper is registered on the list as an item decoration, which is how the loop finds
        // it; if several matched, the last one wins.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        // mCallback is private inside ItemTouchHelper, so reflection reads it, and onSwiped is
        // then called directly without any touch gesture.
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) callbackField.get(helper);
        // The id is read before the swipe because the swiped row leaves inboxItems.
        String swiped = inbox.inboxItems.get(0).getUniqueId();
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);

        // Two rows before the swipe, one after: the adapter drops the row and the store drops the
        // item.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(AppStateHelper.getInboxItem(swiped));
        assertEquals(1, AppStateHelper.getInboxItemIds().size());

        // Leaving the inbox marks what is left read.
        String kept = inbox.inboxItems.get(0).getUniqueId();
        assertFalse(AppStateHelper.getInboxItem(kept).isRead());
        inbox.finish();
        controller.pause();
        // Once the inbox is finished and paused, the remaining unread item is marked read.
        assertTrue(AppStateHelper.getInboxItem(kept).isRead());

        // With nothing left, the inbox shows the content's empty state.
        AppStateHelper.removeInboxItem(kept);
        NotificationInboxActivity empty = Robolectric.buildActivity(NotificationInboxActivity.class,
                new Intent(application(), NotificationInboxActivity.class).putExtra("ref_feature_key", "inbox")).setup().get();
        waitFor(() -> empty.inboxAdapter != null, 40);
        // With the store now empty, a new inbox shows the empty container with the title from the
        // loaded content.
        assertEquals(View.VISIBLE, empty.emptyInboxContainer.getVisibility());
        assertEquals("Nothing yet", empty.emptyInboxTitle.getText().toString());
    }

    private static void saveItem(String uniqueId, NotificationType type) {
        // Stores an inbox item directly, without push handling, wrapping an intent to the inbox
        // with request code 1 and FLAG_UPDATE_CURRENT; the other values are fixed filler.
        AppStateHelper.saveInboxItem(new InboxItem(PendingIntentModel.createPendingIntentModel(1,
                new Intent(application(), NotificationInboxActivity.class), PendingIntent.FLAG_UPDATE_CURRENT),
                uniqueId, 0, "t", "d", type));
    }

    @Test
    public void dontNotifyCleanUpDropsItemsGoneFromTheContentButKeepsPushes() {
        // The assertions require the cleanup to keep beacon-lobby and drop beacon-removed, matched
        // against the loaded content, while the PUSH item stays regardless of its id.
        saveItem("beacon-lobby", NotificationType.BEACON);
        saveItem("beacon-removed", NotificationType.BEACON);
        saveItem("push-kept", NotificationType.PUSH);

        new NotificationCleaner().cleanNotifications(component().getSession());
        // Cleanup finishes in the background, so the test polls until the removed item is gone
        // before checking all three.
        waitFor(() -> AppStateHelper.getInboxItem("beacon-removed") == null, 40);

        assertNull(AppStateHelper.getInboxItem("beacon-removed"));
        assertNotNull(AppStateHelper.getInboxItem("beacon-lobby"));
        assertNotNull(AppStateHelper.getInboxItem("push-kept"));
    }
}
