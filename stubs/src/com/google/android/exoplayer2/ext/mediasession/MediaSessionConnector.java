/*
 * Stand-in for ExoPlayer's MediaSessionConnector (com.google.android.exoplayer:extension-mediasession),
 * whose 2.14 shape no registry here serves (only 2.19.1, which does not fit core 2.14.2). Written from
 * the app's calls (ChannelLiveActivity, PlayerActivity, unnamed.PlayerMediaSessionCallback): a small
 * connector over androidx.media's MediaSessionCompat.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

/**
 * Joins a media session to a player: play, pause, seek and stop from the session's transport
 * controls and media buttons go to the player, and the player's state and the app's metadata are
 * published on the session.
 */
public final class MediaSessionConnector {
    /** Handles a media button event first; returns true when it has consumed it. */
    public interface MediaButtonEventHandler {
        boolean onMediaButtonEvent(Player player, ControlDispatcher controlDispatcher, Intent mediaButtonEvent);
    }

    /** Gives the metadata to publish for what the player plays, or null for none. */
    public interface MediaMetadataProvider {
        MediaMetadataCompat getMetadata(Player player);
    }

    private static final long BASE_ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP;

    public final MediaSessionCompat mediaSession;
    private final ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            publishPlaybackState();
            if (events.containsAny(Player.EVENT_TIMELINE_CHANGED, Player.EVENT_MEDIA_ITEM_TRANSITION)) {
                publishMetadata();
            }
        }
    };
    private Player player;
    private MediaButtonEventHandler mediaButtonEventHandler;
    /**
     * Null until a provider is set, so no metadata is published; the library starts with a default
     * metadata provider.
     */
    private MediaMetadataProvider mediaMetadataProvider;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new SessionCallback(), Util.createHandlerForCurrentOrMainLooper());
    }

    /** Connects the player, or with null disconnects the current one. */
    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        publishPlaybackState();
        publishMetadata();
    }

    public void setMediaButtonEventHandler(MediaButtonEventHandler handler) {
        this.mediaButtonEventHandler = handler;
    }

    public void setMediaMetadataProvider(MediaMetadataProvider provider) {
        this.mediaMetadataProvider = provider;
        publishMetadata();
    }

    private void publishPlaybackState() {
        PlaybackStateCompat.Builder state = new PlaybackStateCompat.Builder();
        if (player == null) {
            mediaSession.setPlaybackState(state.setState(PlaybackStateCompat.STATE_NONE, 0L, 0f).build());
            return;
        }
        // Only play, pause, stop and seek are offered here; the library also publishes rewind,
        // fast forward, repeat and shuffle actions.
        long actions = player.isCurrentWindowSeekable() ? BASE_ACTIONS | PlaybackStateCompat.ACTION_SEEK_TO : BASE_ACTIONS;
        float speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
        mediaSession.setPlaybackState(state.setActions(actions)
                .setState(sessionState(player), player.getCurrentPosition(), speed, SystemClock.elapsedRealtime())
                .setBufferedPosition(player.getBufferedPosition())
                .build());
    }

    /**
     * A player error never gives STATE_ERROR here, unlike the library, which publishes that state
     * when the player has an error.
     */
    private static int sessionState(Player player) {
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_READY:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    private void publishMetadata() {
        MediaMetadataCompat metadata = player != null && mediaMetadataProvider != null
                ? mediaMetadataProvider.getMetadata(player) : null;
        mediaSession.setMetadata(metadata);
    }

    /** The session's transport controls and media buttons, forwarded to the player. */
    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            if (player != null && mediaButtonEventHandler != null
                    && mediaButtonEventHandler.onMediaButtonEvent(player, controlDispatcher, mediaButtonEvent)) {
                return true;
            }
            // Unhandled keys take the session's default mapping to onPlay, onPause and the rest.
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onPlay() {
            if (player == null) {
                return;
            }
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                controlDispatcher.dispatchPrepare(player);
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
            }
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }

        @Override
        public void onPause() {
            if (player != null) {
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
            }
        }

        @Override
        public void onSeekTo(long positionMs) {
            if (player != null) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                controlDispatcher.dispatchStop(player, false);
            }
        }
    }
}
