/*
 * Bus event holding one boolean, read by field or getFlag; matchesType accepts only FlagEvent.
 */
package app.analytics.event2;

public class FlagEvent implements Event {
    public boolean flag;
    public FlagEvent(boolean flag)
    {
        this.flag = flag;
    }

    @Override
    public boolean matchesType(Class c) {
        return c == FlagEvent.class;
    }

    public boolean getFlag() {
        return flag;
    }
}
