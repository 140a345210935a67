/*
 * Payload-free bus event; matchesType accepts only the ResumeEvent class.
 */
package app.analytics.event2;

public class ResumeEvent implements Event {

    @Override
    public boolean matchesType(Class c) {
        return c == ResumeEvent.class;
    }

}
