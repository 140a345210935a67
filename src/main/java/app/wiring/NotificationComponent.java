/*
 * Empty marker interface for the notification dependency component.
 */
package app.wiring;

public interface NotificationComponent {
}
