/*
 * A singleton no-argument Kotlin function. Invoking it calls the static getEmptyScope of
 * PlatypusBaseAppCompatActivity, ignores the result and returns null.
 */
package app.activity.action;

import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class ResetActivityAction implements Function0<Object> {
    public static final ResetActivityAction INSTANCE = new ResetActivityAction();

    private ResetActivityAction() {
    }

    @Override
    public final Object invoke() {
        PlatypusBaseAppCompatActivity.getEmptyScope();
        return null;
    }
}
