/*
 * Clickable text span that forwards each click on its text to the wrapped BaseClickAction, passing
 * the clicked view along.
 */
package app.ui.links;

import android.text.style.ClickableSpan;
import android.view.View;

import app.clickaction.BaseClickAction;

import com.draratro.mobiletour.feature.datadisplay.ProductCategoryActivity;

public class ActionSpan extends ClickableSpan {
    public final BaseClickAction action;

    public ActionSpan(ProductCategoryActivity activity, BaseClickAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.onClick(view);
    }
}
