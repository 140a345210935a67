/*
 * Holds a prompt dialog's title, message and two buttons with the PromptItem they show. Subclasses
 * pass the views in through the constructor and implement setPrompt to store the prompt and
 * schedule a rebind.
 */
package app.cache.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.prompt.dialog.PromptItem;

public abstract class PromptBaseBinding extends ViewDataBinding {

    public final TextView messageView;
    public final Button positiveButton;
    public final Button negativeButton;
    public final TextView titleView;
    /**
     * Read by the subclass when it binds and when a button is clicked.
     */
    public PromptItem prompt;


    public PromptBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView messageView, Button positiveButton, Button negativeButton, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.messageView = messageView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleView = titleView;
    }


    public abstract void setPrompt(PromptItem prompt);
}
