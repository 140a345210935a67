package app.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import ads.bridge.Logger;

/**
 * Content text (HTML) as spans for the screens: links open in the browser, and an OPTIONAL text
 * hides its view when there is none.
 */
public final class TextFormatter {

    private static final String TAG = TextFormatter.class.getSimpleName();

    public enum FormatOption {
        /** The view is hidden while the text is empty. */
        OPTIONAL
    }

    private TextFormatter() {
    }

    /**
     * The formatted text (empty when there is none); the view is shown or, for OPTIONAL, hidden.
     * The label names the screen's text in the log of a link opened from it.
     */
    public static SpannableStringBuilder format(Context context, String html, View view, FormatOption option, String label) {
        boolean empty = TextUtils.isEmpty(html) || TextUtils.isEmpty(html.trim());
        if (view != null) {
            view.setVisibility(empty && option == FormatOption.OPTIONAL ? View.GONE : View.VISIBLE);
        }
        if (empty) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder text = new SpannableStringBuilder(Preconditions.fromHtml(html.trim()));
        // Html.fromHtml ends paragraphs with line breaks; they would leave a gap under the text
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new LinkSpan(span.getURL(), label), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public static SpannableStringBuilder buildText(Context context, String html, View view, FormatOption option, String label) {
        return format(context, html, view, option, label);
    }

    public static void setText(Context context, String html, TextView view, FormatOption option) {
        view.setText(format(context, html, view, option, null));
    }

    public static void applyText(Context context, String html, TextView view, FormatOption option) {
        setText(context, html, view, option);
    }

    static final class LinkSpan extends URLSpan {
        final String label;

        LinkSpan(String url, String label) {
            super(url);
            this.label = label;
        }

        @Override
        public void onClick(View widget) {
            Logger.debug(TAG, "Link " + getURL() + " opened from " + label);
            Logger.openUrl(widget.getContext(), getURL());
        }
    }
}
