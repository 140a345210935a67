/*
 * Bundles a click action factory with a media view factory so both travel as one value.
 */
package app.screen;

import app.cardlist.media.MediaViewFactory;

public class ActionBinding {
    public ClickActionFactory factory;
    public MediaViewFactory data;

    public ActionBinding(ClickActionFactory factoryToUse, MediaViewFactory data) {
        this.factory = factoryToUse;
        this.data = data;
    }
}
