/*
 * Wires the data and auth layer around a Firebase database and Firebase auth. The two Firebase
 * singletons come from their getInstance calls. They and a LocalizedPath feed DontNotifySync,
 * FirebaseDataCacher and FirebaseDataStore, and PathRefs combines those with a FirebaseAuthHelper.
 * Three providers return fresh empty LinkedList queues, which FirebaseDataStore takes as
 * constructor arguments. Every other method constructs a new object per call, so objects such as
 * the LocalizedPath are shared only if the component scopes them.
 */
package app.di.factory;

import android.util.Pair;

import app.data.query.DontNotifyInfoListener;
import app.data.query.DontNotifySync;
import app.data.query.FirebaseAuthHelper;
import app.data.query.FirebaseDataCacher;
import app.data.query.FirebaseDataStore;
import app.data.query.LocalizedPath;
import app.data.query.NotificationCleaner;
import app.data.query.PathQuery;
import app.data.query.PathRefs;
import app.data.query.RangeQuery;

import com.google.firebase.auth.FirebaseAuth;
import com.draratro.mobiletour.application.MainApplication;

import java.util.LinkedList;
import java.util.Queue;
import com.google.gson.Gson;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import rx.Observer;

public class AuthModule {

    public PathRefs provideAuthService(DontNotifySync manager, FirebaseAuthHelper firebaseAuthHelper, FirebaseDataStore firebaseAuthManager, LocalizedPath stateMachine) {
        return new PathRefs(manager, firebaseAuthHelper, firebaseAuthManager, stateMachine);
    }

    public FirebaseAuth provideFirebaseAuth() {
        // getInstance returns the FirebaseAuth for the default FirebaseApp, so Firebase must be
        // initialized before this runs.
        return FirebaseAuth.getInstance();
    }

    public FirebaseDatabase provideCredentialHelper() {
        return FirebaseDatabase.getInstance();
    }

    public LocalizedPath provideSignInState() {
        return new LocalizedPath();
    }

    public Queue<RangeQuery> provideUserQueue() {
        // LinkedList serves as a FIFO queue: offer adds at the tail, and poll removes from the
        // head or returns null when the queue is empty.
        return new LinkedList<>();
    }

    public Queue<Pair<PathQuery, Observer>> provideResultQueue() {
        return new LinkedList<>();
    }

    public DontNotifySync provideAuthGateway(FirebaseDatabase credentialHelper, LocalizedPath cacheManager, MainApplication application) {
        // The cleaner and the listener are built inline rather than injected, so each
        // DontNotifySync gets its own pair.
        NotificationCleaner notificationCleaner = new NotificationCleaner();
        DontNotifyInfoListener preferenceChangeListener = new DontNotifyInfoListener(application, notificationCleaner);
        return new DontNotifySync(credentialHelper, preferenceChangeListener, cacheManager);
    }

    public FirebaseAuthHelper provideAuthClient(FirebaseAuth userManager) {
        return new FirebaseAuthHelper(userManager);
    }

    public Queue<Pair<String, ValueEventListener>> provideEventQueue() {
        return new LinkedList<>();
    }

    public FirebaseDataCacher provideSignInRouter(FirebaseDatabase credentialHelper, LocalizedPath cacheManager) {
        return new FirebaseDataCacher(credentialHelper, cacheManager);
    }

    public FirebaseDataStore provideAuthManager(FirebaseDatabase credentialHelper, LocalizedPath cacheManager,
                                                Queue<Pair<PathQuery, Observer>> resultQueue, Queue<Pair<String, ValueEventListener>> eventQueue,
                                                Queue<RangeQuery> userQueue, FirebaseDataCacher cacheRouter, Gson appStore) {
        return new FirebaseDataStore(credentialHelper, cacheManager, resultQueue, eventQueue, userQueue, cacheRouter, appStore);
    }

}
