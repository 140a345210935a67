/*
 * Once the dialog is shown, gives its positive button the app's link text color, using the
 * activity as the context for the color. The lookup happens in onShow because AlertDialog only
 * creates its buttons when it is shown.
 */
package app.cardlist;

import android.content.DialogInterface;

import com.draratro.mobiletour.feature.cardlist.CardListActivity;
import com.draratro.psatour.R;

import androidx.appcompat.app.AlertDialog;

public class LinkColorOnShowListener implements DialogInterface.OnShowListener {

    public final CardListActivity activity;
    public final AlertDialog dialog;

    public LinkColorOnShowListener(CardListActivity cardListActivity, AlertDialog alertDialog) {
        this.activity = cardListActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorLinkText));
    }
}
