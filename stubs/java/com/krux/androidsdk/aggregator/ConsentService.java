package com.krux.androidsdk.aggregator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import consent.client.ConsentManager;
import consent.client.ConsentSendTask;
import consent.model.RequestType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Krux SDK's ConsentService (not served): it keeps each request it is sent
 * ("request_url", and "type" when given) in {@link #received} and hands it to the SDK copy's
 * ConsentSendTask, which sends it and applies the consent that the Krux service answers (the Krux
 * servers are not here: the URLs are settings, which the backend stand-in points at itself).
 */
public class ConsentService extends Service {

    public static final List<Intent> received = new CopyOnWriteArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            received.add(new Intent(intent));
            String type = intent.getStringExtra("type");
            ConsentManager.getInstance().executor.execute(new ConsentSendTask(ConsentManager.getInstance(),
                    intent.getStringExtra("request_url"), type == null ? null : RequestType.valueOf(type)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
