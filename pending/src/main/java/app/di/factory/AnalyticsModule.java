package app.di.factory;

import app.analytics2.EventTracker;
import app.analytics2.ExceptionReporter;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.psatour.R;

public class AnalyticsModule {
    /**
     * The tracker gets "&sf" set to "100.0", the value produced by Double.toString(100.0), before
     * a(true) is applied and it is returned.
     */
    public c.i.b.d.b.i_2 createTracker(MainApplication application) {
        c.i.b.d.b.i_2 t = c.i.b.d.b.c_2.a(application).a(R.string.ga_trackingId);
        t.c("&sf", Double.toString(100.0));
        t.a(true);
        return t;
    }

    /**
     * The reporter is built on the same tracker instance the caller passes in.
     */
    public ExceptionReporter createAnalyticsHelper(MainApplication application, c.i.b.d.b.i_2 t) {
        return new ExceptionReporter(application, t);
    }

    public EventTracker createAnalyticsWrapper(MainApplication application, ExceptionReporter helper, c.i.b.d.b.i_2 t) {
        return new EventTracker(application, helper, t);
    }
}
