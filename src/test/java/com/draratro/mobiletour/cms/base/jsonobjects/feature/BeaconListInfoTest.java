/*
 * Parses beacon lists with Gson and checks validation. The entry that carries only a uniqueId is
 * dropped while the full one stays, the list stays valid, and a document with no beacons list is
 * invalid.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draratro.mobiletour.feature.notification.type.NotificationType;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeaconListInfoTest {

    @Test
    public void contentJsonParsesAndInvalidBeaconsAreDropped() {
        String json = "{\"beacons\":[{\"uniqueId\":\"lobby\",\"uuidMajorMinor\":\"f7826da6-4fa2-4e98-8024-bc5b71e0893e:1:2\","
                + "\"title\":\"Lobby\",\"clickActions\":[{\"type\":\"internal_change\"}]},"
                + "{\"uniqueId\":\"broken\"}]}";

        BeaconListInfo info = new Gson().fromJson(json, BeaconListInfo.class);

        // The list is still valid after losing one entry, because one good beacon is left.
        assertTrue(info.isValid());
        assertEquals(1, info.getBeacons().size());
        BeaconInfo beacon = info.getBeacons().get(0);
        assertEquals("lobby", beacon.getUniqueId());
        // The notification type is BEACON even though the JSON names no type.
        assertEquals(NotificationType.BEACON, beacon.getNotificationType());
        // A beacon without a url reports an empty string, not null.
        assertEquals("", beacon.getUrl());
        assertEquals(1, beacon.getClickActions().size());
    }

    @Test
    public void missingBeaconListIsInvalid() {
        assertFalse(new Gson().fromJson("{}", BeaconListInfo.class).isValid());
    }
}
