package app.remoteconfig.listener;

/**
 * Something that can restart the application, see {@link ActivityRestarter#handleFailure()}
 */
public interface Restartable {
}
