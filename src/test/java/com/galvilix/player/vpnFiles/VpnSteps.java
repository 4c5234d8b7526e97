package com.galvilix.player.vpnFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The steps the VPN screens' tests share: the way in from the dashboard's VPN tile, the system's
 * VPN consent answered as a device does, rows and dialogs found by what they show, and waiting for
 * what the app's threads bring about.
 */
final class VpnSteps {

    private VpnSteps() {
    }

    /** With an account saved, opens the dashboard, its VPN tile, then the card of one VPN type. */
    static Activity openFromDashboard(ActivityFollower follower, int card, Class<? extends Activity> screen) throws Exception {
        ActivityFollower.saveAccount("demo", "demo123");
        follower.launchToDashboard().findViewById(R.id.iconVpnDisconnected).performClick();
        follower.followTo(VpnTypeSelectionActivity.class, 300, 10000).findViewById(card).performClick();
        Activity shown = follower.followTo(screen, 300, 10000);
        assertEquals(screen, shown.getClass());
        return shown;
    }

    /** Lets the app run until the condition holds; fails after timeoutMs. */
    static void until(ActivityFollower follower, String what, long timeoutMs, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            follower.idle(50);
        }
    }

    /**
     * Answers the VPN consent that the screen asked for: refused, or allowed, after which the
     * system asks no more (VpnService.prepare gives null), as on a device.
     */
    static void answerConsent(Activity screen, boolean allow) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no VPN consent asked", asked);
        if (allow) {
            ShadowVpnService.setPrepareResult(null);
        }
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
        View[] row = new View[1];
        until(follower, "a row showing " + text, 5000, () -> {
            row[0] = find(follower.current().getWindow().getDecorView(), text);
            while (row[0] != null && !(row[0].getParent() instanceof RecyclerView)) {
                row[0] = row[0].getParent() instanceof View ? (View) row[0].getParent() : null;
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
