/*
 * A non-cancelable progress dialog fragment that dismisses itself three seconds after creation and
 * posts a ReloadEvent on the RxBus whenever it is dismissed. useComponent wraps the application's
 * AppComponent in a ComponentHolder. injectComponent unwraps that same holder shape to fetch the
 * bus. The dismiss handler uses both the bus field and the handler field set in onCreate.
 */
package com.draratro.mobiletour.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import app.analytics3.RxBus;
import app.analytics.event2.ReloadEvent;
import app.cache.injection.BaseComponentActivity;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.content.holder.ComponentHolder;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.psatour.R;

/**
 * Shows progress dialog when building customized tour.
 */
public class ShowProgressDialog extends BaseComponentActivity {

    public TextView dialogTextview;

    public RxBus eventBus;
    /**
     * Handler used to dismiss progress dialog.
     */
    public Handler handler;
    /**
     * The dialog is dismissed only if it is still showing, so a dialog that is already closed is
     * left alone.
     */
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (getDialog().isShowing()) {
                getDialog().dismiss();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();
        // The dialog closes itself after 3000 ms, which is 3 s.
        handler.postDelayed(dismissRunnable, 3000L);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
        // Back presses and outside touches cannot close the dialog.
        setCancelable(false);
    }

    @Override
    public void injectComponent(Object injector) {
        RxBus bus = ((AppComponentImpl) ((ComponentHolder) injector).delegate).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate view and bind to this
        View view = inflater.inflate(R.layout.building_customized_tour_dialog, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The pending timeout is dropped so the runnable does not fire after an earlier dismissal.
        handler.removeCallbacks(dismissRunnable);
        // A ReloadEvent is posted on every dismissal, whether timed or triggered elsewhere.
        // eventBus must already have been set by injectComponent.
        eventBus.post(new ReloadEvent());
    }

    /**
     * super is not called here, so cancel events are ignored.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public Object useComponent() {
        // The hosting activity's application must be a MainApplication, and a null component
        // throws a NullPointerException.
        AppComponent appComponent = ((MainApplication) getActivity().getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new ComponentHolder(appComponent);
    }
}
