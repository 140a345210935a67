package app.sync.di.module;

/**
 * Module of {@link app.sync.di.SyncComponent}; it provides nothing of its own.
 */
public class AppModule {
}
