/*
 * Binds the finish fragment's media container, description text, close button and button list from
 * the inflated layout, as ButterKnife.bind(this, view) in onCreateView expects. Each view is
 * required, so a missing id or a mismatched widget type fails as soon as the view is bound.
 */
package com.draratro.mobiletour.feature.trivia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class TriviaFinishFragment_ViewBinding implements Unbinder
{
    /**
     * Writes directly to the target's package-private fields, one required lookup per bound view.
     */
    public TriviaFinishFragment_ViewBinding(TriviaFinishFragment target, View source)
    {
        target.mediaContainer = Utils.findRequiredViewAsType(source, R.id.trivia_finished_media_container, "field 'mediaContainer'", FrameLayout.class);
        target.finishedTextView = Utils.findRequiredViewAsType(source, R.id.finished_text, "field 'finishedTextView'", TextView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_action, "field 'cancelButton'", ImageView.class);
        target.buttonList = Utils.findRequiredViewAsType(source, R.id.button_list, "field 'buttonList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
