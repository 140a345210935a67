/*
 * Produces a PositionalCardFactory by gathering seven dependencies from a parent
 * PresenterComponentImpl and passing them to BelnoRiaFeatureModule.createBelnoRiaTracker. Nothing
 * is cached here: each provideTourPresenter call fetches every dependency again and calls the
 * module again. The parent must be a PresenterComponentImpl, because each fetch casts to it.
 */
package app.tour.di;

import card.factory.PositionalCardFactory;
import app.cardlist.media.MediaViewFactory;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;
import app.analytics3.RxBus;
import belnoria.inject.BelnoRiaFeatureModule;
import app.util.Preconditions;
import com.google.gson.Gson;

public final class TourComponentImpl implements TourComponent {
    public final BelnoRiaFeatureModule module;
    public final PresenterComponent parent;
    public TourComponentImpl(
            BelnoRiaFeatureModule module,
            PresenterComponent parent,
            Builder unused) {
        this.parent = parent;
        this.module = module;
    }

    public final PositionalCardFactory provideTourPresenter() {
        // Each parent accessor already rejects null, so these checks repeat that rule at this
        // level; the first null found stops the build before the module is reached.
        ClickActionFactory session = ((PresenterComponentImpl) parent).session();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        MediaViewFactory stopsSource = ((PresenterComponentImpl) parent).stopsSource();
        Preconditions.checkNotNull(stopsSource, "Cannot return null from a non-@Nullable component method");
        PostDataSender repository = ((PresenterComponentImpl) parent).repository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        Gson serializer = ((PresenterComponentImpl) parent).serializer();
        Preconditions.checkNotNull(serializer, "Cannot return null from a non-@Nullable component method");
        ActionDispatcher assetCache = ((PresenterComponentImpl) parent).assetCache();
        Preconditions.checkNotNull(assetCache, "Cannot return null from a non-@Nullable component method");
        Restartable settings = ((PresenterComponentImpl) parent).settings();
        Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
        RxBus dataStore = ((PresenterComponentImpl) parent).dataStore();
        Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
        // The seven values are passed positionally, in the same order they were fetched above.
        PositionalCardFactory factory = module.createBelnoRiaTracker(
                session,
                stopsSource,
                repository,
                serializer,
                assetCache,
                settings,
                dataStore
        );
        // The module's result gets the same null check, with a message marking it as coming from a
        // @Provides method.
        Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
