/*
 * Empty marker interface for the card list module.
 */
package app.cardlist.di;

public interface CardListModule {
}
