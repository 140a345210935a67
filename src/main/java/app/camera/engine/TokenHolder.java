package app.camera.engine;

/**
 * Implementation of {@link Token} that holds an {@link AppComponent}.
 */
public final class TokenHolder implements Token
{
    public final AppComponent handler;

    /**
     * The builder argument is not stored.
     */
    public TokenHolder( AppComponent injector, Builder builder )
    {
        handler = injector;
    }
}
