package app.activity.action;

import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;

import n.u.b.a;

/**
 * Stateless singleton callback that starts PlatypusBaseAppCompatActivity.launchRetryGetProducts.
 */
public final class ClearActivityAction implements a {
    public static final ClearActivityAction INSTANCE = new ClearActivityAction();

    private ClearActivityAction() {
    }

    @Override
    public final Object invoke() {
        PlatypusBaseAppCompatActivity.launchRetryGetProducts();
        return null;
    }
}
