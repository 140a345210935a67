/*
 * Tests EzPermissionActivity, which takes permission names and a ResultReceiver in its intent and
 * answers through that receiver before finishing. request builds that intent, and its receiver
 * copies the result code and bundle into the test's fields. The first test asks for four
 * permissions, one already held, and checks that the answer sorts them into granted, denied and
 * permanently denied. The second asks only for a held permission and expects an answer with no
 * prompt.
 */
package com.lanvonex.ezpermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EzPermissionActivityTest {

    /**
     * Filled by the receiver in request; 0 and null until the activity answers.
     */
    private int resultCode;
    private Bundle result;

    private Intent request(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        return new Intent(app, EzPermissionActivity.class)
                .putExtra("requested_permissions", permissions)
                .putExtra("result_receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        resultCode = code;
                        result = data;
                    }
                });
    }

    @Test
    public void answersGrantedDeniedAndPermanentlyDenied() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        String[] asked = {Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO};

        ActivityController<EzPermissionActivity> controller =
                Robolectric.buildActivity(EzPermissionActivity.class, request(asked)).create();
        EzPermissionActivity activity = controller.get();

        // Only what is not held yet is asked for.
        String[] prompted = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO), Arrays.asList(prompted));

        // The user grants the camera, denies location (may be asked again) and denies audio for good.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Rationale set to true marks location as denied but askable again; record audio has no
        // rationale, which the activity is expected to count as permanently denied.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION, true);
        // The request code passed here, 1313, comes back as the receiver's result code.
        activity.onRequestPermissionsResult(1313, prompted, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals(1313, resultCode);
        // The already-held contacts permission comes first in the granted list, then the camera.
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA),
                result.getStringArrayList("granted_permissions"));
        assertEquals(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION),
                result.getStringArrayList("denied_permissions"));
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO),
                result.getStringArrayList("permanently_denied_permissions"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everythingHeldAnswersAtOnceWithoutPrompt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        EzPermissionActivity activity = Robolectric.buildActivity(EzPermissionActivity.class,
                request(Manifest.permission.CAMERA)).create().get();

        // No permission request was made at all.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertEquals(new ArrayList<>(Collections.singletonList(Manifest.permission.CAMERA)),
                result.getStringArrayList("granted_permissions"));
        assertTrue(result.getStringArrayList("denied_permissions").isEmpty());
        assertTrue(activity.isFinishing());
    }
}
