/*
 * Binds a DialogItem to the dialog views. executeBindings copies the item's title and description
 * into the title, the message and the icon's content description, and chooses a button label from
 * goToSettings. It also attaches two click listeners, which happens only on a full invalidate.
 * Both listeners are PositionClickListener instances that call onItemClick with 1 or 2, which runs
 * the item's matching callback and then dismisses it.
 */
package app.cache.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.permission.dialog.DialogItem;
import app.ui.click.PositionClickListener;

import com.draratro.psatour.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DialogButtonsBinding extends DialogBaseBinding implements PositionClickListener.PositionClickHandler {

    /**
     * Lets mapBindings find the separator and spacer by id and put them in slots 6 and 7, which
     * the constructor casts to View.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2 before any
     * bind.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout container;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;


    static {
        viewIdIndexes.put(R.id.dialog_button_separator, 6);
        viewIdIndexes.put(R.id.dialog_button_spacer, 7);
    }


    public DialogButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
    }

    private DialogButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observables are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (View) bindings[6], (View) bindings[7], (ImageView) bindings[1], (TextView) bindings[3], (Button) bindings[4], (Button) bindings[5], (TextView) bindings[2]);
        this.icon.setTag((Object) null);
        this.titleView2.setTag((Object) null);
        this.positiveButton.setTag((Object) null);
        this.negativeButton.setTag((Object) null);
        this.messageView.setTag((Object) null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // The numbers 1 and 2 come back as the flag argument of onItemClick and select the
        // positive or negative path.
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isHandled = true;
        switch (variableId) {
            case 1:
            setItem((DialogItem) variable);
            break;
            default:
            isHandled = false;
            break;
        }
        return isHandled;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sets only 0x2, the bit that attaches the click listeners; 0x2 also lies inside mask 0x3, so
     * the texts are bound too.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public void setItem(DialogItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String description = null;
        String title = null;
        String positiveButtonText = null;
        boolean negative = false;

        // With a null item, title and description stay null and negative stays false, so the label
        // falls back to the okay string.
        if ((dirtyFlags & 0x3L) != 0) {
            DialogItem item = this.item;
            if (item != null) {
                title = item.title;
                description = item.description;
                negative = item.goToSettings;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags = negative ? dirtyFlags | 0x8L : dirtyFlags | 0x4L;
            }
            // For example, goToSettings true picks R.string.go_to_settings and false picks
            // R.string.okay; the string is read through negativeButton's resources and set as
            // negativeButton's text below.
            if (negative) {
                positiveButtonText = this.negativeButton.getResources().getString(R.string.go_to_settings);
            } else {
                positiveButtonText = this.negativeButton.getResources().getString(R.string.okay);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // ViewDataBinding.getBuildSdkInt() holds the build SDK version
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(description);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView2, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeButton, positiveButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, description);
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.positiveButton.setOnClickListener(this.firstClickListener);
            this.negativeButton.setOnClickListener(this.secondClickListener);
        }
    }


    @Override
    public final void onItemClick(int flag, View view) {
        switch (flag) {

            case 1:
            boolean itemNotNull = this.item != null ? true : false;
            if (itemNotNull) {

                DialogItem item = this.item;
                if (item != null) {

                    Function0<Unit> positiveListener = item.onPositiveClick;
                    if (positiveListener != null) {
                        positiveListener.invoke();
                    }
                    item.dismiss(false, false);
                }
            }
            break;
            case 2:
            boolean item = this.item != null ? true : false;
            if (item) {

                DialogItem item1 = this.item;
                if (item1 != null) {

                    Function0<Unit> negativeListener = item1.onNegativeClick;
                    if (negativeListener != null) {
                        negativeListener.invoke();
                    }
                    item1.dismiss(false, false);
                }
            }
            break;
        }
    }


    /**
     * No observables are registered, so no field change is ever handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
