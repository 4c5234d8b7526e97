/*
 * Checks three shared rules under Robolectric: whether everything loads at once follows the TV or
 * the mobile preference, as AppState.isRunningOnTv says; lock words match any part of a name,
 * ignoring case, and never match a null name; and the download quota counts only records from the
 * last 24 hours.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared rules the splash, the category screens and the downloads rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadModeFollowsTheDeviceType() {
        AppSettings settings = AppSettings.Companion.getInstance(context);
        // commit writes synchronously, so both values are stored before isLoadAllAtOnce reads
        // them.
        settings.prefs.edit().putBoolean("tv_load_each", true).putBoolean("mob_load_each", false).commit();
        try {
            AppState.isRunningOnTv = false;
            assertTrue(settings.isLoadAllAtOnce());
            AppState.isRunningOnTv = true;
            assertFalse(settings.isLoadAllAtOnce());
        } finally {
            // isRunningOnTv is static, so it is reset even when an assertion fails, and later
            // tests do not run as a TV.
            AppState.isRunningOnTv = false;
        }
    }

    @Test
    public void lockWordsMatchAnyPartOfTheNameIgnoringCase() {
        String[] words = {"adult", "XXX"};
        assertTrue(AppState.containsAny("Movies | ADULTS 18+", words));
        assertTrue(AppState.containsAny("late xxx", words));
        assertFalse(AppState.containsAny("Kids", words));
        assertFalse(AppState.containsAny(null, words));
    }

    @Test
    public void downloadQuotaCountsOnlyTheLastDay() {
        PrefsHolder holder = PrefsHolder.getInstance(context);
        long now = System.currentTimeMillis();
        // This record is 25 hours back, outside the 24-hour window, so only the next two count and
        // the quota is 2; a second record at the same instant then makes 3.
        holder.recordDownload(now - 25L * 60 * 60 * 1000);
        holder.recordDownload(now - 60_000L);
        holder.recordDownload(now);
        assertEquals(2, holder.recentDownloadCount());
        holder.recordDownload(now);
        assertEquals(3, holder.recentDownloadCount());
    }
}
