package app.sync;

/**
 * The debounced profile refresh of {@link ActionDispatcher}: sends the profile and asks for
 * cohorts again.
 */
public class UserDataRefresher implements Runnable {
    public final ActionDispatcher dispatcher;

    public UserDataRefresher(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        // All the refresh work is in the dispatcher; this only wraps the call as a Runnable.
        dispatcher.scheduleSync(true);
    }
}
