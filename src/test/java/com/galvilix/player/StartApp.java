package com.galvilix.player;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galvilix.player.Activities.EntryActivity;
import com.galvilix.player.Activities.LoginUsernamePasswordActivity;
import com.galvilix.player.Activities.NewDashboardActivity;
import com.galvilix.player.panel.PanelServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppSettings;

/**
 * The start command (README, "Start"): runs the app from its launcher under Robolectric against
 * the stand-in panel, prints each screen it reaches and saves the last one as
 * target/start-screen.png. With -Daccount=USER:PASS it logs in on the login screen and follows on
 * to the dashboard. Run as {@code mvn -q test -Dtest=StartApp [-Daccount=demo:demo123]}; its name
 * keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String panel = PanelServer.start();
        System.out.println("stand-in panel: " + panel);
        // With no remote config to be had, the app takes its panel from config_pref "burl".
        AppSettings.Companion.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .putString("burl", panel).commit();

        // The panel address was committed, not applied, so it is already stored when the launch
        // reads it.
        ActivityFollower follower = new ActivityFollower(System.out);
        follower.launch(EntryActivity.class);
        Activity screen = follower.followTo(LoginUsernamePasswordActivity.class, 1000, 60000);
        // Without -Daccount this is empty, and the run stops at the login screen.
        String account = System.getProperty("account", "");
        if (account.contains(":")) {
            // The account is split at the first colon, so a password may contain colons but a user
            // name may not.
            follower.logIn(account.substring(0, account.indexOf(':')), account.substring(account.indexOf(':') + 1));
            screen = follower.followTo(NewDashboardActivity.class, 2000, 60000);
        }
        follower.printScreen(screen);

        View root = screen.getWindow().getDecorView().getRootView();
        // The qualifiers give 640x360 dp at xhdpi, so the bitmap is 1280x720 px; NATIVE graphics
        // mode is what makes draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under mvn.
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen: " + png.getAbsolutePath());
    }
}
