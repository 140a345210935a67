/*
 * Click handler that asks for the fine location permission for the card list activity, whichever
 * dialog button was pressed. The result comes back to the activity under request code 1.
 */
package app.cardlist;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.draratro.mobiletour.feature.cardlist.CardListActivity;

public class PermissionClickListener implements DialogInterface.OnClickListener {

    public final CardListActivity activity;

    public PermissionClickListener(CardListActivity cardListActivity) {
        this.activity = cardListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity,
                new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                1);
    }
}
