/*
 * On the path callback, attaches the DontNotifyInfoListener as a continuing value listener on the
 * localized path plus "refs/dontNotify/", so it fires again on every later change.
 */
package app.data.query;

import com.google.firebase.database.FirebaseDatabase;

public class DontNotifySync implements PathListener {

  public FirebaseDatabase database;
  public DontNotifyInfoListener listener;
  public LocalizedPath config;

  public DontNotifySync(FirebaseDatabase database, DontNotifyInfoListener listener, LocalizedPath config){
    this.database = database;
    this.listener = listener;
    this.config = config;
  }

  @Override
  public void onPath(String key){
    String dontNotifyPath = config.getLocalizedPath() + "refs/dontNotify/";
    database.getReference(dontNotifyPath).addValueEventListener(this.listener);
  }
}
