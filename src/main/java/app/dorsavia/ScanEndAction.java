/*
 * On a BackEvent, calls showProgress on the holder's activity; any other value fails the cast.
 */
package app.dorsavia;

import app.analytics.event2.BackEvent;
import rx.functions.Action1;

public class ScanEndAction implements Action1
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
