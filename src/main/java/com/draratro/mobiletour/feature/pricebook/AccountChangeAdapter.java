package com.draratro.mobiletour.feature.pricebook;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over the price book account names. It remembers whether the user opened the
 * spinner through the account button (didOpen) and which position is the selected account.
 */
public class AccountChangeAdapter extends ArrayAdapter<String> {

    private final List<String> items;
    private boolean didOpen = false;
    /**
     * -1 means no account has been selected yet.
     */
    private int selection = -1;

    public AccountChangeAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
        // Kept so getItems returns the same list the ArrayAdapter was built on, not a copy.
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }

    public boolean getDidOpen() {
        return didOpen;
    }

    public void setDidOpen(boolean didOpen) {
        this.didOpen = didOpen;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }
}
