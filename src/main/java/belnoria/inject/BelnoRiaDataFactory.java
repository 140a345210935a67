/*
 * Turns three injected collaborators into a new StopListBuilder on every call.
 */
package belnoria.inject;

import app.analytics3.RxBus;
import app.screen.ClickActionFactory;
import app.fenbelix.stops.StopListBuilder;
import app.util.MediaUriResolver;

/**
 * Provides the {@link StopListBuilder} for belnoRia
 */
public class BelnoRiaDataFactory
{
    public StopListBuilder createBelnoRiaData(RxBus bus, MediaUriResolver config, ClickActionFactory activity)
    {
        // The constructor takes the click-action factory first, then the bus and the resolver,
        // unlike this method's parameter order.
        return new StopListBuilder(activity, bus, config);
    }
}
