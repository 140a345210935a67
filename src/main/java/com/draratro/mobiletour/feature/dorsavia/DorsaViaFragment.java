/*
 * Shows the title, description and a pager of interest points for one 360 page, and drives the
 * scanner view. The page data travels as a serialized argument from newInstance; onCreateView
 * fills the texts and keeps the point list, and onActivityCreated builds the pager adapter and
 * scanner from that list. As a gaze listener it runs the first click action of a focused point and
 * forwards view angles to the scanner, and while resumed it moves the pager on each IndexEvent
 * from the bus. Its dependencies come from a subcomponent of the host activity's component, so it
 * must run inside DorsaViaActivity.
 */
package com.draratro.mobiletour.feature.dorsavia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.camera.engine.AppComponentImpl;
import app.analytics3.RxBus;
import app.analytics.event2.IndexEvent;
import app.screen.ClickActionFactory;
import app.clickaction.BaseClickAction;
import app.dorsavia.ZoomFadePageTransformer;
import dorsavia.component.DorsaViaComponent;
import dorsavia.component.DorsaViaComponentImpl;
import dorsavia.component.DorsaViaSubcomponentFactory;
import app.tour.core.feature.dorsavia.view.InterestPointPagerAdapter;
import app.view.geometry.IntTriple;
import app.gl.panorama.ViewListener;
import app.cache.injection.BaseComponentFragment;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.InterestPointDataInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.InterestPointInfo;
import com.draratro.mobiletour.feature.dorsavia.ui.scanner.ScannerView;
import com.draratro.mobiletour.feature.dorsavia.ui.viewpager.DorsaViaViewPager;
import com.draratro.psatour.R;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class DorsaViaFragment extends BaseComponentFragment implements ViewListener {
    public static final String TAG = DorsaViaFragment.class.getSimpleName();

    public DorsaViaViewPager pager;
    public ScannerView scanner;
    public TextView video360Title;
    public TextView video360Description;

    public RxBus eventBus;
    public IntTriple interestPointPositioner;
    public ClickActionFactory clickActionFactory;

    public ArrayList<InterestPointInfo> interestPoints;
    public InterestPointPagerAdapter pagerAdapter;

    /**
     * The data is stored as a Serializable argument, so it is kept with the fragment's arguments
     * when the fragment is recreated.
     */
    public static DorsaViaFragment newInstance(InterestPointDataInfo data) {
        Bundle args = new Bundle();
        args.putSerializable("remote_tour_data_key", data);

        DorsaViaFragment fragment = new DorsaViaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_remote_tour, container, false);
        ButterKnife.bind(this, root);

        Bundle args = getArguments();
        final InterestPointDataInfo data = (InterestPointDataInfo) args.getSerializable("remote_tour_data_key");

        // Without data the texts are cleared and interestPoints stays null, and onActivityCreated
        // then passes null to the adapter and the scanner.
        if (data != null) {
            interestPoints = data.getInterestPointList();

            String title = data.getTitle();
            String description = data.getDescription();
            String accessibilityText = data.getHeaderMediaAccessibilityText();

            video360Title.setText(title);
            video360Description.setText(description);
            // The title's content description is the header media's accessibility text rather than
            // the title itself.
            video360Title.setContentDescription(accessibilityText);
        } else {
            video360Title.setText("");
            video360Description.setText("");
        }

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scanner gets its positioner before the points are added at the end of this method.
        scanner.setInterestPointPositioner(interestPointPositioner);

        final ArrayList<InterestPointInfo> points = interestPoints;

        FragmentManager fm = getChildFragmentManager();
        pagerAdapter = new InterestPointPagerAdapter(fm, points);

        pager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2);
        pager.setMargin();
        // The false flag keeps the normal page drawing order; the transformer is given this
        // fragment.
        pager.setPageTransformer(false, new ZoomFadePageTransformer(this));

        scanner.addInterestPoints(points);
    }

    @Override
    public void onFocus(int index) {
        // The index points into the adapter's list; for example index 2 with three points picks
        // the third point, and an index past the end throws.
        ArrayList clickActions = pagerAdapter.interestPoints.get(index).getClickActions();
        if (clickActions != null && !clickActions.isEmpty()) {
            // Only the first action the factory builds is run, and a null first action does
            // nothing.
            BaseClickAction clickAction = (BaseClickAction) clickActionFactory.createActions(clickActions).get(0);

            if (clickAction != null) {
                clickAction.onClick(getView());
            }
        }

    }

    @Override
    public void onEnter(int index) {
        Logger.debug(TAG, "On Gaze Entered", new Object[0]);
    }

    @Override
    public void onExit(int index) {
        Logger.debug(TAG, "On Gaze Exited", new Object[0]);
    }

    @Override
    public void onAngle(float angle) {
        scanner.onAngle(angle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause and registering again on resume means IndexEvents only move the
        // pager while the fragment is resumed.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription set is stored under this fragment before registering, and onPause
        // unregisters by the same key.
        eventBus.subscriptions.put(this, new CompositeSubscription());
        eventBus.register(this, IndexEvent.class, new Action1() {
            @Override
            public void call(Object event) {
                int index = ((IndexEvent) event).index;
                // The pager scrolls smoothly to the point index carried by the event.
                pager.setCurrentItem(index, true);
            }
        });
    }

    @Override
    public void injectComponent(Object component) {
        DorsaViaSubcomponentFactory fragmentComponent = (DorsaViaSubcomponentFactory) component;
        // The positioner is the activity's, so the scanner positions points the same way the
        // activity does.
        IntTriple positioner = ((DorsaViaActivity) getActivity()).presenter;
        Preconditions.checkNotNull(positioner, "Cannot return null from a non-@Nullable component method");
        interestPointPositioner = positioner;
        // The click action factory and the event bus come from the activity's component through
        // the subcomponent's parent.
        ClickActionFactory actionFactory = ((DorsaViaComponentImpl) fragmentComponent.subcomponentParent).provideSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        EventTracker eventTracker =
                ((AppComponentImpl) ((DorsaViaComponentImpl) fragmentComponent.subcomponentParent).dependencies).getDatabase();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        RxBus bus = ((DorsaViaComponentImpl) fragmentComponent.subcomponentParent).provideAppState();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
    }

    @Override
    public Object useComponent() {
        // The fragment needs a DorsaViaActivity with a built component; any other host activity
        // throws on the cast.
        DorsaViaComponent component =  ((DorsaViaActivity) getActivity()).getComponent();

        // A host whose component is still null throws here, before the subcomponent is created.
        if (component == null) {
            throw new NullPointerException();
        }

        Preconditions.checkBuilderRequirement(component, DorsaViaComponent.class);
        return new DorsaViaSubcomponentFactory(component, null);
    }
}
