/*
 * On a ClickEvent, calls showError on the holder's activity; any other value fails the cast.
 */
package app.dorsavia;

import app.analytics.event2.ClickEvent;
import rx.functions.Action1;

public class ScanStartAction implements Action1 {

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
