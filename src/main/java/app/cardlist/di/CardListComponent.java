/*
 * Empty marker interface for the card list component.
 */
package app.cardlist.di;

public interface CardListComponent {

}
