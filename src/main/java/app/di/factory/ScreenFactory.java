/*
 * Keeps one Context and, on each create call, builds a new WifiStateHandler from it plus the given
 * Restartable and ActionDispatcher.
 */
package app.di.factory;

import android.content.Context;

import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;
import app.tour.client.WifiStateHandler;

public class ScreenFactory {


    public Context context;

    public ScreenFactory(Context context){
        this.context = context;
    }


    public WifiStateHandler create(Restartable restartable, ActionDispatcher actionDispatcher) {
        return new WifiStateHandler(context , restartable, actionDispatcher);
    }



}
