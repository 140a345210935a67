/*
 * Turns each Firebase value event for a range query into one list emitted on an Rx emitter.
 * QueryExecutor registers it with addValueEventListener, so every later change to the matched
 * children sends a fresh list through onNext. Conversion failures and cancelled listens both end
 * in onError.
 */
package app.data.query;

import ads.bridge.Logger;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import rx.Emitter;

public class ListSubscriber implements ValueEventListener {

    public final QueryExecutor query;
    public final Emitter observer;

    public ListSubscriber(QueryExecutor query, Emitter observer) {
        this.query = query;
        this.observer = observer;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        try {
            List deserializedData = new ArrayList();
            for (DataSnapshot child : snapshot.getChildren()) {
                // Round-trips each child through JSON: getValue gives plain maps, lists and
                // primitives, which the repo's Gson writes out and reads back as the query's type.
                String data = query.repo.gson.toJson(child.getValue());
                deserializedData.add(query.repo.gson.fromJson(data, query.rangeQuery.type));
            }
            observer.onNext(deserializedData);
        } catch (JsonSyntaxException e) {
            Logger.error(FirebaseDataStore.tag(),
                    "Error converting array json to data structure for: " + query.rangeQuery.type.toString(), new Object[0]);
            Crashlytics.setString("requestData.type", query.rangeQuery.type.toString());
            Crashlytics.logException(e);
            observer.onError(e);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Logger.error(FirebaseDataStore.tag(), "error creating observable on path: " + error.getMessage(), new Object[0]);
        observer.onError(new Throwable(error.getMessage()));
    }
}
