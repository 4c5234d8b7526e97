/*
 * Runs the external-player flow end to end on Robolectric's package manager, with two fake video
 * apps installed: one declares only the video type and one also declares schemes. The test adds
 * the first app through Settings and the installed-apps list, then picks it as the movie player.
 * It follows a movie's Play to the intent that Play starts and checks its package, URL and type.
 * It then backs out to the dashboard, reopens the added-players list and removes the player
 * through the row's popup menu. Last, it waits for the list to show its add entry and no row for
 * the player.
 */
package com.galvilix.player.Activities;

import static com.galvilix.player.ActivityFollower.find;
import static com.galvilix.player.ActivityFollower.row;
import static com.galvilix.player.ActivityFollower.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.galvilix.player.ActivityFollower;
import com.galvilix.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The external-players job from Settings: an installed app that views video is added (the
 * question reads as an add; an app that also names its schemes is offered too), chosen as the
 * movie player under Players, and a movie's Play hands it the panel's stream URL; then it is
 * removed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalPlayersJobTest {
    /**
     * This is the package the Play intent must name. The second fake app reuses it with a suffix
     * so the two packages differ.
     */
    private static final String PACKAGE = "org.example.outsideplayer";
    private static final String LABEL = "Outside Player";

    @Test
    public void addChoosePlayAndRemove() throws Exception {
        String panel = ActivityFollower.saveAccount("demo", "demo123");
        Application app = RuntimeEnvironment.getApplication();
        installOutsidePlayer(app, PACKAGE, LABEL);
        // Many players name the schemes they open beside the type.
        installOutsidePlayer(app, PACKAGE + ".schemes", "Scheme Player", "content", "file");
        ActivityFollower follower = new ActivityFollower(null);
        follower.launchToDashboard().findViewById(R.id.settings_new).performClick();
        SettingActivity settings = (SettingActivity) follower.followTo(SettingActivity.class, 300, 10000);

        settings.findViewById(R.id.row_external_players).performClick();
        AddedExternalPlayerActivity added = (AddedExternalPlayerActivity) follower.followTo(AddedExternalPlayerActivity.class, 300, 10000);
        // The add entry is itself a row of the added-players list, found by its label text.
        row(added.recyclerView, app.getString(R.string.add_player)).performClick();
        ExternalPlayerActivity installed = (ExternalPlayerActivity) follower.followTo(ExternalPlayerActivity.class, 300, 10000);
        // The scheme-declaring app must also appear among the installed players, though it is
        // never added.
        assertNotNull(row(installed.recyclerView, "Scheme Player"));
        row(installed.recyclerView, LABEL).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        // The dialog text must be the add question rather than any other confirmation.
        assertEquals(app.getString(R.string.add_player_query), ((TextView) question.findViewById(R.id.tv_description)).getText().toString());
        question.findViewById(R.id.btn_yes).performClick();
        assertEquals(app.getString(R.string.added_external_player), ShadowToast.getTextOfLatestToast());
        // After the add, the app is back on the added-players list; the test follows to it again
        // rather than reusing the earlier instance.
        AddedExternalPlayerActivity list = (AddedExternalPlayerActivity) follower.followTo(AddedExternalPlayerActivity.class, 300, 10000);
        assertNotNull(row(list.recyclerView, LABEL));

        // Back from the list returns to Settings, whose fields are used directly below.
        follower.pressBack();
        settings.findViewById(R.id.row_players).performClick();
        settings.vodPlayerView.performClick();
        // Index 1 of the player choice dialog is expected to be the added player, as the label
        // check next confirms.
        shadowOf((AlertDialog) settings.playerDialog).clickOnItem(1);
        assertEquals(LABEL, settings.vodPlayerView.getText().toString());
        settings.playerSelectionDialog.findViewById(R.id.btnCancel).performClick();

        follower.pressBack().findViewById(R.id.movies).performClick();
        MovieStreamActivity movies = (MovieStreamActivity) follower.followTo(MovieStreamActivity.class, 500, 30000);
        // The movie list fills after loading, so the row is waited for before it is tapped.
        follower.until("the movies", 10000, () -> find(movies.movieRcv, "The Long Road") != null);
        row(movies.movieRcv, "The Long Road").findViewById(R.id.card_view).performClick();
        MovieDetailActivity details = (MovieDetailActivity) follower.followTo(MovieDetailActivity.class, 300, 10000);
        details.playCard.performClick();
        // The external player is not really launched; Robolectric records the intent, which is
        // taken here.
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(PACKAGE, play.getPackage());
        // The stream URL is the panel, then movie/user/password/stream id with the container
        // extension; The Long Road is 201.
        assertEquals(Uri.parse(panel + "/movie/demo/demo123/201.mp4"), play.getData());
        assertEquals("video/*", play.getType());

        // Three backs lead from the movie details to the dashboard, whose Settings tile is clicked
        // next.
        follower.pressBack();
        follower.pressBack();
        follower.pressBack().findViewById(R.id.settings_new).performClick();
        follower.followTo(SettingActivity.class, 300, 10000).findViewById(R.id.row_external_players).performClick();
        list = (AddedExternalPlayerActivity) follower.followTo(AddedExternalPlayerActivity.class, 300, 10000);
        row(list.recyclerView, LABEL).performClick();
        // The row click shows a popup menu. Its listener is invoked directly with the remove item
        // rather than through a click on the menu.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.nav_remove));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(app.getString(R.string.removed_external_player), ShadowToast.getTextOfLatestToast());
        AddedExternalPlayerActivity after = (AddedExternalPlayerActivity) follower.followTo(AddedExternalPlayerActivity.class, 300, 10000);
        // The list is rebuilt after the removal, so the test waits for the add entry before
        // checking that the player's row is gone.
        follower.until("the list without the player", 5000, () -> texts(after.recyclerView).contains(app.getString(R.string.add_player)));
        assertNull(find(after.recyclerView, LABEL));
    }

    /** Installs an app with an activity that views video/* (of the schemes given), as a device's video player is. */
    private static void installOutsidePlayer(Application app, String pkg, String label, String... schemes) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // A non-localized label gives the app a display name without needing resources in the fake
        // package.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The fake package gets an icon so that any lookup of its icon finds one.
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.MAGENTA));
        ComponentName player = new ComponentName(pkg, pkg + ".PlayActivity");
        // The activity must be registered before addIntentFilterForActivity, which rejects
        // components the package manager does not know.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT lets the filter match implicit ACTION_VIEW intents, which are started
        // with that category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        // With no schemes the filter matches on type alone; the scheme player's call adds content
        // and file.
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
    }
}
