/*
 * Binds a PromptItem to a dialog whose title, message, button texts and button visibility each
 * come from an observable on the prompt, so each can change after the dialog is shown. Each
 * observable has a slot from 0 to 5, registered in executeBindings, and its change callback sets
 * one dirty bit. executeBindings re-reads only the values whose mask overlaps the pending bits.
 * Clicks reach onItemClick through two PositionClickListener instances that run the prompt's
 * callback and dismiss it.
 */
package app.cache.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.draratro.mobiletour.binding.BindingAdapterMethods;

import app.prompt.dialog.PromptItem;
import app.ui.click.PositionClickListener;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PromptBinding extends PromptBaseBinding implements PositionClickListener.PositionClickHandler {


    public final View.OnClickListener positiveClickListener;

    public final View.OnClickListener negativeClickListener;

    /**
     * Null means no view is mapped by id, so all five slots come from the layout's own bound
     * views.
     */
    public static final SparseIntArray viewIdIndexes = null;

    /**
     * The constructor's invalidateAll replaces this with 0x80 before any bind.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout container;


    public PromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
    }

    private PromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, one per watched prompt field; the views are cast as message,
        // positive button, negative button and title, in the parameter order of PromptBaseBinding.
        super(bindingComponent, root, 6, (TextView) bindings[2], (Button) bindings[3], (Button) bindings[4], (TextView) bindings[1]);
        this.messageView.setTag((Object) null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        this.positiveButton.setTag((Object) null);
        this.negativeButton.setTag((Object) null);
        this.titleView.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // The numbers 1 and 2 come back as the flag of onItemClick and select the positive or
        // negative path.
        this.positiveClickListener = new PositionClickListener(this, 1);
        this.negativeClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isHandled = true;
        switch (variableId) {
            case 1:
            setPrompt((PromptItem) variable);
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
     * 0x80 lies in every mask in executeBindings and is the only bit that attaches the click
     * listeners, so the first pass binds everything.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }


    @Override
    public void setPrompt(PromptItem prompt) {
        this.prompt = prompt;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
            return onChangeMessage(fieldId);
            case 1:
            return onChangePositiveVisible(fieldId);
            case 2:
            return onChangeNegativeText(fieldId);
            case 3:
            return onChangePositiveText(fieldId);
            case 4:
            return onChangeNegativeVisible(fieldId);
            case 5:
            return onChangeTitle(fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value change that set raises on ObservableField and
     * ObservableBoolean; the title's bit 0x20 is matched only by mask 0xe0.
     */
    public final boolean onChangeTitle(int fieldId) {
        switch (fieldId) {

            case 0:
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 is matched only by 0xc1, so a new message rewrites just messageView.
     */
    public final boolean onChangeMessage(int fieldId) {
        switch (fieldId) {

            case 0:
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 selects mask 0xd0, the negative button's visibility.
     */
    public final boolean onChangeNegativeVisible(int fieldId) {
        switch (fieldId) {

            case 0:
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 selects mask 0xc2, the positive button's visibility.
     */
    public final boolean onChangePositiveVisible(int fieldId) {
        switch (fieldId) {

            case 0:
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 selects mask 0xc8, the positive button's text.
     */
    public final boolean onChangePositiveText(int fieldId) {
        switch (fieldId) {

            case 0:
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 selects mask 0xc4, the negative button's text.
     */
    public final boolean onChangeNegativeText(int fieldId) {
        switch (fieldId) {

            case 0:
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so changes arriving mid-bind set fresh bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String positiveButtonText = null;
        String negativeButtonText = null;
        String title = null;
        String message = null;
        boolean isPositiveVisible = false;
        boolean isNegativeVisible = false;

        PromptItem prompt = this.prompt;
        // Each inner mask is one field bit plus 0x40 and 0x80. For example, flags of 0x20 after a
        // title change run only the 0xe0 block, and the other locals keep their null or false
        // defaults without effect, because the same masks gate their view writes.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {

                androidx.databinding.ObservableField<String> messageText = null;
                if (prompt != null) {

                    messageText = prompt.message;
                }
                // Registering in slot 0 moves the listener from any previous prompt's message
                // observable to this one, or clears the slot on null.
                updateRegistration(0, messageText);
                if (messageText != null) {

                    message = messageText.get();
                }
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                ObservableBoolean positiveVisibility = null;
                if (prompt != null) {

                    positiveVisibility = prompt.positiveVisible;
                }
                updateRegistration(1, positiveVisibility);
                if (positiveVisibility != null) {

                    isPositiveVisible = positiveVisibility.get();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {

                androidx.databinding.ObservableField negativeText = null;
                if (prompt != null) {

                    Lazy negativeTextDelegate = prompt.negativeTextDelegate;
                    // The button texts sit behind Kotlin Lazy delegates; getValue creates the
                    // ObservableField on first use and returns that same instance afterwards.
                    negativeText = (androidx.databinding.ObservableField) negativeTextDelegate.getValue();
                }
                updateRegistration(2, negativeText);
                if (negativeText != null) {

                    negativeButtonText = (String) negativeText.get();
                }
            }

            if ((dirtyFlags & 0xc8L) != 0) {

                androidx.databinding.ObservableField positiveText = null;
                if (prompt != null) {

                    Lazy positiveTextDelegate = prompt.positiveTextDelegate;
                    positiveText = (androidx.databinding.ObservableField) positiveTextDelegate.getValue();
                }
                updateRegistration(3, positiveText);
                if (positiveText != null) {

                    positiveButtonText = (String) positiveText.get();
                }
            }

            if ((dirtyFlags & 0xd0L) != 0) {

                ObservableBoolean negativeVisibility = null;
                if (prompt != null) {

                    negativeVisibility = prompt.negativeVisible;
                }
                updateRegistration(4, negativeVisibility);
                if (negativeVisibility != null) {

                    isNegativeVisible = negativeVisibility.get();
                }
            }

            if ((dirtyFlags & 0xe0L) != 0) {

                androidx.databinding.ObservableField<String> titleText = null;
                if (prompt != null) {

                    titleText = prompt.title;
                }
                updateRegistration(5, titleText);
                if (titleText != null) {

                    title = titleText.get();
                }
            }
        }

        // Each view is written only under the mask of the value it shows, so a pass caused by one
        // field leaves the other views untouched.
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.positiveButton.setVisibility(BindingAdapterMethods.convertBooleanToVisibility(isPositiveVisible));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveButton, positiveButtonText);
        }
        // Listeners are attached only after invalidateAll, since they never depend on the prompt.
        if ((dirtyFlags & 0x80L) != 0) {
            this.positiveButton.setOnClickListener(this.positiveClickListener);
            this.negativeButton.setOnClickListener(this.negativeClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.negativeButton.setVisibility(BindingAdapterMethods.convertBooleanToVisibility(isNegativeVisible));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeButton, negativeButtonText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }


    @Override
    public final void onItemClick(int flag, View view) {
        switch (flag) {

            case 1:
            boolean itemNotNull = this.prompt != null ? true : false;
            if (itemNotNull) {

                PromptItem prompt = this.prompt;
                if (prompt != null) {

                    Function0<Unit> positiveListener = prompt.onPositiveClick;
                    if (positiveListener != null) {
                        positiveListener.invoke();
                    }
                    prompt.dismiss(false, false);
                }
            }
            break;
            case 2:
            boolean prompt2 = this.prompt != null ? true : false;
            if (prompt2) {

                PromptItem prompt1 = this.prompt;
                if (prompt1 != null) {

                    Function0<Unit> negativeListener = prompt1.onNegativeClick;
                    if (negativeListener != null) {
                        negativeListener.invoke();
                    }
                    prompt1.dismiss(false, false);
                }
            }
            break;
        }
    }

}
