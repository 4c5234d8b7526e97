/*
 * Drives the app under Robolectric from the dashboard, with ActivityFollower launching screens,
 * waiting on conditions and following each newly opened activity. The first test points the app's
 * "burl" preference at a PanelLink that relays the panel and holds a transfer past HOLD_BYTES
 * until release, so the download can be paused at a known point. It then checks the resumed Range
 * request, the file's length and SHA-256 against a direct fetch, the rename and delete dialogs,
 * and the daily limit. The second test builds season folders on disk before launch and checks how
 * the series screen groups them by category folder.
 */
package com.galvilix.player.Activities;

import static com.galvilix.player.ActivityFollower.find;
import static com.galvilix.player.ActivityFollower.row;
import static com.galvilix.player.ActivityFollower.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.Fragments.DownloadedMoviesFragment;
import com.galvilix.player.Fragments.DownloadingMoviesFragment;
import com.galvilix.player.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The downloads job from a movie's details: the download goes through the Fetch stand-in, is
 * paused half-way and resumed from the bytes it had, completes to the panel's Content-Length and
 * is listed under Downloaded, where a rename to another download's name is refused and Delete
 * removes the row and the file; the fourth download of the day is refused with its message. A
 * season folder under another name than S and digits still lists its series' downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsJobTest {
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; the test waits for the file to pass HOLD_BYTES - 16384 =
     * 2,080,768 bytes, so a download that stops a little short of the hold still counts as
     * stalled.
     */
    private static final long HOLD_BYTES = 2 * 1024 * 1024;

    /**
     * The steps share one app state and must run in this order: the limit check at the end counts
     * The Long Road as one of the day's three downloads, although its row and file were deleted
     * before.
     */
    @Test
    public void downloadPauseResumeListDeleteAndTheDailyLimit() throws Exception {
        // saveAccount returns the panel's base URL, which feeds the relay here and the direct GET
        // that the finished file is compared with.
        String panel = ActivityFollower.saveAccount("demo", "demo123");
        Context app = RuntimeEnvironment.getApplication();
        PanelLink link = new PanelLink(panel, HOLD_BYTES);
        // commit writes synchronously, so the relay address is stored before the dashboard is
        // launched.
        app.getSharedPreferences("config_pref", Context.MODE_PRIVATE).edit().putString("burl", link.url()).commit();
        ActivityFollower follower = new ActivityFollower(null);
        follower.launchToDashboard().findViewById(R.id.movies).performClick();
        MovieStreamActivity movies = (MovieStreamActivity) follower.followTo(MovieStreamActivity.class, 500, 30000);

        download(follower, movies, "The Long Road");
        DownloadedMoviesActivity downloads = (DownloadedMoviesActivity) follower.followTo(DownloadedMoviesActivity.class, 300, 10000);
        RecyclerView downloading = fragment(downloads, DownloadingMoviesFragment.class).getView().findViewById(R.id.recyclerView);
        // Path is the downloads folder, the app name, Movies, the category folder Action and the
        // stream id 201, the same id as the /movie/demo/demo123/201.mp4 request checked below,
        // while the row shows the title with .mp4.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                app.getString(R.string.app_name) + "/Movies/Action/201.mp4");
        // The line stalls after HOLD_BYTES; pause there, then resume on a free line.
        follower.until("the stalled download", 20000, () -> file.length() > HOLD_BYTES - 16384);
        follower.until("the downloading row", 5000, () -> find(downloading, "The Long Road.mp4") != null);
        row(downloading, "The Long Road.mp4").findViewById(R.id.layoutPause).performClick();
        follower.until("Paused", 5000, () -> texts(row(downloading, "The Long Road.mp4")).contains("Paused"));
        // had is the byte count on disk at the pause; the resumed request must ask for exactly
        // that offset, for example Range: bytes=2097152- if the hold stopped at 2 MiB.
        long had = file.length();
        // Without release before Restart the resumed transfer would stall at the hold again and
        // never leave Downloading.
        link.release();
        row(downloading, "The Long Road.mp4").findViewById(R.id.layoutRestart).performClick();
        // Leaving the Downloading list is the completion signal; the 60 s window covers the rest
        // of the file.
        follower.until("the completed download to leave Downloading", 60000,
                () -> find(downloading, "The Long Road.mp4") == null);
        // Request heads are matched raw: the trailing space pins the path to 201.mp4, and CRLF on
        // both sides of the header stops a different offset that merely starts with had from
        // matching.
        assertTrue(link.requests().stream().anyMatch(r -> r.startsWith("GET /movie/demo/demo123/201.mp4 ")
                && r.contains("\r\nRange: bytes=" + had + "-\r\n")));
        // The direct connection goes to the panel, not the relay, so the expected length and
        // digest come from the unheld source.
        HttpURLConnection whole = (HttpURLConnection) new URL(panel + "/movie/demo/demo123/201.mp4").openConnection();
        assertEquals(whole.getContentLengthLong(), file.length());
        // Comparing digests catches a resume that wrote its bytes at the wrong offset, which the
        // length check alone would pass.
        assertArrayEquals(sha256(whole.getInputStream()), sha256(new FileInputStream(file)));

        follower.pressBack();
        follower.pressBack();
        movies.findViewById(R.id.itemDownloads).performClick();
        follower.followTo(DownloadsActivity.class, 300, 10000).findViewById(R.id.cdMovies).performClick();
        downloads = (DownloadedMoviesActivity) follower.followTo(DownloadedMoviesActivity.class, 300, 10000);
        downloads.pager.setCurrentItem(1);
        RecyclerView downloaded = fragment(downloads, DownloadedMoviesFragment.class).moviesRecycler;
        follower.until("the Downloaded row", 5000, () -> find(downloaded, "The Long Road") != null);
        // Renaming it to another download's name is refused, so that download is kept.
        File other = new File(file.getParentFile(), "Other.mp4");
        // Other.mp4 gets a size set with setLength and no written content, 17L << 20 = 17,825,792
        // bytes, so its length afterwards shows whether the refused rename overwrote it.
        try (RandomAccessFile out = new RandomAccessFile(other, "rw")) {
            out.setLength(17L << 20);
        }
        row(downloaded, "The Long Road").findViewById(R.id.layoutRename).performClick();
        // getLatestDialog returns the dialog the Rename click just opened; the delete question
        // below is found the same way.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edtFileName)).setText("Other");
        rename.findViewById(R.id.btnSubmit).performClick();
        // Both checks are needed: the source still exists and the target keeps its own 17 MiB, so
        // neither a move nor an overwrite happened.
        assertTrue(file.exists());
        assertEquals(17L << 20, other.length());
        row(downloaded, "The Long Road").findViewById(R.id.layoutDelete).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        // Checking the text makes sure the Yes below answers the delete question and not another
        // dialog.
        assertEquals(app.getString(R.string.delete_query), ((TextView) question.findViewById(R.id.tv_description)).getText().toString());
        question.findViewById(R.id.btn_yes).performClick();
        follower.until("the row deleted", 5000, () -> find(downloaded, "The Long Road") == null);
        // Delete must remove the file on disk, not only the row.
        assertFalse(file.exists());

        // Two more downloads make three today; the fourth is refused.
        follower.pressBack();
        follower.pressBack();
        download(follower, movies, "Night Chase");
        follower.followTo(DownloadedMoviesActivity.class, 300, 10000);
        follower.pressBack();
        follower.pressBack();
        // Laugh Lines is listed under Comedy, so the category changes before the third download.
        row(movies.categoryRcv, "Comedy").performClick();
        follower.until("Comedy's movies", 10000, () -> find(movies.movieRcv, "Laugh Lines") != null);
        download(follower, movies, "Laugh Lines");
        follower.followTo(DownloadedMoviesActivity.class, 300, 10000);
        follower.pressBack();
        follower.pressBack();
        download(follower, movies, "Wedding Crashers Club");
        // The refusal is read as the latest toast, which must carry msg_download_limit_reached.
        assertEquals(app.getString(R.string.msg_download_limit_reached), ShadowToast.getTextOfLatestToast());
        // Getting MovieDetailActivity back after the 1000 ms wait shows that no downloads screen
        // opened after the refused download.
        assertEquals(MovieDetailActivity.class, follower.followTo(DownloadedMoviesActivity.class, 1000, 1000).getClass());
        link.close();
    }

    @Test
    public void seriesFoldersUnderOtherNamesAreListedEachInItsOwnPlace() throws Exception {
        ActivityFollower.saveAccount("demo", "demo123");
        Context app = RuntimeEnvironment.getApplication();
        File root = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name) + "/Series");
        // Specials is not S and digits, and Old Shows and Archive are categories the panel does
        // not know; each folder holds one empty Episode 1.mp4.
        for (String path : new String[]{"Drama/Harbour Lights/Specials", "Old Shows/Pilot Days/S01", "Archive/Lost Tapes/S01"}) {
            File season = new File(root, path);
            // mkdirs returns false when the folder already exists, so these assertions also show
            // that the test started without earlier downloads there.
            assertTrue(season.mkdirs());
            assertTrue(new File(season, "Episode 1.mp4").createNewFile());
        }
        ActivityFollower follower = new ActivityFollower(null);
        follower.launchToDashboard().findViewById(R.id.movies).performClick();
        follower.followTo(MovieStreamActivity.class, 500, 30000).findViewById(R.id.itemDownloads).performClick();
        follower.followTo(DownloadsActivity.class, 300, 10000).findViewById(R.id.cdSeries).performClick();
        Activity series = follower.followTo(DownloadedSeriesActivity.class, 300, 10000);
        assertEquals(DownloadedSeriesActivity.class, series.getClass());
        // Drama is reached only through the Specials folder, so its row shows that a season folder
        // without S and digits is read.
        follower.until("the Drama row", 5000, () -> texts(series).contains("Drama"));
        // Two categories that the panel does not know each open to their own series alone.
        row(series.getWindow().getDecorView(), "Old Shows").findViewById(R.id.main_layout).performClick();
        follower.until("Old Shows' series", 5000, () -> texts(series).contains("Pilot Days"));
        // Passing the texts as the message prints what was shown if Lost Tapes leaks into Old
        // Shows.
        assertFalse(texts(series).toString(), texts(series).contains("Lost Tapes"));
    }

    /** Opens the movie's details and answers Yes to the download question, which asks to download. */
    private static void download(ActivityFollower follower, MovieStreamActivity movies, String title) throws Exception {
        follower.until(title + " in the grid", 10000, () -> find(movies.movieRcv, title) != null);
        row(movies.movieRcv, title).findViewById(R.id.card_view).performClick();
        MovieDetailActivity details = (MovieDetailActivity) follower.followTo(MovieDetailActivity.class, 300, 10000);
        details.downloadCard.performClick();
        // For every call, including the refused fourth download, this same question appears first,
        // so the limit is only applied after Yes is pressed.
        follower.until("the download question", 5000,
                () -> details.downloadLimitDialog != null && details.downloadLimitDialog.isShowing());
        assertEquals(details.getString(R.string.download_query),
                ((TextView) details.downloadLimitDialog.findViewById(R.id.txtMessage)).getText().toString());
        details.downloadLimitDialog.findViewById(R.id.btn_yes).performClick();
        // idle(100) lets the Yes handler run before the caller follows the next activity or reads
        // the toast.
        follower.idle(100);
    }

    /**
     * Returns the first fragment of the type that the manager holds and fails the test if none is
     * there yet.
     */
    private static <T extends Fragment> T fragment(DownloadedMoviesActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Reads in 64 KiB chunks and closes the stream through try-with-resources, so the HTTP body
     * and the file both go through one routine.
     */
    private static byte[] sha256(InputStream in) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream stream = in) {
            byte[] buffer = new byte[65536];
            for (int read; (read = stream.read(buffer)) != -1; ) {
                digest.update(buffer, 0, read);
            }
        }
        return digest.digest();
    }
}
