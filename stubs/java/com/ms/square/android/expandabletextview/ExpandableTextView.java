package com.ms.square.android.expandabletextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for com.ms-square:expandabletextview (ExpandableTextView), which no registry here
 * serves. A vertical layout whose first child is the text view: the text shows collapsed to
 * a few lines and a tap expands or collapses it. Only the members the app calls.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 8;
    private TextView textView;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is the text here, unlike the library, which finds its text and button by
        // id and animates.
        if (getChildCount() > 0 && getChildAt(0) instanceof TextView) {
            textView = (TextView) getChildAt(0);
            textView.setMaxLines(COLLAPSED_LINES);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setOnClickListener(this);
        }
        setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        collapsed = true;
        if (textView != null) {
            textView.setText(text);
            textView.setMaxLines(COLLAPSED_LINES);
        }
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public CharSequence getText() {
        return textView == null ? "" : textView.getText();
    }

    @Override
    public void onClick(View view) {
        collapsed = !collapsed;
        if (textView != null) {
            textView.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        }
    }
}
