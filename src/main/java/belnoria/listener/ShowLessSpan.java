/*
 * Clickable link span that swaps the fragment's description to shorter text. On click it shows
 * textBuilder followed by linkText and logs a show-less analytics event. The link is drawn without
 * an underline.
 */
package belnoria.listener;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.analytics.event.ButtonClickEvent;

import com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment.GenericBelnoRiaFragment;

/**
 * Directs the {@link GenericBelnoRiaFragment#descriptionTextView} to use collapsed text when clicked
 */
public class ShowLessSpan extends ClickableSpan
{
    public final GenericBelnoRiaFragment fragment;
    /**
     * The text shown before the link after a click. The span keeps this reference, so any edit to
     * the builder changes what later clicks display.
     */
    public final SpannableStringBuilder textBuilder;
    /**
     * Appended after textBuilder on each click; any span it carries is placed into the view along
     * with it.
     */
    public final SpannableString linkText;

    public ShowLessSpan(GenericBelnoRiaFragment fragment, SpannableStringBuilder textBuilder, SpannableString linkText)
    {
        super();
        this.fragment = fragment;
        this.textBuilder = textBuilder;
        this.linkText = linkText;
    }

    @Override
    public void onClick(View widget)
    {
        // TextUtils.concat keeps the spans from both parts, so a clickable span inside linkText
        // stays active in the new text.
        this.fragment.descriptionTextView.setText(TextUtils.concat(this.textBuilder, this.linkText));

        //Prepare an analytic click event
        ButtonClickEvent evt = new ButtonClickEvent("Show_less_description_text_button");
        this.fragment.preferenceStore.trackEvent(evt);
    }

    @Override
    public void updateDrawState(TextPaint p) {
        super.updateDrawState(p);

        // Turns off the underline that the parent's draw state applies, so only the link colour
        // marks the text.
        p.setUnderlineText(false);
    }
}
