/*
 * A singleton no-argument Kotlin function. Invoking it calls the static launchRetryGetProducts of
 * PlatypusBaseAppCompatActivity, then returns null.
 */
package app.activity.action;

import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class ClearActivityAction implements Function0<Object> {
    public static final ClearActivityAction INSTANCE = new ClearActivityAction();

    private ClearActivityAction() {
    }

    @Override
    public final Object invoke() {
        PlatypusBaseAppCompatActivity.launchRetryGetProducts();
        return null;
    }
}
