package unnamed;

import android.view.View;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BehindLiveWindowException;

/**
 * The live screen's Player.Listener. The loading indicator follows buffering, the screen stays on
 * and the picture-in-picture window offers pause or play while playing or not, and errors are
 * recovered where they can be: a stream that fell behind its live window jumps back to the live
 * edge, a 403 is retried once with the browser user agent, other source errors are prepared again
 * up to MAX_RETRIES times; after that the error message shows over the player.
 */
public final class ChannelLivePlayerListener implements Player.Listener {
    /**
     * Counts per stream, because retryCount returns to 0 each time playback becomes ready. With 3,
     * a failing stream is prepared at most three more times before the error shows.
     */
    public static final int MAX_RETRIES = 3;
    public static final long RETRY_DELAY_MS = 1000L;

    public final ChannelLiveActivity activity;

    public ChannelLivePlayerListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        ChannelLiveActivity activity = this.activity;
        if (state == Player.STATE_BUFFERING) {
            activity.playerReady = false;
            // detailedLoading uses the overlay; otherwise the plain bar is shown, when the layout
            // has one.
            if (activity.detailedLoading) {
                activity.updateLoadingOverlay();
            } else if (activity.loadingBar != null) {
                activity.loadingBar.setVisibility(View.VISIBLE);
            }
        } else if (state == Player.STATE_READY) {
            activity.playerReady = true;
            // A stream that plays gets a fresh set of retries for later errors.
            activity.retryCount = 0;
            ChannelLiveActivity.onPlaybackReady(activity);
            if (activity.errorLayout != null) {
                activity.errorLayout.setVisibility(View.GONE);
            }
            if (ChannelLiveActivity.player != null) {
                activity.updatePipAspect(ChannelLiveActivity.player.getVideoFormat());
            }
        } else if (state == Player.STATE_ENDED) {
            // ENDED goes through the same onPlaybackReady call as READY, but keeps the retry
            // count.
            ChannelLiveActivity.onPlaybackReady(activity);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        ChannelLiveActivity activity = this.activity;
        activity.playerView.setKeepScreenOn(isPlaying);
        if (activity.pipParamsBuilder != null) {
            if (isPlaying) {
                activity.updatePipActions(R.drawable.ic_pause_24dp, R.string.exo_controls_pause_description,
                        MediaControlReceiver.CONTROL_PAUSE, MediaControlReceiver.CONTROL_PAUSE);
            } else {
                activity.updatePipActions(R.drawable.ic_play_arrow_24dp, R.string.exo_controls_play_description,
                        MediaControlReceiver.CONTROL_PLAY, MediaControlReceiver.CONTROL_PLAY);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        ChannelLiveActivity activity = this.activity;
        // This is checked first, so falling behind the live window costs neither a retry nor the
        // user agent switch.
        if (isBehindLiveWindow(error) && ChannelLiveActivity.player != null) {
            ChannelLiveActivity.player.seekToDefaultPosition();
            ChannelLiveActivity.player.prepare();
            return;
        }
        // useDesktopUserAgent stays true after this, so a second 403 falls through to the ordinary
        // source retries.
        if (PlayerActivity.getHttpErrorCode(error) == 403 && !activity.useDesktopUserAgent) {
            // Some servers refuse the app's agent but serve a browser. The agent is part of the
            // data source, so the player is built again; not inside its own callback.
            activity.useDesktopUserAgent = true;
            activity.playerView.post(new Runnable() {
                @Override
                public void run() {
                    activity.savePlaybackState();
                    activity.preparePlayer();
                }
            });
            return;
        }
        // Only source errors are retried. Renderer and unexpected errors go straight to the error
        // screen.
        if (error.type == ExoPlaybackException.TYPE_SOURCE && activity.retryCount < MAX_RETRIES) {
            if (activity.loadingErrorText != null) {
                // retryCount + 1 is the attempt about to run: 1, 2, then 3.
                activity.loadingErrorText.setText(activity.getString(R.string.player_loading_retry,
                        activity.retryCount + 1, String.valueOf(error.getLocalizedMessage())));
                activity.loadingErrorText.setVisibility(View.VISIBLE);
            }
            // FocusPostRunnable 3 counts the attempt and prepares the same stream again, a second
            // later so a server that dropped the connection gets a moment.
            activity.playerView.postDelayed(new FocusPostRunnable(3, activity), RETRY_DELAY_MS);
            return;
        }
        // Retries are used up, or this is not a source error: the loading state ends and the
        // message shows.
        ChannelLiveActivity.onPlaybackReady(activity);
        if (activity.errorLayout != null) {
            activity.errorMessageText.setText(R.string.live_stream_unavailable);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
        String shortMessage = error.getLocalizedMessage();
        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                // The wrapped cause's message replaces the wrapper's in the details; a null
                // message becomes "Unknown error".
                shortMessage = error.getSourceException().getLocalizedMessage();
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                shortMessage = error.getRendererException().getLocalizedMessage();
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                shortMessage = error.getUnexpectedException().getLocalizedMessage();
                break;
            default:
                break;
        }
        String details = (shortMessage != null ? shortMessage : "Unknown error")
                + "\n\n--- Debug Info ---"
                + "\nstream: " + activity.getCurrentStreamIdLabel()
                + "\nmediaUri: " + activity.playbackPrefs.uri
                + "\nstreamType: " + activity.streamType
                + "\nerrorType: " + error.type;
        // The dialog title uses the wrapper's message, while details carry the cause's message and
        // the debug fields.
        activity.showErrorDialog(error.getLocalizedMessage(), details);
    }

    /**
     * Walks the whole cause chain, because the BehindLiveWindowException can arrive wrapped.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException error) {
        if (error.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        for (Throwable cause = error.getSourceException(); cause != null; cause = cause.getCause()) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
        }
        return false;
    }
}
