/*
 * Form field that shows a title and a vertical list of checkboxes, one per option from the entry
 * info. createView must run first: it binds the title and captures the option list that getValue,
 * setValue and validate read. The adapter shares that same list, so selections made in the list
 * are seen here. The value is a comma-joined string of selected option names.
 */
package app.contact.ui.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;
import com.draratro.mobiletour.feature.contact.ui.CheckboxAdapter;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CheckboxFormEntry extends FormEntry {

    public ContactUsFormEntryInfo entryInfo;
    public LayoutInflater inflater;
    public ViewGroup parent;
    public Context context;

    public TextView titleView;
    /**
     * Set in createView and null until then.
     */
    public ArrayList<OptionInfo> options;

    public CheckboxFormEntry(Context context, ContactUsFormEntryInfo entryInfo, ViewGroup parent, LayoutInflater inflater) {
        this.entryInfo = entryInfo;
        this.inflater = inflater;
        this.parent = parent;
        this.context = context;
    }


    @Override
    public String getValue() {
        // Keys are option names, so selected options with the same name appear once. A HashMap
        // gives no key order, so for selected options A and C the result may be A,C or C,A.
        Map<String, List<String>> selectedOptions = new HashMap<>();
        for (OptionInfo optionInfo : options) {
            if (optionInfo.isSelected()) {
                selectedOptions.put(optionInfo.getOption(), optionInfo.getTags());
            }
        }
        return TextUtils.join(",", selectedOptions.keySet());
    }

    @Override
    public View createView() {
        View view = inflater.inflate(R.layout.form_checkbox, parent, false);
        titleView = view.findViewById(R.id.checkbox_title);
        titleView.setText(entryInfo.getHint());
        RecyclerView checkBoxRecycler = view.findViewById(R.id.checkbox_list);

        options = entryInfo.getOptions();

        CheckboxAdapter checkboxAdapter = new CheckboxAdapter(context, options);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        checkBoxRecycler.setHasFixedSize(true);
        checkBoxRecycler.setLayoutManager(layoutManager);
        checkBoxRecycler.setAdapter(checkboxAdapter);
        return view;
    }

    @Override
    public void requestFocus() {
        titleView.requestFocus();
    }

    @Override
    public void setValue(String value) {
        // Each comma-separated name that matches an option selects it. Options already selected
        // stay selected, so a value of Red,Blue adds Red and Blue to whatever was checked before.
        Set<String> values = new HashSet<>(Arrays.asList(value.split(",")));

        for(OptionInfo option : options) {
            if(values.contains(option.getOption())) {
                option.setSelected(true);
            }
        }
    }

    @Override
    public String validate(ContactUsFormEntryInfo entryInfo) {
        String error = "";
        // A required entry passes once any option is selected; an optional entry always returns
        // the empty string.
        if (entryInfo.isRequired()) {
            boolean isSelected = false;
            for (OptionInfo optionInfo : options) {
                if (optionInfo.isSelected()) {
                    isSelected = true;
                }
            }
            if (!isSelected) {
                error = context.getString(R.string.required_string);
            }
        }
        return error;
    }

    @Override
    public void showError(String error) {
        titleView.setError(error);
    }


}
