/*
 * Dropdown form field built from the entry's options, with the entry hint placed first as a
 * placeholder. createView must run first: it sets the spinner and the choices list that setValue,
 * getValue, validate and showError use. Position 0 stands for no choice, so a required entry fails
 * validation while it is selected. Focusing the spinner opens the list through
 * SpinnerFocusListener.
 */
package app.contact.ui.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerFormEntry extends FormEntry {

    public ContactUsFormEntryInfo entryInfo;
    public MediaUriResolver resourceHelper;
    public Context context;
    public Spinner spinner;
    public LayoutInflater inflater;
    public ViewGroup parent;
    /**
     * Built by getChoices in createView. Index 0 holds the hint for this class, and subclasses may
     * supply another list.
     */
    public List<String> choices;

    public SpinnerFormEntry(Context context, ContactUsFormEntryInfo formEntryInfo, ViewGroup parent, LayoutInflater inflater,
                     MediaUriResolver resourceHelper) {
        this.resourceHelper = resourceHelper;
        this.entryInfo = formEntryInfo;
        this.inflater = inflater;
        this.context = context;
        this.parent = parent;
    }


    @Override
    public void setValue(String value) {
        // Selects the first choice equal to value; if nothing matches, the current selection stays
        // as it is.
        for(String choice : choices) {
            if (choice.equals(value)) {
                int choiceIndex = choices.indexOf(choice);
                spinner.setSelection(choiceIndex);
                break;
            }
        }
    }

    @Override
    public View createView() {
        View formView = inflater.inflate(R.layout.form_spinner, parent, false);
        this.spinner = formView.findViewById(R.id.spinner);
        ImageView iconImageView = formView.findViewById(R.id.icon_image_view);
        loadIcon(entryInfo, iconImageView, resourceHelper);
        choices = getChoices();
        createDropdown(context, choices, spinner, entryInfo.getHint());
        return formView;
    }

    @Override
    public void requestFocus() {
        spinner.requestFocus();
    }

    /**
     * For hint Pick one and options A and B this returns Pick one, A, B, so option i sits at
     * spinner position i + 1.
     */
    public List<String> getChoices() {
        List<OptionInfo> options = entryInfo.getOptions();
        List<String> choices = new ArrayList<>();
        choices.add(entryInfo.getHint());
        for (OptionInfo optionInfo : options) {
            choices.add(optionInfo.getOption());
        }
        return choices;
    }

    private void createDropdown(Context context, final List<String> choices, Spinner spinnerResource, String hint) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_textview, choices);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.platy_spinner_dropdown_item);
        spinnerResource.setAdapter(spinnerArrayAdapter);
        spinnerResource.setPrompt(hint);
        spinnerResource.setFocusable(true);
        // Focusable in touch mode so that a tap gives the spinner focus, which the listener turns
        // into opening the dropdown.
        spinnerResource.setFocusableInTouchMode(true);
        spinnerResource.setOnFocusChangeListener(new SpinnerFocusListener(this, spinnerResource));
    }

    @Override
    public String getValue() {
        // At position 0 this returns the hint text itself, not an empty string.
        return spinner.getSelectedItem().toString();
    }

    @Override
    public String validate(ContactUsFormEntryInfo entryInfo) {
        String error = "";
        boolean isFirstItemSelected = spinner.getSelectedItemPosition() == 0;
        if (entryInfo.isRequired() && isFirstItemSelected) {
            error = context.getString(R.string.required_string);
        }
        return error;
    }

    @Override
    public void showError(String error) {
        // Child 0 is the view the spinner shows for the current selection, inflated from the
        // spinner_textview layout.
        TextView view = (TextView) spinner.getChildAt(0);
        view.setError(error);
    }

}
