/*
 * Supplies the activity stored in a DorsaViaActivityModule. get() delegates to the static
 * provideActivity, which reads the module's public activity field at call time and passes it
 * through Preconditions.checkNotNull. A null activity is therefore checked at each request, not
 * when the factory is built.
 */
package dorsavia.component.module;

import app.util.Preconditions;

import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;
import dagger.internal.Factory;

public final class ProvideActivityFactory implements Factory {
    public final DorsaViaActivityModule module;

    public ProvideActivityFactory(DorsaViaActivityModule dorsaViaActivityModuleParam) {
        this.module = dorsaViaActivityModuleParam;
    }

    @Override
    public Object get() {
        return provideActivity(this.module);
    }

    public static DorsaViaActivity provideActivity(DorsaViaActivityModule dorsaViaActivityModuleParam) {
        return Preconditions.checkNotNull(dorsaViaActivityModuleParam.activity, "Cannot return null from a non-@Nullable @Provides method");
    }
}
