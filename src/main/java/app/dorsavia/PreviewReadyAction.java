/*
 * Rx action that, on a ToggleEvent, hides the activity's progress and makes the holder's view
 * visible; any other value fails the cast.
 */
package app.dorsavia;

import android.view.View;

import app.analytics.event2.ToggleEvent;
import rx.functions.Action1;

public class PreviewReadyAction implements Action1
{
	public final PlaybackViewHolder holder;

	public PreviewReadyAction(PlaybackViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void call(Object o) {

		ToggleEvent toggleEvent = (ToggleEvent) o;
		holder.activity.hideProgress();
		holder.view.setVisibility(View.VISIBLE);
	}
}
