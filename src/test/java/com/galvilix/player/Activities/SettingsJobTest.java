/*
 * Drives the settings screen through two of its dialogs: with the account saved, the dashboard's
 * Settings tile leads to SettingActivity, where each row opens a dialog. The dialog is looked up
 * afresh after each row click, because getLatestDialog always returns the newest one.
 */
package com.galvilix.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings: a general setting (the player's user agent) and the live stream format are saved
 * by their dialogs and read back when the dialogs open again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void generalSettingAndStreamFormatAreSavedAndReadBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityFollower.saveAccount("demo", "demo123");
        ActivityFollower follower = new ActivityFollower(null);
        follower.launchToDashboard().findViewById(R.id.settings_new).performClick();
        // followTo returns whatever is on screen once 10 s pass, so the class check below is what
        // fails if the settings screen never comes.
        Activity settings = follower.followTo(SettingActivity.class, 300, 10000);
        assertEquals(SettingActivity.class, settings.getClass());

        settings.findViewById(R.id.row_general).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_user_agent)).setText("StandInTV/1.0");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        // Save has to close the dialog, and the next click on the row builds a new dialog that
        // must show the saved text.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.row_general).performClick();
        assertEquals("StandInTV/1.0", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_user_agent)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();

        // The login left the default format; the user picks .ts.
        settings.findViewById(R.id.row_stream_format).performClick();
        // Kept in a variable, because after the row is clicked again getLatestDialog moves on to
        // the new dialog.
        Dialog format = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) format.findViewById(R.id.rdbDefault)).isChecked());
        format.findViewById(R.id.rdbts).performClick();
        format.findViewById(R.id.btnSave).performClick();
        settings.findViewById(R.id.row_stream_format).performClick();
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rdbts)).isChecked());
        // The empty default makes this check fail when no StreamFormat was stored at all.
        assertEquals(".ts", app.getSharedPreferences("shared_pref_others", Context.MODE_PRIVATE).getString("StreamFormat", ""));
    }
}
