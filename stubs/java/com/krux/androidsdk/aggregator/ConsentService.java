package com.krux.androidsdk.aggregator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Krux SDK's ConsentService (not served): the Krux servers are not here, so it sends
 * nothing and keeps each request it is sent ("request_url", and "type" when given) in {@link #received}.
 */
public class ConsentService extends Service {

    public static final List<Intent> received = new CopyOnWriteArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            received.add(new Intent(intent));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
