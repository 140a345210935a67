package com.draratro.mobiletour.feature.notificationinbox;

import com.crashlytics.android.Crashlytics;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ads.bridge.Logger;

import java.io.Serializable;
import java.net.URISyntaxException;

/**
 * Stores a PendingIntent as plain fields so it can be serialized with its inbox item and rebuilt
 * later.
 */
public class PendingIntentModel implements Serializable {
    public static final String TAG = PendingIntentModel.class.getSimpleName();
    public static final String INTENT_TYPE_ACTIVITY = "activity";
    public static final String INTENT_TYPE_BROADCAST = "broadcast";
    public static final String INTENT_TYPE_SERVICE = "service";

    public String pendingIntentType;
    public String intentUri;
    public int flags;
    public int requestCode;

    /**
     * Always records the activity type. The intent is kept as its URI form, which toPendingIntent
     * parses back.
     */
    public static PendingIntentModel createPendingIntentModel(int requestCode, Intent contentIntent, int flags)
    {
        PendingIntentModel pendingIntentModel = new PendingIntentModel();
        pendingIntentModel.pendingIntentType = INTENT_TYPE_ACTIVITY;
        pendingIntentModel.requestCode = requestCode;
        pendingIntentModel.intentUri = contentIntent.toUri(0);
        pendingIntentModel.flags = flags;
        return pendingIntentModel;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns null when the type is unknown or the URI cannot be parsed, so callers must handle
     * null.
     */
    public PendingIntent toPendingIntent(Context context)
    {
        try {
            if(INTENT_TYPE_ACTIVITY.equals(pendingIntentType)) {
                return PendingIntent.getActivity(context, requestCode, Intent.parseUri(intentUri, 0), flags);
            }
            else if(INTENT_TYPE_BROADCAST.equals(pendingIntentType))
            {
                return PendingIntent.getBroadcast(context, requestCode, Intent.parseUri(intentUri, 0), flags);
            }
            else if(INTENT_TYPE_SERVICE.equals(pendingIntentType))
            {
                return PendingIntent.getService(context, requestCode, Intent.parseUri(intentUri, 0), flags);
            }
        } catch (URISyntaxException e) {
            Logger.error(TAG, "Error converting PendingIntentModel to PendingIntent:\n" + e.getMessage(), new Object[0]);
            Crashlytics.logException(e);
        }
        return null;
    }
}
