/*
 * Holds playback state for one AR video marker: the player, its rendering geometry, and the
 * position, duration and playing flag saved across pauses. handleResume decides whether to advance
 * playback now or after a half-second delay. stepState then loads, plays or pauses the player
 * depending on its current state. pausePlayback snapshots position, duration and playing status
 * before unloading the player, and those snapshots are what MarkerDetails falls back to when
 * reporting progress.
 */
package app.camera.ar.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.analytics.event2.FlagEvent;
import app.analytics3.RxBus;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARVideoInfo;
import com.vuforia.Matrix44F;
import com.vuforia.Vec3F;

public class ArPlaybackController implements PlaybackControllerContract {
    public PlaybackListener listener;
    public float[] matrix;
    /**
     * The four corners of the unit square as (u, v) pairs, in the order (0,0), (1,0), (1,1),
     * (0,1). uvCoords starts with the same values.
     */
    public float[] textureCoords = new float[]{0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F};
    public float[] uvCoords = new float[]{0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F};
    public Vec3F translation;
    public float scale;
    public Matrix44F pose;
    public ARVideoInfo videoInfo;
    public MediaPlayback player;
    public MediaPlayback.PlayerUiState uiState;
    /**
     * Stays true until the first handleResume call, which then steps playback immediately.
     */
    public boolean pendingStart = true;
    public boolean resumePending = false;
    public int position;
    public float duration;
    public boolean wasPlaying;
    public String label;
    public Context context;
    public RxBus bus;
    public boolean finished;
    public int frameIndex;
    public MediaPlayback.PlayerState playerState;

    public ArPlaybackController(Context context, RxBus bus, ARVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        this.context = context;
        this.bus = bus;
    }

    public int getFrameIndex() {
        return this.frameIndex;
    }

    /**
     * Switches on the ordinal, so reordering the PlayerState constants changes which branch each
     * state takes. It returns true only in branch 3, where it pauses. Branches 0, 1, 2 and 4 end
     * in play(position) and then set position to 1, and any other ordinal does nothing and returns
     * false.
     */
    public boolean stepState() {
        // dispatches on the position of the player's current state in its enum
        switch (this.player.state.ordinal()) {
            case 0:
                // For ordinal 0 the position is reset, so after the load, play starts from 0.
                position = 0;
                bus.post(new FlagEvent(false));
                player.load();
                break;
            case 1:
            case 2:
                break;
            case 3:
                this.player.pause();
                return true;
            case 4:
                player.load();
                break;
            default:
                return false;
        }
        player.play(position);
        position = 1;
        return false;
    }

    public boolean isReady() {
        return this.player.isReady();
    }

    public void pausePlayback() {
        // The snapshot is taken before unload so the saved values outlive the player.
        if (this.isReady()) {
            this.position = this.player.getCurrentPosition();
            this.duration = this.player.getDuration();
            this.wasPlaying = this.player.state == MediaPlayback.PlayerState.PLAYING;
        }

        if (this.player != null) {
            this.player.unload();
        }
    }

    public boolean handleResume() {
        boolean playbackResumed = true;
        if (pendingStart) {
            pendingStart = false;
            this.bus.post(new FlagEvent(false));
            this.stepState();
        } else if (this.resumePending) {
            this.resumePending = false;
            this.pendingStart = true;
            // The step runs 500 ms later on the main looper. pendingStart is set first, so a
            // handleResume call that arrives in the meantime takes the immediate branch.
            Handler resumeHandler = new Handler(Looper.getMainLooper());
            resumeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ArPlaybackController.this.stepState();
                }
            }, 500L);
        } else {
            playbackResumed = false;
        }

        return playbackResumed;
    }

    public void markFinished() {
        this.finished = true;
    }

    /**
     * Applies a 4x4 matrix with its translation at indices 12 and 13 to the point (x, y, 0, 1) and
     * returns only the new x and y. With the identity plus translation (5, 7), the point (2, 3)
     * becomes (7, 10).
     */
    public final float[] transformPoint(float x, float y, float[] matrix) {
        return new float[]{x * matrix[0] + y * matrix[4] + matrix[12] * 1.0F, x * matrix[1] + y * matrix[5] + matrix[13] * 1.0F};
    }


}
