/*
 * Text field that takes a date only through a date picker and stores it as MM-dd-yyyy text.
 * createView reuses the parent's text layout, blocks typing, and opens the picker on both click
 * and focus gain. The picker starts from the current text, then the entry's default date, then
 * today, and writes the chosen date back through onDateSet.
 */
package app.contact.ui.form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import app.util.DateUtils;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormEntry extends TextFormEntry implements DatePickerDialog.OnDateSetListener {

    public DateFormEntry(ContactUsFormEntryInfo formEntryInfo, ViewGroup parent, LayoutInflater inflater,
                  MediaUriResolver resourceHelper, String referralText) {
        super(formEntryInfo, parent, inflater, resourceHelper, referralText);
    }

    public static void showDatePickerFor(DateFormEntry dateFormEntry, Context context) {
        dateFormEntry.showDatePickerDialog(context);
    }

    @Override
    public View createView() {
        View view = super.createView();
        // TYPE_NULL keeps the soft keyboard from opening, so the picker is the only way to enter a
        // date.
        editText.setInputType(InputType.TYPE_NULL);

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerFor(DateFormEntry.this, view.getContext());
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showDatePickerFor(DateFormEntry.this, view.getContext());
                    // Clears any earlier validation error once the user comes back to pick a date.
                    editText.setError(null);
                }
            }
        });

        return view;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months count from 0, so month 0 and day 5 become the text 01-05 followed by
        // the year.
        month = month + 1;
        editText.setText(String.format(Locale.getDefault(), "%02d-%02d-%d", month, dayOfMonth, year));
    }

    public final void showDatePickerDialog(Context context) {
        final Calendar calendar;
        final String oldDate = getValue();
        if (!TextUtils.isEmpty(oldDate)) {
            // This pattern matches the format onDateSet writes. Text that fails to parse gives
            // null, and the picker then falls back to today.
            Date date = DateUtils.parseDate(oldDate, "MM-dd-yyyy");
            if (date != null) {
                calendar = DateUtils.toCalendar(date);
            } else {
                calendar = Calendar.getInstance();
            }
        } else {
            Date defaultDate = entryInfo.getDefaultDate();
            if (defaultDate != null) {
                calendar = DateUtils.toCalendar(defaultDate);
            } else {
                calendar = Calendar.getInstance();
            }
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is also 0-based, which is what the dialog expects.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and show it
        DatePickerDialog dialog = new DatePickerDialog(context, this, year, month, day);
        dialog.show();

    }


}
