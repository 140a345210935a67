/*
 * Builds the trivia screen's component from hand-passed parts: the app component, the activity
 * module, an activity holder and a network issues module. Its two providers are wrapped in
 * DoubleCheck, so each component instance hands out one network issues handler and one question
 * picker. The builder argument is never read, and the accessors that reach app-wide services cast
 * appComponent to AppComponentImpl.
 */
package app.client.core.feature.trivia.di;

import app.activity.holder.ActivityHolder;
import app.analytics2.EventTracker;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.cardlist.media.MediaViewFactory;
import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import app.trivia.di.TriviaComponentBase;
import app.trivia.di.module.TriviaActivityModule;
import app.trivia.model.TriviaQuestionPicker;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import com.draratro.mobiletour.feature.trivia.TriviaActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * Component of the trivia screen: the app component's services, the activity, its network issues
 * handler and one question picker per activity.
 */
public final class DaggerTriviaComponent implements TriviaComponentBase
{
    public final AppComponent appComponent;
    public final TriviaActivityModule triviaActivityModule;
    public final ActivityHolder actionBarUIManagerProvider;
    /**
     * DoubleCheck creates the value on the first get and returns that same instance on every later
     * call.
     */
    public final Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;
    public final Provider<TriviaQuestionPicker> triviaQuestionPickerProvider;

    public DaggerTriviaComponent(NetworkIssuesModule networkIssuesModule,
                                 TriviaActivityModule triviaActivityModule,
                                 ActivityHolder activityHolder,
                                 AppComponent appComponent,
                                 Object builder)
    {
        this.appComponent = appComponent;
        this.triviaActivityModule = triviaActivityModule;
        this.actionBarUIManagerProvider = activityHolder;
        this.networkIssuesHandlerProvider = DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkIssuesModule));
        // One picker per component, so every fragment of one trivia activity shares its question
        // state.
        this.triviaQuestionPickerProvider = DoubleCheck.provider(new Provider<TriviaQuestionPicker>()
        {
            @Override
            public TriviaQuestionPicker get()
            {
                return new TriviaQuestionPicker();
            }
        });
    }

    /**
     * Returns the activity stored in the module that was passed in.
     */
    public TriviaActivity triviaActivity()
    {
        return triviaActivityModule.activity;
    }

    /**
     * Works only when appComponent is an AppComponentImpl; any other implementation throws
     * ClassCastException.
     */
    public MediaViewFactory mediaViewFactory()
    {
        return ((AppComponentImpl) appComponent).getRetrofit();
    }

    public EventTracker analytics()
    {
        return ((AppComponentImpl) appComponent).getDatabase();
    }
}
