/*
 * Both tests reach the recording dialog through the shared helper, which stores the demo account,
 * grants storage permissions, opens Live TV and long-presses the first channel. The first test
 * then drives the directory chooser to create and pick a folder, starts the recording, and runs
 * the started RecordService itself with Robolectric, since nothing else starts it. It waits for
 * the finish toast, checks the panel saw the channel's .ts request and the file is non-empty, and
 * finds the name on the Recordings screen. The second test only checks that an empty duration is
 * refused.
 */
package com.galvilix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.Adapter.LiveStreamAdapter;
import com.galvilix.player.R;
import com.galvilix.player.RecordingService.RecordService;
import com.galvilix.player.panel.PanelServer;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The recording job: Live TV, a channel's long-press menu, Record; the folder chooser, the
 * duration, then RecordService writes the channel's stream into the chosen folder, and the
 * Recordings tile lists the file.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityFollower follower = new ActivityFollower(null);

    @Test
    public void recordingFromTheLiveMenuIsWrittenToTheChosenFolderAndListed() throws Exception {
        Activity dashboard = openRecordingDialog();
        ChannelLiveActivity live = (ChannelLiveActivity) follower.current();
        Dialog recordingDialog = ShadowDialog.getLatestDialog();

        // Browse: the chooser opens on the device's storage; a new folder is made there and chosen.
        recordingDialog.findViewById(R.id.bt_browse).performClick();
        follower.idle(300);
        // The chooser is read from the live activity's mDialog fragment after the looper has
        // idled, so it is already shown.
        Dialog chooser = live.mDialog.getDialog();
        assertNotNull(chooser);
        chooser.findViewById(net.rdrei.android.dirchooser.R.id.btnCreateFolder).performClick();
        follower.idle(200);
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name dialog is confirmed as it stands, and the test then expects a folder named
        // DialogSample under external storage.
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follower.idle(200);
        File folder = new File(Environment.getExternalStorageDirectory(), "DialogSample");
        assertTrue(folder.isDirectory());
        // The chooser's file observer lists the new folder.
        ListView list = chooser.findViewById(net.rdrei.android.dirchooser.R.id.directoryList);
        // A one-slot array lets the lambda below record the found position; -1 means not yet
        // listed.
        int[] index = {-1};
        follower.until("the folder listed", 10000, () -> {
            // Every row is scanned on each poll, so with duplicates the last matching position
            // wins.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if ("DialogSample".equals(list.getAdapter().getItem(i))) {
                    index[0] = i;
                }
            }
            return index[0] >= 0;
        });
        // The row's position is passed as both position and id.
        list.performItemClick(list, index[0], index[0]);
        follower.idle(200);
        chooser.findViewById(net.rdrei.android.dirchooser.R.id.btnConfirm).performClick();
        follower.idle(300);
        // Confirming the chooser is expected to write the folder's absolute path into the dialog's
        // browse field.
        assertEquals(folder.getAbsolutePath(), ((EditText) recordingDialog.findViewById(R.id.et_browse)).getText().toString());

        // The file name is read as the dialog filled it, so later checks follow whatever name it
        // chose.
        String fileName = ((EditText) recordingDialog.findViewById(R.id.et_file_name)).getText().toString();
        ((EditText) recordingDialog.findViewById(R.id.et_duration)).setText("1");
        recordingDialog.findViewById(R.id.bt_start_recording).performClick();
        follower.idle(200);
        assertEquals(app.getString(R.string.recording_started_for, fileName), ShadowToast.getTextOfLatestToast());

        // The started service runs as the device would run it, until the panel's stream ends.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(RecordService.class.getName(), intent.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 runs onStartCommand as the system would for the
        // first start.
        Robolectric.buildService(RecordService.class, intent).create().startCommand(0, 1);
        String finished = app.getString(R.string.recording_finished, fileName);
        follower.until("the toast " + finished, 30000, () -> finished.equals(ShadowToast.getTextOfLatestToast()));
        // The stream request must use the first listed channel's stream id with a .ts ending under
        // /live/demo/demo123/.
        assertTrue(PanelServer.requests().toString(), PanelServer.requests().contains("GET /live/demo/demo123/" + LiveStreamAdapter.infoList.get(0).getStream_id() + ".ts"));
        // A length above zero shows the stream's bytes reached the chosen folder, not just an
        // empty file.
        assertTrue(new File(folder, fileName).length() > 0);

        // Back to the dashboard, then the Recordings tile lists the file.
        live.onBackPressed();
        dashboard.findViewById(R.id.iv_recording).performClick();
        RecordingActivity recordings = (RecordingActivity) follower.followTo(RecordingActivity.class, 500, 20000);
        RecyclerView rows = recordings.recyclerView;
        // Rows are created after the adapter is set, so both the adapter and a first child are
        // awaited.
        follower.until("the recordings' rows", 5000, () -> rows.getAdapter() != null && rows.getChildCount() > 0);
        List<String> shown = ActivityFollower.texts(recordings);
        // The list is expected to show the file name without its last three characters, e.g. a
        // name of length 10 is matched on its first 7.
        assertTrue(shown.toString(), shown.contains(fileName.substring(0, fileName.length() - 3)));
    }

    /**
     * Leaves the duration field empty and taps start straight away.
     */
    @Test
    public void anEmptyDurationStartsNoRecording() throws Exception {
        openRecordingDialog();
        Dialog recordingDialog = ShadowDialog.getLatestDialog();
        recordingDialog.findViewById(R.id.bt_start_recording).performClick();
        follower.idle(200);
        assertEquals(app.getString(R.string.player_enter_duration), ShadowToast.getTextOfLatestToast());
        assertTrue(recordingDialog.isShowing());
        // No started service means the refusal happened before any recording was launched.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * From the start to the recording dialog: the dashboard's Live TV tile, then the first
     * channel's long-press menu, Record. Storage access is already allowed, as a user allows it
     * when Dexter asks. Returns the dashboard.
     */
    private Activity openRecordingDialog() throws Exception {
        ActivityFollower.saveAccount("demo", "demo123");
        // Granting both permissions up front means the Dexter check passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity dashboard = follower.launchToDashboard();
        dashboard.findViewById(R.id.live_tv).performClick();
        ChannelLiveActivity live = (ChannelLiveActivity) follower.followTo(ChannelLiveActivity.class, 1000, 30000);
        RecyclerView channels = live.findViewById(R.id.channel_rcv);
        follower.until("the channels", 10000, () -> channels.getChildCount() > 0);
        // The long-press goes to the first row's rootView, which opens the menu holding the Record
        // item.
        channels.getChildAt(0).findViewById(R.id.rootView).performLongClick();
        follower.idle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.itemRecording).performClick();
        follower.idle(300);
        return dashboard;
    }
}
