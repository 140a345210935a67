/*
 * Reacts to each change at the watched path by checking whether the legal terms were accepted. If
 * they were, it triggers the application's legal-accepted handling when the application implements
 * LegalAcceptedHandler, then has NotificationCleaner clean notifications for the app component's
 * session.
 */
package app.data.query;

import app.camera.engine.AppComponentImpl;
import app.camera.legal.LegalAcceptedHandler;
import app.remoteconfig.listener.Restartable;
import app.analytics.AppStateHelper;
import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class DontNotifyInfoListener implements ValueEventListener {

  public final NotificationCleaner dbRef;
  public MainApplication app;

  public DontNotifyInfoListener(MainApplication dataSource, NotificationCleaner dbRef){
    this.app = dataSource;
    this.dbRef = dbRef;
  }

  @Override
  public void onDataChange(DataSnapshot dataSnapshot) {
    Logger.info("c", "getDontNotifyInformation: onDataChange", new Object[0]);

    if(AppStateHelper.isLegalAccepted()){

      Logger.info("c", "getDontNotifyInformation: legal accepted", new Object[0]);

      if(app instanceof LegalAcceptedHandler){

        ((LegalAcceptedHandler) app).onLegalAccepted();
      }

      // The cast requires the app component to be an AppComponentImpl; any other type throws
      // ClassCastException here.
      Restartable restartable = ((AppComponentImpl) app.getAppComponent()).getSession();
      dbRef.cleanNotifications(restartable);
    }
  }

  @Override
  public void onCancelled(DatabaseError error) {
  }
}
