/*
 * Receives a key; FirebaseAuthHelper passes the signed-in user's id.
 */
package app.data.query;

public interface PathListener {

  void onPath(String key);
}
