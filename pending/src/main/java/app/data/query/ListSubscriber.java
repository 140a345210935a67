package app.data.query;

import ads.bridge.Logger;
import c.i.e.h.a;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import s.b;

/**
 * Receives a query's snapshot or its error and forwards the result to the observer as a list or an
 * error.
 */
public class ListSubscriber implements c.i.e.h.j_2 {

    public final QueryExecutor query;
    public final b observer;

    public ListSubscriber(QueryExecutor query, b observer) {
        this.query = query;
        this.observer = observer;
    }

    @Override
    public void a(c.i.e.h.b snapshot) {
        try {
            List deserializedData = new ArrayList();
            Iterator<c.i.e.h.p.m_2> children = snapshot.a_4.iterator();
            // Each child is round-tripped through JSON so that the generic map value becomes an
            // instance of the requested type.
            for (c.i.e.h.b child : new a(snapshot, children)) {
                String data = query.repo.gson.toJson(child.a());
                deserializedData.add(query.repo.gson.fromJson(data, query.rangeQuery.type));
            }
            observer.onNext(deserializedData);
        } catch (JsonSyntaxException e) {
            Logger.error(FirebaseDataStore.getTag(),
                    "Error converting array json to data structure for: " + query.rangeQuery.type.toString(), new Object[0]);
            c.g.a.a.a.a("requestData.type", query.rangeQuery.type.toString());
            c.g.a.a.a.a(e);
        }
    }

    @Override
    public void a(c.i.e.h.c_2 error) {
        Logger.error(FirebaseDataStore.getTag(), "error creating observable on path: " + error.b, new Object[0]);
        observer.onError(new Throwable(error.b));
    }
}
