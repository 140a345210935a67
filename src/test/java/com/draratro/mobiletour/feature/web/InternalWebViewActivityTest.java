/*
 * Checks that InternalWebViewActivity loads its page from the internal_url_key extra or from the
 * intent's data, reading the last URL given to the WebView through Robolectric's shadow. It also
 * checks that openOutside hands a psatour link to another activity and closes the web screen.
 */
package com.draratro.mobiletour.feature.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InternalWebViewActivityTest {

    private InternalWebViewActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume, so the page load has been
        // requested by the time this returns.
        return Robolectric.buildActivity(InternalWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageOfTheExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InternalWebViewActivity.class)
                .putExtra("internal_url_key", "https://www.example.com/terms");
        InternalWebViewActivity activity = start(intent);
        assertEquals("https://www.example.com/terms", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void showsThePageOfTheIntentData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InternalWebViewActivity.class)
                .setData(Uri.parse("https://www.example.com/privacy"));
        assertEquals("https://www.example.com/privacy", shadowOf(start(intent).webView).getLastLoadedUrl());
    }

    @Test
    public void anAppLinkLeavesTheWebScreen() {
        InternalWebViewActivity activity = start(new Intent(RuntimeEnvironment.getApplication(),
                InternalWebViewActivity.class).putExtra("internal_url_key", "https://www.example.com/login"));
        // openOutside returns true for the psatour link, and the started intent carries that link
        // as its data.
        assertTrue(activity.openOutside(Uri.parse("psatour://login?login=1")));
        assertEquals("psatour://login?login=1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}
