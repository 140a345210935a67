/*
 * Turns a form text field into a date field. Typing is switched off, and a tap or a gain of focus
 * opens a DatePickerDialog. The dialog starts from the current text, else the entry's default
 * date, else the current date. The chosen date is written back in the same month-day-year pattern
 * that the initial-date parse expects, so reopening the dialog starts at the last date picked.
 */
package com.draratro.mobiletour.feature.legacycontact.ui;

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

public class LegacyJsonDateEditText extends LegacyJsonEditText
        implements DatePickerDialog.OnDateSetListener {

    public LegacyJsonDateEditText(ContactUsFormEntryInfo formEntryInfo, ViewGroup parent,
                                  LayoutInflater inflater, MediaUriResolver mediaDetector,
                                  String referral) {
        super(formEntryInfo, parent, inflater, mediaDetector, referral);
    }

    /**
     * Returns the current date when the text is empty and there is no default, and also when
     * non-empty text fails to parse; unparseable text does not fall back to the default date.
     */
    private Calendar populateInitialDate() {
        Calendar calendar = Calendar.getInstance();

        String value = getValue();
        if (!TextUtils.isEmpty(value)) {
            Date date = DateUtils.parseDate(value, "MM-dd-yyyy");
            if (date != null) {
                calendar = DateUtils.toCalendar(date);
            }

        } else {
            Date date = formEntryInfo.getDefaultDate();
            if (date != null) {
                calendar = DateUtils.toCalendar(date);
            }
        }

        return calendar;
    }

    private void showDatePickerDialog(Context context) {
        Calendar calendar = populateInitialDate();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed through
        // unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, this, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public View getView() {
        View view = super.getView();

        // Replaces the input type that the superclass set from the form entry, so the field is not
        // edited like normal text and values come through onDateSet.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(view.getContext());
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showDatePickerDialog(view.getContext());
                    // Clears any earlier validation error as soon as the field is focused again.
                    editText.setError(null);
                }
            }
        });

        return view;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1; month 2 and day 7 give "03-07-" followed
        // by the unpadded year.
        editText.setText(String.format(Locale.getDefault(), "%02d-%02d-%d", month + 1, day, year));
    }
}
