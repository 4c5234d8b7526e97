/*
 * Seeds the PIN straight into config_pref before anything launches, so both PIN dialogs can be
 * checked against the known value 2468. The test goes dashboard, settings, parental control, locks
 * Sports there, backs out of both screens, then opens Live TV and checks that Sport Live stays
 * hidden until the Sports row is tapped and the PIN accepted. One helper runs the same
 * wrong-then-right entry on each PIN dialog. The follower field is shared with it so it can idle
 * the main looper.
 */
package com.galvilix.player.Activities;

import static com.galvilix.player.ActivityFollower.find;
import static com.galvilix.player.ActivityFollower.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Parental control: behind its PIN (config_pref adult_pin, which the remote config writes) the
 * user locks a live category; Live TV then asks the PIN for it, refuses a wrong one and opens the
 * category with the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlJobTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ActivityFollower follower = new ActivityFollower(null);

    @Test
    public void lockedLiveCategoryOpensOnlyWithThePin() throws Exception {
        ActivityFollower.saveAccount("demo", "demo123");
        // commit writes synchronously, so the PIN is stored before the dashboard reads any
        // preferences.
        app.getSharedPreferences("config_pref", Context.MODE_PRIVATE).edit().putString("adult_pin", "2468").commit();
        Activity dashboard = follower.launchToDashboard();
        dashboard.findViewById(R.id.settings_new).performClick();
        Activity settings = follower.followTo(SettingActivity.class, 300, 10000);

        settings.findViewById(R.id.row_parental).performClick();
        assertPinRefusedThenAccepted(ShadowDialog.getLatestDialog());
        Activity parental = follower.followTo(ParentalControlActivity.class, 500, 10000);
        assertEquals(ParentalControlActivity.class, parental.getClass());
        // The Live tab lists the panel's live categories (stubs/panel/data: News and Sports).
        TextView sports = find(parental.getWindow().getDecorView(), "Sports");
        assertNotNull("Sports not in " + ActivityFollower.texts(parental), sports);
        ((View) sports.getParent()).performClick();
        parental.onBackPressed();
        settings.onBackPressed();

        dashboard.findViewById(R.id.live_tv).performClick();
        Activity live = follower.followTo(ChannelLiveActivity.class, 1000, 20000);
        assertEquals(ChannelLiveActivity.class, live.getClass());
        // While the category is locked, none of its channels' titles may be on screen.
        assertFalse(ActivityFollower.texts(live).contains("Sport Live"));
        row(live.getWindow().getDecorView(), "Sports").performClick();
        assertPinRefusedThenAccepted(ShadowDialog.getLatestDialog());
        // The channels arrive after the dialog closes, so this polls for up to 10 s instead of
        // asserting at once.
        follower.until("Sport Live in the unlocked category", 10000, () -> ActivityFollower.texts(live).contains("Sport Live"));
    }

    /** Types a wrong PIN (refused, the dialog stays), then the right one (the dialog closes). */
    private void assertPinRefusedThenAccepted(Dialog pin) {
        assertTrue(pin.isShowing());
        ((EditText) pin.findViewById(R.id.et_password)).setText("1357");
        pin.findViewById(R.id.bt_save_password).performClick();
        // 1357 differs from the seeded 2468, so the incorrect-password toast is expected and the
        // dialog must stay open.
        assertEquals(app.getString(R.string.error_validation_incorrect_password), ShadowToast.getTextOfLatestToast());
        assertTrue(pin.isShowing());
        ((EditText) pin.findViewById(R.id.et_password)).setText("2468");
        pin.findViewById(R.id.bt_save_password).performClick();
        // Idling lets the main looper process the dismissal before isShowing is read.
        follower.idle(300);
        assertFalse(pin.isShowing());
    }
}
