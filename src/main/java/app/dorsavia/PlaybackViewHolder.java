/*
 * Bundles a playback activity, a view, an RxBus and an EventTracker so that PreviewReadyAction and
 * the Scan actions can reach them from their call methods.
 */
package app.dorsavia;

import android.view.View;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;

import com.draratro.mobiletour.feature.dorsavia.BasePlaybackActivity;

public class PlaybackViewHolder
{
	public BasePlaybackActivity activity;
	public View view;
	public RxBus gazeController;
	public EventTracker settings;

	public PlaybackViewHolder(BasePlaybackActivity activity, View view, RxBus gazeController, EventTracker settings)
	{
		this.activity = activity;
		this.view = view;
		this.gazeController = gazeController;
		this.settings = settings;
	}
}
