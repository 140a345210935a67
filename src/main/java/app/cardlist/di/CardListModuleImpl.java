/*
 * Module that only keeps a reference to a card list component.
 */
package app.cardlist.di;

public final class CardListModuleImpl implements CardListModule {
  public final CardListComponent module;

  public CardListModuleImpl(CardListComponent module) {
    this.module = module;
  }
}
