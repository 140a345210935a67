package consent.client;

/**
 * Event class carrying its attributes as a single string.
 */
public final class StringEvent extends ApplicationComponent {

    /**
     * Associated attributes as a string.
     */
    public String attributes;

}
