/*
 * Marker type for the contact feature's component; it declares no members.
 */
package app.contact.inject;

public interface ContactComponent {
}
