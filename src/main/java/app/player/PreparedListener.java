/*
 * Runs when an android MediaPlayer finishes preparing: it shows the given background on the
 * holder's outer video view, applies the outer looping flag, hooks anchor touches and the
 * controller to the outer object, and installs an info listener. That listener posts the same
 * RxBus events as the base player's ExoPlayer state callback: a ToggleEvent on the first rendered
 * frame, a BackEvent when buffering starts and a StopEvent when it ends.
 */
package app.player;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.analytics3.RxBus;
import app.analytics.event2.BackEvent;
import app.analytics.event2.StopEvent;
import app.analytics.event2.ToggleEvent;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final BitmapDrawable background;
    public final VideoSourceCallback holder;

    public PreparedListener(VideoSourceCallback holder, BitmapDrawable background) {
        this.holder = holder;
        this.background = background;
    }


    @Override
    public void onPrepared(MediaPlayer player) {
        // The background stays until the first video frame renders, when the info listener clears
        // it.
        holder.outer.videoView.setBackground(background);
        player.setLooping(this.holder.outer.looping);
        // Without an anchor no touch handler is set, but the controller below is still attached,
        // with a null anchor.
        if (holder.anchorView != null) {
            holder.anchorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (holder.outer.controller != null) {
                        holder.outer.controller.showWithDefaultTimeout();
                    }
                    return false;
                }
            });
        }
        if (holder.outer.controller != null) {
            holder.outer.controller.setAnchorView((ViewGroup) holder.anchorView);
            holder.outer.controller.setMediaPlayer(this.holder.outer);
        }
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mi, int what, int extra) {
                if (what ==  android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    PreparedListener.this.holder.outer.videoView.setBackground(null);
                    RxBus rxBus = PreparedListener.this.holder.outer.eventBus;
                    if (rxBus != null) {
                        rxBus.post(new ToggleEvent(holder.uri.toString(), holder.outer.firstStart));
                        // After the first report firstStart stays false, so later renders send
                        // false.
                        holder.outer.firstStart = false;
                    }
                    if (holder.outer.controller != null) {
                        holder.outer.controller.showWithDefaultTimeout();
                    }
                    // True marks the info as handled; other codes fall through to false.
                    return true;
                } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    RxBus rxBus = PreparedListener.this.holder.outer.eventBus;
                    if (rxBus != null) {
                        rxBus.post(new BackEvent());
                    }
                    return true;

                } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    RxBus rxBus = PreparedListener.this.holder.outer.eventBus;
                    if (rxBus != null) {
                        rxBus.post(new StopEvent());
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
