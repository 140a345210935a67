/*
 * Builds a non-cancelable alert dialog from four string arguments: a title, a description, the
 * text to copy and its label. The positive button, whose caption includes the label, puts the text
 * on the clipboard under that label and shows a toast. The negative button dismisses the fragment.
 * The text and label are kept in fields so the click listener reads them at click time.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import app.camera.engine.AppComponent;
import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.psatour.R;

/**
     * Dialog that shows a title and a description and lets the user copy a labelled text to the clipboard.
     *
     */
public class CopyTextDialogFragment extends BaseDialogFragment {

    public static final String TAG = CopyTextDialogFragment.class.getSimpleName();
    public String textToCopy;
    public String labelText;

    @Override
    public Object useComponent() {
        // Supplies the application-wide component obtained through the hosting activity's
        // MainApplication.
        return ((MainApplication)getActivity().getApplication()).getAppComponent();
    }

    @Override
    public void injectComponent(Object component) {
        AppComponent cms = (AppComponent) component;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Bundle dialogFragmentBundle = getArguments();

        if (dialogFragmentBundle != null) {
            // The keys are "dialogTitle", "dialogDescription", "text" and "label"; each value is
            // read as a Serializable and cast to String.
            String dialogTitle = (String) dialogFragmentBundle.getSerializable("dialogTitle");
            String dialogDescription = (String) dialogFragmentBundle.getSerializable("dialogDescription");

            textToCopy = (String) dialogFragmentBundle.getSerializable("text");
            labelText = (String) dialogFragmentBundle.getSerializable("label");

            // Both button captions come from string resources, and the positive one is formatted
            // with the label.
            builder.setTitle(dialogTitle)
                    .setMessage(dialogDescription)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.copy_to_clip, labelText), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                                // copy text to clipboard with label
                            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // The ClipData carries the label as its description and the text as
                            // its single item.
                            ClipData clip = ClipData.newPlainText(labelText, textToCopy);
                            clipboard.setPrimaryClip(clip);

                            // notify user that their data has been copied to the clipboard
                            Toast.makeText(getContext(), getResources().getString(R.string.copied_to_clip, labelText) , Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                                // On click of dismiss button
                           dismiss();
                        }
                    });
            // Create the AlertDialog object and return it
            Dialog dialog = builder.create();
            // Outside touches are ignored as well, which together with setCancelable(false) leaves
            // the two buttons as the only way to close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;

        } else {
            // Without arguments there is nothing to show, so the error is logged and a bare dialog
            // with no title, message or buttons is returned.
            Logger.error(TAG, "Although this should have never happened, dialog fragment bundle was null", new Object[0]);
        }

        return builder.create();
    }

}
