/*
 * Binds the answer fragment's six views from the inflated layout: title, media container,
 * description, tags container, cancel and next. ButterKnife.bind(this, view) in onCreateView
 * relies on it. Every view is required, so a layout lacking any of these ids, or holding the wrong
 * widget type, fails as soon as the fragment's view is bound.
 */
package com.draratro.mobiletour.feature.trivia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class TriviaAnswerFragment_ViewBinding implements Unbinder
{
    /**
     * Assigns the fields in place on the target; the fragment uses them only after this
     * constructor returns.
     */
    public TriviaAnswerFragment_ViewBinding(TriviaAnswerFragment target, View source)
    {
        target.correctOrTimedOutTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'correctOrTimedOutTextView'", TextView.class);
        target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.trivia_media_container, "field 'mediaContainer'", FrameLayout.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'infoText'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.tags_container, "field 'frameLayout'", FrameLayout.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_action, "field 'cancelButton'", ImageView.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
