/*
 * Signs in with email and password, and through a one-shot auth state listener hands the signed-in
 * user's id to each pending PathListener. registerAuthListener only builds the listener and does
 * not attach it. The caller must add it to FirebaseAuth and set pendingListeners before a user
 * appears.
 */
package app.data.query;

import ads.bridge.Logger;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

public class FirebaseAuthHelper {

  public List<PathListener> pendingListeners;
  public FirebaseAuth.AuthStateListener authStateListener;
  public FirebaseAuth auth;

  public FirebaseAuthHelper(FirebaseAuth auth){
    this.auth = auth;
  }

  /**
   * creates the listener that hands the signed in user's id to the pending listeners
   */
  public void registerAuthListener(){

    authStateListener = new FirebaseAuth.AuthStateListener() {
      @Override
      public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        final FirebaseUser user = firebaseAuth.getCurrentUser();
        if(user != null){
          // The listener is removed before notifying, so the id is delivered at most once per
          // registration.
          firebaseAuth.removeAuthStateListener(FirebaseAuthHelper.this.authStateListener);
          Logger.debug("c.a.a.h.j.e", "authentication Success!", new Object[0]);
          for(PathListener listener : FirebaseAuthHelper.this.pendingListeners){
            listener.onPath(user.getUid());
          }
        }
      }
    };
  }

  public void signIn(String userName, String password) {
    auth.signInWithEmailAndPassword(userName, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
      @Override
      public void onComplete(Task<AuthResult> task) {
        // Failure is only logged and reported. Success is left to the auth state listener, which
        // picks up the new user.
        if (!task.isSuccessful()) {
          Logger.error("c.a.a.h.j.e", "Auth Failed: " + task.getException(), new Object[0]);
          Crashlytics.logException(task.getException());
        }
     }
    });
  }

}
