/*
 * Binds the five views this activity layer uses by looking up each ID under the given root view,
 * after the base class has bound its own. Every lookup is required, so a layout lacking any of
 * these IDs, or holding another view type there, fails at bind time with the quoted field name in
 * the message.
 */
package com.draratro.mobiletour.common.videoplayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draratro.mobiletour.feature.dorsavia.BasePlaybackActivity_ViewBinding;
import com.draratro.psatour.R;

public class AbstractMediaPlayerActivity_ViewBinding extends BasePlaybackActivity_ViewBinding {
    public AbstractMediaPlayerActivity_ViewBinding(AbstractMediaPlayerActivity target, View source) {
        // Base bindings run first, so the base fields are set before these.
        super(target, source);
        target.videoPlayerPlaybackCompleteUi = Utils.findRequiredViewAsType(source, R.id.playback_complete_ui, "field 'videoPlayerPlaybackCompleteUi'", RelativeLayout.class);
        target.videoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.video_player_container, "field 'videoPlayerContainer'", FrameLayout.class);
        target.currentVideoTitle = Utils.findRequiredViewAsType(source, R.id.current_video_title, "field 'currentVideoTitle'", TextView.class);
        target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'videoPlayerView'", FrameLayout.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    }
}
