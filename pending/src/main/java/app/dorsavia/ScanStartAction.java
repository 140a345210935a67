package app.dorsavia;

import app.analytics.event2.ClickEvent;

/**
 * Shows the activity's error state on a click event; other input fails the cast.
 */
public class ScanStartAction implements s.k.b {

	public final PlaybackViewHolder holder;

	public ScanStartAction(PlaybackViewHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void call(Object o)
	{
		ClickEvent clickEvent = (ClickEvent) o;
		holder.activity.showError();
	}
}
