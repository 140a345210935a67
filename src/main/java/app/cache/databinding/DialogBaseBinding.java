/*
 * Holds a dialog's icon, title, message and two buttons together with the DialogItem they show.
 * Subclasses hand in the views through this constructor and implement setItem to store the item
 * and schedule a rebind.
 */
package app.cache.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.permission.dialog.DialogItem;

public abstract class DialogBaseBinding extends ViewDataBinding {

    public final Button negativeButton;
    public final ImageView icon;
    public final TextView messageView;
    public final Button positiveButton;
    /**
     * Assigned by the subclass in setItem and read both when bindings run and when a button is
     * clicked.
     */
    public DialogItem item;
    public final TextView titleView2;


    public DialogBaseBinding(Object bindingComponent, View root, int localFieldCount, View dialogButtonSeparator, View dialogButtonSpacer, ImageView icon, TextView titleView2, Button positiveButton, Button negativeButton, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleView2 = titleView2;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageView = messageView;
    }


    public abstract void setItem(DialogItem item);
}
