/*
 * Click listener that passes each click, with its view, to a BaseClickAction. The constructor
 * accepts an activity but keeps only the delegate.
 */
package app.feature.contact;

import android.view.View;

import app.clickaction.BaseClickAction;

import com.draratro.mobiletour.feature.contact.ContactUsActivity;

public class DelegatingClickListener implements View.OnClickListener {

    public final BaseClickAction delegate;

    public DelegatingClickListener(ContactUsActivity activity, BaseClickAction delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        delegate.onClick(v);
    }
}
