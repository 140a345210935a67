/*
 * Keeps an activity and builds a new CognitoUploader for it on each newTask call, pairing it with
 * the given dispatcher and HTTP client.
 */
package app.deeplink.factory;

import android.app.Activity;

import app.sync.ActionDispatcher;
import app.sync.upload.CognitoUploader;

import okhttp3.OkHttpClient;

/**
 * Creates upload tasks bound to the given activity.
 */
public class ActivityTaskFactory {
	public Activity activity;

	public ActivityTaskFactory(Activity activity) {
		this.activity = activity;
	}

	public CognitoUploader newTask(ActionDispatcher dispatcher, OkHttpClient client) {
		return new CognitoUploader(activity, dispatcher, client);
	}
}
