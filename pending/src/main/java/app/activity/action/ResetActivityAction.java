package app.activity.action;

import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;

import n.u.b.a;

/**
 * Stateless singleton callback that calls PlatypusBaseAppCompatActivity.getEmptyScope and ignores
 * its result.
 */
public final class ResetActivityAction implements a {
    public static final ResetActivityAction INSTANCE = new ResetActivityAction();

    private ResetActivityAction() {
    }

    @Override
    public final Object invoke() {
        PlatypusBaseAppCompatActivity.getEmptyScope();
        return null;
    }
}
