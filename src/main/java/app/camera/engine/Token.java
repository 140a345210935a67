package app.camera.engine;

/**
 * Marker interface implemented by {@link TokenHolder}.
 */
public interface Token
{
}
