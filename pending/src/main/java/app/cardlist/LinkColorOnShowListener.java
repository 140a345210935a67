package app.cardlist;

import android.content.DialogInterface;

import com.draratro.mobiletour.feature.cardlist.CardListActivity;
import com.draratro.psatour.R;

import e.b.k.j_2;

public class LinkColorOnShowListener implements DialogInterface.OnShowListener {

    public final CardListActivity activity;
    public final j_2 dialog;

    public LinkColorOnShowListener(CardListActivity cardListActivity, j_2 alertDialog) {
        this.activity = cardListActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Recolours the positive button on show, since the button exists only once the dialog is
        // shown.
        dialog.c.a(DialogInterface.BUTTON_POSITIVE).setTextColor(e.i.j.a.getColor(activity, R.color.colorLinkText));
    }
}
