/*
 * Bus event carrying an AppConfigInfo; matchesType is true only when given exactly
 * AppConfigEvent.class.
 */
package app.analytics.event2;

import com.draratro.mobiletour.cms.base.jsonobjects.AppConfigInfo;

public class AppConfigEvent implements Event {
    public AppConfigInfo config;

    public AppConfigEvent(AppConfigInfo d)
    {
        config = d;
    }

    @Override
    public boolean matchesType(Class c) {
        return c == AppConfigEvent.class;
    }
}
