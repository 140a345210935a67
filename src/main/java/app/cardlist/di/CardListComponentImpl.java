/*
 * Holds the card list screen's dependencies as a plain object. The app component, presenter
 * factory and activity holder are stored as given, while the network issues handler is reached
 * through a provider that MessageBuilder.create builds from the network issues module.
 */
package app.cardlist.di;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.cardlist.di.module.CardListPresenterFactory;
import app.network.factory.NetworkIssuesModule;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;

public final class CardListComponentImpl implements CardListComponent {
  /**
   * Field names do not match their types: cardListRepository holds the AppComponent and
   * mediaLoader holds the ActivityHolder.
   */
  public final AppComponent cardListRepository;
  public final CardListPresenterFactory presenterFactory;
  public final ActivityHolder mediaLoader;
  public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

  public CardListComponentImpl(NetworkIssuesModule networkIssuesModule, CardListPresenterFactory presenterFactory,
                               ActivityHolder mediaLoader, AppComponent cardListRepository) {
    this.cardListRepository = cardListRepository;
    this.presenterFactory = presenterFactory;
    this.mediaLoader = mediaLoader;
    this.networkIssuesHandlerProvider = app.util.MessageBuilder.create(networkIssuesModule);
  }
}
