/*
 * Holds a Resources instance in a public field set by the constructor.
 */
package dorsavia.component.module;

import android.content.res.Resources;

public class ResourcesModule {
    public Resources resources;

    public ResourcesModule(Resources resources) {
        this.resources = resources;
    }
}
