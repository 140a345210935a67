/*
 * Runs a trivia flow inside a navigation-drawer screen. It loads feature data named by the intent,
 * fills the shared question picker with the feature's questions, and swaps one fragment at a time
 * into a single container. The order is the start screen if it is valid, then each question and
 * its answer screen, then the finish screen once the picker yields no question. Fragments call
 * back into showNextScreen, showAnswer and showQuitDialog, so those methods, the picker and the
 * finished flag hold all flow state. Back presses never leave directly; they go through a quit
 * confirmation dialog.
 */
package com.draratro.mobiletour.feature.trivia;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.analytics3.RxBus;
import app.config.ConfigRepository;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.remoteconfig.listener.DataCallback;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;
import app.cardlist.media.MediaViewFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.trivia.model.TriviaQuestionPicker;
import app.client.core.feature.trivia.di.DaggerTriviaComponent;
import app.trivia.di.TriviaComponentBase;
import app.trivia.di.module.TriviaActivityModule;
import app.util.Preconditions;
import app.util.MediaUriResolver;
import app.ui.actionbar.ActionBarController;
import ads.bridge.Logger;
import com.google.gson.Gson;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.EndTriviaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.StartTriviaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.TriviaAnswerInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.TriviaFeatureInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.TriviaItemInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.TriviaQuestionInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.psatour.R;

import java.util.ArrayList;

public class TriviaActivity extends PlatypusBaseAppCompatActivity<TriviaComponentBase>
{
    private static final String TAG = TriviaActivity.class.getSimpleName();
    /**
     * Shared question picker set in injectComponent. loadTriviaFeature refills its lists,
     * showNextScreen pulls items from it, and showAnswer reads its currentQuestion.
     */
    TriviaQuestionPicker triviaSession;

    // The drawer layout
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;

    // The navigation list view
    @BindView(R.id.main_nav_list)
    RecyclerView navListView;

    // The navigation container
    @BindView(R.id.nav_container)
    RelativeLayout navContainer;

    /**
     * Returns a view bound by ButterKnife in onCreate; until that binding runs, these three
     * getters return null.
     */
    @Override
    public DrawerLayout getDrawerLayout()
    {
        return drawerLayout;
    }

    @Override
    public ViewGroup getNavContainer()
    {
        return navContainer;
    }

    @Override
    public RecyclerView getNavListView()
    {
        return navListView;
    }

    /**
     * Set when the picker returns no question and cleared only when new valid feature data
     * arrives. After the last question, every later showNextScreen call shows the finish screen
     * again.
     */
    private boolean finished;
    /**
     * Last valid feature data. showNextScreen reads its end screen, so it must be set before the
     * questions run out.
     */
    private TriviaFeatureInfo featureInfo;

    /**
     * Does not call super, so the system back action never closes the activity by itself; the user
     * must confirm in the dialog.
     */
    @Override
    public void onBackPressed()
    {
        // Don't press the back key. Show a warning instead.
        showQuitDialog();
    }

    /**
     * The positive button finishes the whole activity. The negative button only dismisses the
     * dialog and leaves the current fragment as it was.
     */
    protected void showQuitDialog()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setPositiveButton(R.string.trivia_dialog_quit, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                finish();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.trivia_dialog_continue, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        });
        // allow the dialog to be cancelled
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(R.string.trivia_quit_dialog_message);
        // show() both creates and displays the dialog; nothing keeps a reference to it.
        alertDialogBuilder.show();
    }

    /**
     * Moves the flow one step. It asks the picker for the next item and shows that item's question
     * screen, or shows the end screen when the picker returns null. It is called from the answer
     * fragment's next button and from showStartScreen.
     */
    void showNextScreen()
    {
        TriviaItemInfo itemInfo = triviaSession.nextQuestion();
        if (itemInfo == null)
        {
            // we are finished!
            finished = true;
        }

        // Tested apart from the null check, so a flag left true by an earlier call also routes to
        // the finish screen, whatever the picker returned this time.
        if (!finished)
        {
            TriviaQuestionInfo questionScreen = itemInfo.getQuestionScreen();
            Bundle bundle = new Bundle();
            // The question fragment reads this literal key; the end-screen branch uses the finish
            // fragment's constant instead.
            bundle.putSerializable("trivia_question_key", questionScreen);
            Fragment triviaEntryFragment = new TriviaQuestionFragment();
            triviaEntryFragment.setArguments(bundle);

            replaceFragment(triviaEntryFragment);
        }
        else
        {
            EndTriviaInfo endTriviaInfo = featureInfo.getEndTriviaInfo();
            Bundle bundle = new Bundle();
            bundle.putSerializable(TriviaFinishFragment.TRIVIA_FINISH_KEY, endTriviaInfo);
            Fragment triviaFinishFragment = new TriviaFinishFragment();
            triviaFinishFragment.setArguments(bundle);

            replaceFragment(triviaFinishFragment);
        }
    }

    /**
     * The layout must be set before ButterKnife can find the drawer views. The first fragment
     * appears only when the feature load reports back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trivia_activity);
        ButterKnife.bind(this);
        setUpActionBar();

        Intent intent = getIntent();
        loadTriviaFeature(intent);
    }

    /**
     * A new intent for the running activity reloads the feature it names. onDataReady clears the
     * picker lists first, so the old questions are replaced, not appended to.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        loadTriviaFeature(intent);
    }

    /**
     * Copies each dependency from the generated component into base-class fields, checking each
     * for null first so a missing binding fails here with a clear message. The casts assume the
     * component came from useComponent below and that its app component is an AppComponentImpl;
     * anything else throws ClassCastException.
     */
    @Override
    public void injectComponent(TriviaComponentBase component)
    {
        DaggerTriviaComponent triviaComponent = (DaggerTriviaComponent) component;
        ActiveFeatureMatcher featureTracker = ((AppComponentImpl) triviaComponent.appComponent).getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        networkIssuesHandler = triviaComponent.networkIssuesHandlerProvider.get();
        ClickActionFactory actionFactory = ((AppComponentImpl) triviaComponent.appComponent).getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        actionBarUIManager = new ActionBarController(triviaComponent.actionBarUIManagerProvider.activity);
        DrawerItemsBuilder itemFactory = ((AppComponentImpl) triviaComponent.appComponent).getEventBus();
        Preconditions.checkNotNull(itemFactory, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = itemFactory;
        MediaUriResolver retriever = ((AppComponentImpl) triviaComponent.appComponent).getStorage();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = retriever;
        ActivityRestarter changesHandler = ((AppComponentImpl) triviaComponent.appComponent).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory dialogFactory = ((AppComponentImpl) triviaComponent.appComponent).getLogger();
        Preconditions.checkNotNull(dialogFactory, "Cannot return null from a non-@Nullable component method");
        permissionFactory = dialogFactory;
        ActionBinding barFactory = ((AppComponentImpl) triviaComponent.appComponent).getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) triviaComponent.appComponent).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        Restartable communicator = ((AppComponentImpl) triviaComponent.appComponent).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohortHandler = ((AppComponentImpl) triviaComponent.appComponent).getSessionStore();
        Preconditions.checkNotNull(cohortHandler, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohortHandler;
        MediaViewFactory mediaViewFactory = ((AppComponentImpl) triviaComponent.appComponent).getRetrofit();
        Preconditions.checkNotNull(mediaViewFactory, "Cannot return null from a non-@Nullable component method");
        mediaDetector = mediaViewFactory;
        EventTracker eventTracker = ((AppComponentImpl) triviaComponent.appComponent).getDatabase();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        analytics = eventTracker;
        RxBus bus = ((AppComponentImpl) triviaComponent.appComponent).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson gsonInstance = ((AppComponentImpl) triviaComponent.appComponent).getClock();
        Preconditions.checkNotNull(gsonInstance, "Cannot return null from a non-@Nullable component method");
        gson = gsonInstance;
        // Taken from a provider; from here on, all question progress lives in this picker
        // instance.
        triviaSession = triviaComponent.triviaQuestionPickerProvider.get();
    }

    /**
     * Builds this screen's component from three modules bound to this activity plus the
     * application component. It throws NullPointerException when the application exposes no
     * AppComponent. The fragments later fetch this component through getActivityComponent to build
     * their own.
     */
    @Override
    public TriviaComponentBase useComponent()
    {
        AppComponent applicationComponent = getApplicationComponent(AppComponent.class);
        if (applicationComponent == null)
        {
            throw new NullPointerException();
        }
        TriviaActivityModule triviaActivityModule = new TriviaActivityModule(this);
        ActivityHolder activityHolder = new ActivityHolder(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(triviaActivityModule, TriviaActivityModule.class);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
        return new DaggerTriviaComponent(networkIssuesModule,
                                         triviaActivityModule,
                                         activityHolder,
                                         applicationComponent,
                                         null);
    }

    /**
     * Reads the feature name from the "ref_feature_key" extra and asks the CMS communicator, cast
     * to ConfigRepository, to load it as TriviaFeatureInfo. Both outcomes report to
     * cmsChangesHandler, and invalid data or an error finishes the activity.
     */
    private void loadTriviaFeature(Intent intent)
    {
        // Stored in a field so the error callback can include the name in its log line.
        refFeatureName = intent.getStringExtra("ref_feature_key");

        ((ConfigRepository) cmsCommunicator).loadFeature(refFeatureName, TriviaFeatureInfo.class, new DataCallback()
        {
            @Override
            public void onDataReady(Object data)
            {
                TriviaFeatureInfo gotFeatureInfo = (TriviaFeatureInfo) data;
                cmsChangesHandler.clearFailure();
                // Invalid data ends the screen instead of showing a partial quiz.
                if (gotFeatureInfo.isValid())
                {
                    featureInfo = gotFeatureInfo;
                    handleActionBarCreation(gotFeatureInfo.getHeaderBarInfo());
                    ArrayList<TriviaItemInfo> duringTriviaInfo = gotFeatureInfo.getDuringTriviaInfo();
                    // Both lists are emptied and then filled with the same items. For example, a
                    // feature with three during-trivia items leaves both questions and
                    // remainingQuestions holding exactly those three, even after an earlier run.
                    triviaSession.questions.clear();
                    triviaSession.remainingQuestions.clear();
                    triviaSession.questions.addAll(duringTriviaInfo);
                    triviaSession.remainingQuestions.addAll(duringTriviaInfo);
                    // Reset because a previous run through onNewIntent may have ended with the
                    // flag set.
                    finished = false;
                    showStartScreen(featureInfo.getStartTriviaInfo());
                }
                else
                {
                    Logger.debug(TAG, "Trivia Data was not Valid!", new Object[0]);
                    finish();
                }
            }

            @Override
            public void onError()
            {
                cmsChangesHandler.handleFailure();
                Logger.debug(TAG, "Failed to get Trivia Data: " + refFeatureName, new Object[0]);
                finish();
            }
        });
    }

    /**
     * Shows the optional intro screen. When it is null or invalid, the flow goes straight to
     * showNextScreen: the first question, or the end screen if the picker yields none.
     */
    private void showStartScreen(StartTriviaInfo startInfo)
    {
        if (startInfo == null || !startInfo.isValid())
        {
            showNextScreen();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("start_trivia_key", startInfo);
        Fragment triviaEntryFragment = new StartTriviaEntryFragment();
        triviaEntryFragment.setArguments(bundle);

        replaceFragment(triviaEntryFragment);
    }

    /**
     * Shows the answer screen for the picker's currentQuestion, so it relies on that field
     * pointing at the question just shown. The answer fragment uses the flag to decide on the
     * "time's up" title and colour.
     */
    void showAnswer(boolean answeredCorrectly)
    {
        TriviaAnswerInfo answerInfo = triviaSession.currentQuestion.getAnswerScreen();
        Bundle bundle = new Bundle();

        bundle.putSerializable(TriviaAnswerFragment.TRIVIA_ANSWER_KEY, answerInfo);
        // The boolean is boxed to a Boolean and stored as Serializable; the fragment's getBoolean
        // reads it back because the stored value is a Boolean.
        bundle.putSerializable(TriviaAnswerFragment.TRIVIA_ANSWER_CORRECT_KEY, answeredCorrectly);
        Fragment triviaAnswerFragment = new TriviaAnswerFragment();
        triviaAnswerFragment.setArguments(bundle);

        replaceFragment(triviaAnswerFragment);
    }

    /**
     * Swaps the fragment into the single container without adding to the back stack. Earlier
     * screens cannot be returned to, and back presses reach onBackPressed. commit() schedules the
     * change rather than running it at once.
     */
    private void replaceFragment(Fragment fragment)
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, null);
        fragmentTransaction.commit();
    }
}
