package com.galvilix.player.CustomPlayerUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.Activities.MovieDetailActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.R;
import com.galvilix.player.panel.PanelServer;
import com.galvilix.player.utility.AudioDelayManager;
import com.galvilix.player.utility.WatchProgressManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.DatabaseHelper;
import unnamed.PlayerEventListener;

/**
 * The player as a user reaches it: dashboard, Movies, a movie, Play. The stand-in panel's movie has
 * a timeline (no decoder here, so the player leaves its audio out and runs the clock alone).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Every player started is kept here so that the teardown can take down any the test left
     * running, even after a failed assertion.
     */
    private final List<ActivityController<PlayerActivity>> players = new ArrayList<>();
    private ActivityFollower follower;

    @Before
    public void startAtTheDashboard() throws Exception {
        // The stores are cleared before as well as after, so nothing left by an earlier test class
        // reaches this one.
        forgetStores();
        ActivityFollower.saveAccount("demo", "demo123");
        // A null stream keeps the follower quiet; StartApp passes System.out to have each screen
        // printed.
        follower = new ActivityFollower(null);
        follower.launchToDashboard();
    }

    @After
    public void closePlayers() throws Exception {
        for (ActivityController<PlayerActivity> player : players) {
            // Players that leave() already took down are skipped, and only the rest are paused,
            // stopped and destroyed.
            if (!player.get().isDestroyed()) {
                player.pause().stop().destroy();
            }
        }
        forgetStores();
    }

    @Test
    public void playReachesReadyAndTheSettingsPopupSpeedRepeatDecoderAndAspectTakeEffect() throws Exception {
        PlayerActivity screen = play(openMovie("The Long Road"));
        // stubs/panel/data: movie 201 lasts 6720 s; the last PCR is one 40 ms packet before that.
        assertEquals(6_720_000, PlayerActivity.player.getDuration(), 100);
        // The request path carries the saved account and the movie id 201.
        assertTrue(PanelServer.requests().contains("GET /movie/demo/demo123/201.mp4"));

        screen.playerView.findViewById(R.id.exo_settings).performClick();
        // Options are picked by position in the submenu, so here 5 is 1.5x and, below, 1 is repeat
        // one; reordering a submenu changes what these indexes pick.
        chooseSetting(screen, R.id.settings_item_speed, 5);
        assertEquals(1.5f, PlayerActivity.player.getPlaybackParameters().speed, 0.001f);
        chooseSetting(screen, R.id.settings_item_repeat, 1);
        assertEquals(Player.REPEAT_MODE_ONE, PlayerActivity.player.getRepeatMode());

        // Software decoders: the player is rebuilt, and keeps the chosen speed.
        SimpleExoPlayer before = PlayerActivity.player;
        // The old player was already ready, so the wait below must also see a different instance
        // before it counts as the rebuilt one.
        chooseSetting(screen, R.id.settings_item_decoder, 2);
        follower.until("the rebuilt player ready", 60_000, () -> PlayerActivity.player != null && PlayerActivity.player != before
                && PlayerActivity.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(1.5f, PlayerActivity.player.getPlaybackParameters().speed, 0.001f);

        // Fit, zoom, fixed height, fixed width, fill, and back to fit.
        List<Integer> modes = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            screen.playerView.findViewById(R.id.aspect_ratio).performClick();
            modes.add(screen.playerView.getResizeMode());
        }
        // These are the player view's resize-mode constants: 0 fit, 1 fixed width, 2 fixed height,
        // 3 fill, 4 zoom; five taps cover all five and end on fit.
        assertEquals(List.of(4, 2, 1, 3, 0), modes);
    }

    @Test
    public void playAgainStartsWhereThePlayerWasLeft() throws Exception {
        MovieDetailActivity details = openMovie("The Long Road");
        play(details);
        // Three seconds in, the saved position cannot be mistaken for a start from zero.
        follower.until("3 s played", 60_000, () -> PlayerActivity.player.getCurrentPosition() >= 3_000);
        // This is read before leaving, as the position the player is left at.
        long left = PlayerActivity.player.getCurrentPosition();
        leave();

        play(details);
        long resumed = PlayerActivity.player.getCurrentPosition();
        // The one-second window allows for what plays between the read and the Back press, yet
        // fails on a restart from zero or a jump further on.
        assertTrue(left + " then " + resumed, resumed >= left && resumed < left + 1_000);
        // The movie list's progress bar reads the same store.
        assertTrue(WatchProgressManager.getInstance().getProgress("movie", 201) > 0);
    }

    @Test
    public void audioDelaySetInTheOverlayIsKeptForTheMovie() throws Exception {
        MovieDetailActivity details = openMovie("The Long Road");
        PlayerActivity first = play(details);
        first.playerView.findViewById(R.id.exo_audio_sync).performClick();
        for (int i = 0; i < 3; i++) {
            // Three steps to the right read +150 ms, so each step is 50 ms.
            first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals("+150 ms", overlayValue(first));
        // Back first closes the overlay; leave() then presses Back on the player itself.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        leave();

        PlayerActivity again = play(details);
        again.playerView.findViewById(R.id.exo_audio_sync).performClick();
        assertEquals("+150 ms", overlayValue(again));
        // The audio renderer is offset by that much.
        assertEquals(150_000L, again.audioSyncState.offset);
    }

    @Test
    public void aStreamThePanelDoesNotHaveEndsInTheErrorMessageAfterTheRetries() throws Exception {
        // A favourite of an earlier day that the panel no longer has; Play passes these extras.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addMovieFavorite(new MovieStreamsGetterSetter(9,
                "Gone Movie", "Drama", "", "movie", 299, "", "5", "2.5", "0", 10, "mp4", 0, "demo"), "demo");
        // Started straight from an intent with the extras Play would pass; the panel answers 404
        // for id 299.
        PlayerActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("id", 299).putExtra("name", "Gone Movie").putExtra("position", 0)
                .putExtra("isLive", false).putExtra("LiveCheck", "Nothing").putExtra("type", "movie"));

        follower.until("the error message", 60_000,
                () -> ActivityFollower.texts(screen).contains(screen.getString(R.string.error_details)));
        assertTrue(ActivityFollower.texts(screen).toString(), ActivityFollower.texts(screen).contains("Source error"));
        // The message comes once the first try and each of the player's retries have failed.
        assertEquals(PlayerEventListener.MAX_RETRIES, screen.retryCount);
        assertEquals(PlayerEventListener.MAX_RETRIES + 1, screen.errorCount);
        // Details tells why.
        ActivityFollower.find(screen.playerView.getRootView(), screen.getString(R.string.error_details)).performClick();
        // The details appear only after the tap, hence the short wait.
        follower.until("the error's details", 5000,
                () -> ActivityFollower.texts(screen).stream().anyMatch(t -> t.startsWith("Response code: 404")));
    }

    /** Dashboard, Movies tile, the movie's poster in the first category: its details screen. */
    private MovieDetailActivity openMovie(String name) throws Exception {
        follower.current().findViewById(R.id.movies).performClick();
        Activity movies = follower.followTo(MovieStreamActivity.class, 1000, 30000);
        ViewGroup grid = movies.findViewById(R.id.channel_rcv);
        // This is a one-slot array because the lambda cannot assign a local; if the name appears
        // twice, the last match is kept.
        View[] poster = new View[1];
        follower.until(name + " in the grid", 60_000, () -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView title = grid.getChildAt(i).findViewById(R.id.tv_movie_name1);
                if (name.equals(title.getText().toString())) {
                    poster[0] = grid.getChildAt(i);
                }
            }
            return poster[0] != null;
        });
        poster[0].performClick();
        return (MovieDetailActivity) follower.followTo(MovieDetailActivity.class, 1000, 30000);
    }

    /** Taps the details screen's Play and starts the player it asks for, until that is ready. */
    private PlayerActivity play(MovieDetailActivity details) {
        details.findViewById(R.id.tv_play).performClick();
        Intent[] started = new Intent[1];
        follower.until("the player's start", 60_000,
                () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PlayerActivity.class.getName(), started[0].getComponent().getClassName());
        PlayerActivity screen = start(started[0]);
        follower.until("the player ready", 60_000,
                () -> PlayerActivity.player != null && PlayerActivity.player.getPlaybackState() == Player.STATE_READY);
        return screen;
    }

    private PlayerActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, as a launch would.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        players.add(controller);
        return controller.get();
    }

    /** Back on the player: it finishes, and stops as the screen below comes back. */
    private void leave() {
        // This always acts on the most recently started player.
        ActivityController<PlayerActivity> controller = players.get(players.size() - 1);
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Back only finishes the activity; the controller has to drive the remaining lifecycle
        // steps.
        controller.pause().stop().destroy();
    }

    /** Opens a settings row's submenu and picks one of its options. */
    private static void chooseSetting(PlayerActivity screen, int row, int option) {
        screen.settingsView.findViewById(row).performClick();
        ViewGroup options = screen.settingsView.findViewById(R.id.settings_sub_items);
        options.getChildAt(option).performClick();
    }

    private static String overlayValue(PlayerActivity screen) {
        View overlay = screen.audioSyncView;
        // A hidden overlay could still hold an old value, so it must be visible before its text is
        // read.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        return ((TextView) overlay.findViewById(R.id.audio_sync_value)).getText().toString();
    }

    /**
     * The progress and audio-delay stores are process-wide and initialised once, by the splash;
     * each test starts, and leaves, with none, as a fresh app process would.
     */
    private static void forgetStores() throws Exception {
        for (Class<?> store : new Class<?>[]{WatchProgressManager.class, AudioDelayManager.class}) {
            // Both stores are reached by a field named "instance"; renaming it in either class
            // breaks this. Setting it to null leaves the store as it was before the splash set it
            // up.
            java.lang.reflect.Field instance = store.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
