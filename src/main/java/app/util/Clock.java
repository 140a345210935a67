package app.util;

/**
 * The wall clock that the cooldown stores read, so a test can hand them another one.
 */
public class Clock {

    public long now() {
        return System.currentTimeMillis();
    }
}
