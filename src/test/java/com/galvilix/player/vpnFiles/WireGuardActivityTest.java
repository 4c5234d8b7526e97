package com.galvilix.player.vpnFiles;

import static com.galvilix.player.vpnFiles.VpnSteps.answerConsent;
import static com.galvilix.player.vpnFiles.VpnSteps.dialog;
import static com.galvilix.player.vpnFiles.VpnSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * WireGuard, from the dashboard's VPN tile: a config picked as a file (one with no [Interface]
 * section is refused), the profile chosen, connected after the VPN consent, and disconnected.
 */
@RunWith(RobolectricTestRunner.class)
public class WireGuardActivityTest {

    /**
     * A minimal valid config: an [Interface] with a key and address, and one peer whose endpoint
     * is on the loopback address.
     */
    private static final String CONFIG = "[Interface]\n"
            + "PrivateKey = bkibVgD+gDqV92QhpsbRN++o5hQAywFmD5rvN7CIsMk=\n"
            + "Address = 10.8.0.2/32\n"
            + "\n"
            + "[Peer]\n"
            + "PublicKey = /ge2RXF49OhA/VPOvEF5wjHf/bQV9HE2AG6Xpa8kkek=\n"
            + "AllowedIPs = 0.0.0.0/0\n"
            + "Endpoint = 127.0.0.1:51820\n";

    @Test
    public void fileImportThenConnectAfterConsentAndDisconnect() throws Exception {
        ActivityFollower follower = new ActivityFollower(null);
        Activity list = VpnSteps.openFromDashboard(follower, R.id.cardWireGuard, WireGuardActivity.class);

        // Has a [Peer] but no [Interface], so the import must be refused with the invalid-config
        // toast.
        pickFile(list, "broken.conf", "[Peer]\nEndpoint = 127.0.0.1:51820\n");
        assertTrue(ShadowToast.showedToast(list.getString(R.string.wg_invalid_config)));
        // Picked through the same dialog after the refusal, so a failed import must leave the
        // screen usable.
        pickFile(list, "home.conf", CONFIG);
        assertTrue(ShadowToast.showedToast(list.getString(R.string.wg_downloaded)));

        // The profile is listed under the file name without ".conf", so "home.conf" shows as
        // "home".
        row(follower, "home").performClick();
        Activity connection = follower.followTo(WireGuardConnectionActivity.class, 300, 10000);
        TextView status = connection.findViewById(R.id.txtStatus);
        connection.findViewById(R.id.btnConnect).performClick();
        answerConsent(connection, true);
        // The manager waits up to five seconds for DNS through the tunnel before it reports it up.
        follower.until("connected", 30000, () -> connection.getString(R.string.wg_connected).equals(status.getText().toString()));
        // The manager's static flag is checked as well as the label.
        assertTrue(WireGuardManager.isWireGuardConnected());

        // The same button disconnects once connected, after a confirmation dialog.
        connection.findViewById(R.id.btnConnect).performClick();
        dialog().findViewById(R.id.btn_yes).performClick();
        // Read right after Yes, without waiting, so the label must change on that click.
        assertEquals(connection.getString(R.string.wg_disconnected), status.getText().toString());
        assertFalse(WireGuardManager.isWireGuardConnected());
    }

    /** Add, Browse, and the document picker answers with the file, as a device's picker does. */
    private static void pickFile(Activity list, String name, String text) throws Exception {
        // Written to the cache directory. FileProvider only gives URIs for files under its
        // configured paths and otherwise throws IllegalArgumentException.
        File file = new File(list.getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        list.findViewById(R.id.btnAddNew).performClick();
        dialog().findViewById(R.id.bt_browse).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        // Browse must open the system document picker, and the answer goes back to that same
        // intent.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Uri uri = FileProvider.getUriForFile(list, "com.galvilix.player.fileprovider", file);
        // The provider names the file; its contents go through a file descriptor, which this host
        // cannot open, so they are handed to the resolver as the provider would stream them.
        shadowOf(list.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        // Carries the read grant that a picker's result has.
        Intent picked = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    }
}
