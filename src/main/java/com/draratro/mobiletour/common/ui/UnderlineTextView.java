/*
 * A text view that keeps its whole text underlined. After every text change, a watcher rewraps the
 * text in a SpannableString with an UnderlineSpan over its full length. The isApplying flag blocks
 * re-entry, because the setText inside applyUnderline fires the watcher again.
 */
package com.draratro.mobiletour.common.ui;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UnderlineTextView extends AppCompatTextView {
    public boolean isApplying = false;

    public UnderlineTextView(Context context) {
        super(context);
        init();
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // (ignore)
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // (ignore)
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isApplying) return;
                applyUnderline();
            }
        });

        // This underlines any text set before the watcher existed, such as text from XML
        // attributes.
        applyUnderline();
    }

    public final void applyUnderline() {
        if (isApplying) return;
        isApplying = true;

        SpannableString content = new SpannableString(getText());
        // The span covers index 0 to length. Empty text gets a zero-length span and shows nothing
        // underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        // setText triggers afterTextChanged, which returns at once because isApplying is still
        // true.
        setText(content);

        isApplying = false;
    }
}
