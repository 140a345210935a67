/*
 * Empty base class extended by ConsentBundleEvent and ConsentUpdateEvent.
 */
package consent.client;

public class ApplicationComponent {
}
