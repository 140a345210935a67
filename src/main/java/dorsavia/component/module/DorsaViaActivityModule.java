/*
 * Holds the activity that ProvideActivityFactory returns, read and null-checked again on every
 * request.
 */
package dorsavia.component.module;

import com.draratro.mobiletour.feature.dorsavia.DorsaViaActivity;

public class DorsaViaActivityModule {
    public DorsaViaActivity activity;

    public DorsaViaActivityModule(DorsaViaActivity dorsaViaActivityParam) {
        this.activity = dorsaViaActivityParam;
    }
}
