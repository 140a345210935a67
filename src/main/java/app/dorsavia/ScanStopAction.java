/*
 * On a StopEvent, calls hideProgress on the holder's activity; any other value fails the cast.
 */
package app.dorsavia;

import app.analytics.event2.StopEvent;
import rx.functions.Action1;

public class ScanStopAction implements Action1 {

	public final PlaybackViewHolder holder;

	public ScanStopAction(PlaybackViewHolder holder)
	{
		this.holder = holder;
	}

	@Override public void call(Object o)
	{
		StopEvent stopEvent = (StopEvent) o;
		holder.activity.hideProgress();
	}
}
