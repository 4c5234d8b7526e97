/*
 * Handles taps on two player views: mode 0 drives a DoubleTapPlayerView from PlayerActivity's
 * static flags, and mode 1 drives a DoubleTapPlayerViewSky from ChannelLiveActivity's. Based on
 * those flags, a confirmed single tap shows the controller, hides it, or calls showTimedMessage
 * with empty text plus setIconLock(true). The first double tap sets doubleTapPending and posts
 * hideRunnable after doubleTapTimeout ms. While the flag is set, later downs, tap-ups and
 * double-tap ups are consumed instead of reaching the default handling. Every callback branches on
 * mode, and the two branches mirror each other.
 */
package unnamed;

import android.media.audiofx.LoudnessEnhancer;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.CustomPlayerUI.dtpv.DoubleTapPlayerView;
import com.galvilix.player.PlayerVlcSky.DoubleTapPlayerViewSky;

public final class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * 0 selects the PlayerActivity branch of every callback and 1 the ChannelLiveActivity branch.
     * It is fixed by the constructor used and also decides which view type playerView is cast to.
     */
    public final int mode;
    public final StyledPlayerView playerView;
    public final Handler handler;
    public final Runnable hideRunnable;
    /**
     * Delay in milliseconds before hideRunnable runs once a double tap starts. postDelayed reads
     * it at each post, so a change affects only later double taps.
     */
    public long doubleTapTimeout = 650L;
    /**
     * Set to true by the first onDoubleTap. No method in this class sets it back to false.
     */
    public boolean doubleTapPending;
    public Object target;

    public DoubleTapGestureListener(DoubleTapPlayerView playerView) {
        this.mode = 0;
        this.playerView = playerView;
        // The no-argument Handler binds to the constructing thread's Looper, so the listener must
        // be built on a thread that has one, such as the main thread.
        handler = new Handler();
        // Built once so that removeCallbacks in onDoubleTap can find the same instance that was
        // posted earlier.
        hideRunnable = new DelayedRunnable(19, this);
    }

    public DoubleTapGestureListener(DoubleTapPlayerViewSky playerView) {
        this.mode = 1;
        this.playerView = playerView;
        handler = new Handler();
        hideRunnable = new DelayedRunnable(20, this);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.mode) {
            case 0:
                // While a double tap is pending, the tap is reported as handled but changes
                // nothing on screen.
                if (!this.doubleTapPending) {
                    DoubleTapPlayerView playerView = (DoubleTapPlayerView) this.playerView;
                    // While the screen is locked a tap only shows an empty message and the lock
                    // icon.
                    if (PlayerActivity.isScreenLocked) {
                        PlayerUtils.showTimedMessage(playerView, "", 1400L);
                        playerView.setIconLock(true);
                    } else if (PlayerActivity.seekBlocked) {
                        // While the controller shows, the tap hides it, but only over a playing
                        // network source.
                        if (!PlayerActivity.isNetworkSource || PlayerActivity.player == null || !PlayerActivity.player.isPlaying()) {
                            // False reports the tap as unhandled. The null check on player comes
                            // before isPlaying, so a missing player never reaches that call.
                            return false;
                        }
                        playerView.hideController();
                    } else {
                        // Otherwise a tap shows the controller.
                        playerView.showController();
                    }
                    return true;
                }
                return true;
            default:
                if (!this.doubleTapPending) {
                    DoubleTapPlayerViewSky playerView2 = (DoubleTapPlayerViewSky) this.playerView;
                    // Mirrors mode 0 with ChannelLiveActivity flags: isMediaSessionActive takes
                    // the place of isScreenLocked, isLocked the place of seekBlocked, and
                    // isArchivePlayback the place of isNetworkSource.
                    if (ChannelLiveActivity.isMediaSessionActive) {
                        PlayerUtils.showTimedMessage(playerView2, "", 1400L);
                        playerView2.setIconLock(true);
                    } else if (ChannelLiveActivity.isLocked) {
                        if (!ChannelLiveActivity.isArchivePlayback || ChannelLiveActivity.player == null || !ChannelLiveActivity.player.isPlaying()) {
                            return false;
                        }
                        playerView2.hideController();
                    } else {
                        playerView2.showController();
                    }
                    return true;
                }
                return true;
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public boolean onDoubleTap(MotionEvent e) {
        switch (this.mode) {
            case 0:
                // Only a double tap made while nothing is pending schedules the runnable. Repeated
                // double taps inside the window return true without extending the delay.
                if (!this.doubleTapPending) {
                    this.doubleTapPending = true;
                    // Removing first leaves at most one queued copy of hideRunnable on this
                    // handler before the new post.
                    this.handler.removeCallbacks(this.hideRunnable);
                    this.handler.postDelayed(this.hideRunnable, this.doubleTapTimeout);
                    if (this.target != null) {
                        e.getX();
                        e.getY();
                        LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                    }
                }
                return true;
            default:
                if (!this.doubleTapPending) {
                    this.doubleTapPending = true;
                    this.handler.removeCallbacks(this.hideRunnable);
                    this.handler.postDelayed(this.hideRunnable, this.doubleTapTimeout);
                    if (this.target != null) {
                        e.getX();
                        e.getY();
                        String channelTitle = ChannelLiveActivity.currentChannelTitle;
                    }
                }
                return true;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        switch (this.mode) {
            case 0:
                // When nothing is pending, the call falls back to SimpleOnGestureListener, which
                // returns false. When a double tap is pending, the up is consumed.
                if (!this.doubleTapPending) {
                    return super.onSingleTapUp(event);
                }
                if (this.target == null) {
                    return true;
                }
                event.getX();
                event.getY();
                LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                return true;
            default:
                if (!this.doubleTapPending) {
                    return super.onSingleTapUp(event);
                }
                if (this.target != null) {
                    event.getX();
                    event.getY();
                    String channelTitle = ChannelLiveActivity.currentChannelTitle;
                }
                return true;
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        switch (this.mode) {
            case 0:
                // Only the ACTION_UP of a double-tap sequence is consumed, and only while pending.
                // Down and move events, or any event with nothing pending, go to the default
                // handler.
                if (event.getActionMasked() != MotionEvent.ACTION_UP || !this.doubleTapPending) {
                    return super.onDoubleTapEvent(event);
                }
                if (this.target == null) {
                    return true;
                }
                event.getX();
                event.getY();
                LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                return true;
            default:
                if (event.getActionMasked() != MotionEvent.ACTION_UP || !this.doubleTapPending) {
                    return super.onDoubleTapEvent(event);
                }
                if (this.target != null) {
                    event.getX();
                    event.getY();
                    String channelTitle = ChannelLiveActivity.currentChannelTitle;
                }
                return true;
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        switch (this.mode) {
            case 0:
                // While pending, returning true makes GestureDetector's onTouchEvent report the
                // down as handled.
                if (!this.doubleTapPending) {
                    return super.onDown(event);
                }
                if (this.target != null) {
                    event.getX();
                    event.getY();
                }
                return true;
            default:
                if (!this.doubleTapPending) {
                    return super.onDown(event);
                }
                if (this.target != null) {
                    event.getX();
                    event.getY();
                }
                return true;
        }
    }

}
