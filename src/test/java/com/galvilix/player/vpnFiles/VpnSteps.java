package com.galvilix.player.vpnFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The steps the VPN screens' tests share: the way in from the dashboard's VPN tile, the system's
 * VPN consent answered as a device does, and rows and dialogs found by what they show.
 */
final class VpnSteps {

    /**
     * Holds static steps only and is never instantiated.
     */
    private VpnSteps() {
    }

    /** With an account saved, opens the dashboard, its VPN tile, then the card of one VPN type. */
    static Activity openFromDashboard(ActivityFollower follower, int card, Class<? extends Activity> screen) throws Exception {
        // Saved first so that launching reaches the dashboard.
        ActivityFollower.saveAccount("demo", "demo123");
        follower.launchToDashboard().findViewById(R.id.iconVpnDisconnected).performClick();
        follower.followTo(VpnTypeSelectionActivity.class, 300, 10000).findViewById(card).performClick();
        Activity shown = follower.followTo(screen, 300, 10000);
        // Fails here, rather than at a later cast, when the card led to another screen.
        assertEquals(screen, shown.getClass());
        return shown;
    }

    /**
     * Answers the VPN consent that the screen asked for: refused, or allowed, after which the
     * system asks no more (VpnService.prepare gives null), as on a device.
     */
    static void answerConsent(Activity screen, boolean allow) {
        // The consent is the next activity the screen started for a result. Null means the screen
        // never asked.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no VPN consent asked", asked);
        if (allow) {
            // Set before the result is delivered, so any prepare call the screen makes while
            // handling it already gives null. A refusal leaves the prepare result unchanged.
            ShadowVpnService.setPrepareResult(null);
        }
        // The result is matched to the intent the screen started.
        shadowOf(screen).receiveResult(asked.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    /** The dialog on top. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Types into a field of the dialog on top. */
    static void type(int field, String text) {
        ((EditText) dialog().findViewById(field)).setText(text);
    }

    /** The list row (a child of a RecyclerView) that shows the text, once the list has laid it out. */
    static View row(ActivityFollower follower, String text) {
        // The lookup is confined to the current activity's window, so the list must be on top.
        View screen = follower.current().getWindow().getDecorView();
        // The RecyclerView lays its rows out later, so this waits up to 5 seconds for the text
        // before taking its row.
        follower.until("a row showing " + text, 5000, () -> ActivityFollower.find(screen, text) != null);
        return ActivityFollower.row(screen, text);
    }
}
