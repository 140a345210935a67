/*
 * Holds the AppComponent passed to the constructor in a public field, as the implementation of the
 * otherwise empty BelnoRiaComponent.
 */
package belnoria.inject;

import app.camera.engine.AppComponent;

public final class BelnoRiaComponentImpl implements BelnoRiaComponent
{
    public final AppComponent appModule;

    public BelnoRiaComponentImpl(AppComponent appComponent, Builder builder)
    {
        this.appModule = appComponent;
    }
}
