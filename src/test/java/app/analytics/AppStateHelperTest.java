/*
 * Exercises AppStateHelper's stored app state under Robolectric: inbox items saved and read back
 * by id with an unread count, string sets that change only when written back, case-insensitive tag
 * counts held at zero or above, saved tour progress, and bulk download tasks kept in a map keyed
 * by integer id. Each test goes only through AppStateHelper and PrefsKt calls, so the stored form
 * itself is never inspected.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.core.util.Pair;

import com.draratro.mobiletour.feature.download.DownloadBulkTask;
import com.draratro.mobiletour.feature.notification.type.NotificationType;
import com.draratro.mobiletour.feature.notificationinbox.InboxItem;
import com.draratro.mobiletour.feature.notificationinbox.PendingIntentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.data.prefs.PrefsKt;

@RunWith(RobolectricTestRunner.class)
public class AppStateHelperTest {

    /**
     * Builds an inbox item whose content intent has request code 7, which the round-trip test
     * reads back.
     */
    private static InboxItem item(String id) {
        PendingIntentModel intent = PendingIntentModel.createPendingIntentModel(7, new Intent("open_" + id), 0);
        return new InboxItem(intent, id, 1, "Title " + id, "Text " + id, NotificationType.BEACON);
    }

    @Test
    public void inboxItemRoundTripAndUnreadCount() {
        AppStateHelper.saveInboxItem(item("a"));
        InboxItem b = item("b");
        // Item b is marked read before saving, so of the two items only a counts as unread.
        b.setRead(true);
        AppStateHelper.saveInboxItem(b);

        InboxItem back = AppStateHelper.getInboxItem("a");
        assertEquals("Title a", back.getContentTitle());
        assertEquals(NotificationType.BEACON, back.getNotificationType());
        assertEquals(7, back.getContentIntent().getRequestCode());
        assertEquals(Set.of("a", "b"), AppStateHelper.getInboxItemIds());
        assertEquals(1, AppStateHelper.getUnreadCount());

        AppStateHelper.removeInboxItem("a");
        assertNull(AppStateHelper.getInboxItem("a"));
        assertEquals(Set.of("b"), AppStateHelper.getInboxItemIds());
        // With only the read item b left, getNotificationCount is expected to be 0.
        assertEquals(0, AppStateHelper.getNotificationCount());
    }

    @Test
    public void dismissedCardsAreKeptOnlyWhenWrittenBack() {
        Set<String> dismissed = AppStateHelper.getStringSet("dismissed_cards_key", new LinkedHashSet<String>());
        dismissed.add("card1");
        // Adding to the returned set must not change what is stored: a fresh read is still empty.
        assertTrue(AppStateHelper.getStringSet("dismissed_cards_key", new LinkedHashSet<String>()).isEmpty());

        AppStateHelper.putStringSet("dismissed_cards_key", dismissed);
        // card2 is added after the write, so the stored set is expected to hold only card1.
        dismissed.add("card2");
        assertEquals(Set.of("card1"), AppStateHelper.getStringSet("dismissed_cards_key", new LinkedHashSet<String>()));
    }

    @Test
    public void tagCountsNeverGoBelowZeroAndSelectTheTagInAnyCase() {
        PrefsKt.updateTagCount("Science", 1);
        PrefsKt.updateTagCount("science", 1);
        assertTrue(AppStateHelper.isTagSelected("SCIENCE"));
        // Science was counted twice across two spellings; subtracting 5 must leave the count at 0,
        // not -3, so that one later increment sets the tag again.
        PrefsKt.updateTagCount("Science", -5);
        assertFalse(PrefsKt.isTagSet("science"));
        PrefsKt.updateTagCount("Science", 1);
        assertTrue(PrefsKt.isTagSet("science"));
    }

    @Test
    public void savedTourIsResumableUntilItsStopsChange() {
        // With nothing saved for the tour, the progress position is expected to be -1.
        assertEquals(-1, AppStateHelper.getTourProgress("tour").second.intValue());
        AppStateHelper.saveString("save_tour_information_tour", "[{}]");
        AppStateHelper.saveInt("save_tour_information_position_tour", 2);
        Pair<String, Integer> saved = AppStateHelper.loadSavedTour("tour");
        assertEquals("[{}]", saved.first);
        assertEquals(2, saved.second.intValue());

        AppStateHelper.addBelnoRia("tour", "stop1");
        AppStateHelper.saveTourStops("tour");
        assertEquals(Set.of("stop1"), AppStateHelper.getSelectedTourStops("tour"));
        // Once stops are selected and saved, the tour's progress text is expected to read back
        // empty.
        assertEquals("", AppStateHelper.getTourProgress("tour").first);
    }

    @Test
    public void bulkDownloadTasksRoundTripByTheirIntegerIds() {
        assertTrue(AppStateHelper.loadBulkTasks().isEmpty());
        DownloadBulkTask task = new DownloadBulkTask("bulk", "Videos", null, null);
        task.addItemToBulk("a.mp4", "https://example.org/a.mp4");
        Map<Integer, DownloadBulkTask> tasks = AppStateHelper.loadBulkTasks();
        tasks.put(42, task);
        AppStateHelper.saveBulkTasks(tasks);

        DownloadBulkTask back = AppStateHelper.getDownloadTasks().get(42);
        assertEquals("Videos", back.displayName);
        assertEquals("https://example.org/a.mp4", back.urls.get("a.mp4"));
    }
}
