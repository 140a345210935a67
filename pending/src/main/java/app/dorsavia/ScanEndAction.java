package app.dorsavia;

import app.analytics.event2.BackEvent;

/**
 * Shows progress on a back event; other input fails the cast.
 */
public class ScanEndAction implements s.k.b
{
	public final PlaybackViewHolder holder;

	public ScanEndAction(PlaybackViewHolder holder)
	{
		this.holder = holder;
	}

	@Override public void call(Object o)
	{
		BackEvent backEvent = (BackEvent) o;
		holder.activity.showProgress();
	}
}
