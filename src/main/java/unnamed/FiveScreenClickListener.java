/*
 * Click handler for a MultiScreenFiveActivity, with mode selecting the action. Modes 0 to 3, 7 and
 * the default open another multi-screen activity with extra key set to Dialogue and dismiss the
 * activity's alertDialog. Mode 4 shows that dialog, and modes 5 and 6 move sound and focus between
 * the first and second players. All the state it touches lives in the activity: the dialog, the
 * two players and the two video boxes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.galvilix.player.Activities.MultiScreenActivity;
import com.galvilix.player.Activities.MultiScreenFiveActivity;
import com.galvilix.player.Activities.MultiScreenFourActivity;
import com.galvilix.player.Activities.MultiScreenOneActivity;
import com.galvilix.player.Activities.MultiScreenThreeActivity;
import com.galvilix.player.Activities.MultiScreenTwoActivity;
import com.galvilix.player.R;

public final class FiveScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final MultiScreenFiveActivity activity;

    public FiveScreenClickListener(MultiScreenFiveActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    public final void onClick(View v) {
        switch (this.mode) {
            // Modes 0, 1 and 2 open the Two, Three and Four activities respectively. Each one
            // starts the new screen, finishes this one and dismisses the dialog last.
            case 0:
                MultiScreenFiveActivity activity = this.activity;
                Intent twoScreenIntent = new Intent(activity, MultiScreenTwoActivity.class);
                twoScreenIntent.putExtra("key", "Dialogue");
                activity.startActivity(twoScreenIntent);
                activity.finish();
                activity.alertDialog.dismiss();
                return;
            case 1:
                MultiScreenFiveActivity activity2 = this.activity;
                Intent threeScreenIntent = new Intent(activity2, MultiScreenThreeActivity.class);
                threeScreenIntent.putExtra("key", "Dialogue");
                activity2.startActivity(threeScreenIntent);
                activity2.finish();
                activity2.alertDialog.dismiss();
                return;
            case 2:
                MultiScreenFiveActivity activity3 = this.activity;
                Intent fourScreenIntent = new Intent(activity3, MultiScreenFourActivity.class);
                fourScreenIntent.putExtra("key", "Dialogue");
                activity3.startActivity(fourScreenIntent);
                activity3.finish();
                activity3.alertDialog.dismiss();
                return;
            // Mode 3 reopens MultiScreenFiveActivity itself and, unlike the other navigation
            // cases, calls finish before startActivity.
            case 3:
                MultiScreenFiveActivity activity4 = this.activity;
                Intent fiveScreenIntent = new Intent(activity4, MultiScreenFiveActivity.class);
                fiveScreenIntent.putExtra("key", "Dialogue");
                activity4.finish();
                activity4.startActivity(fiveScreenIntent);
                activity4.alertDialog.dismiss();
                return;
            case 4:
                this.activity.alertDialog.show();
                return;
            // Mode 5 unmutes player1 at volume 1 and mutes player2. If player1 does not exist yet,
            // reloadScreen is asked to rebuild screen one instead of setting a volume.
            case 5:
                MultiScreenFiveActivity activity5 = this.activity;
                SimpleExoPlayer simpleExoPlayer = activity5.player1;
                if (simpleExoPlayer != null) {
                    simpleExoPlayer.setVolume(1.0f);
                } else {
                    MultiScreenFiveActivity.reloadScreen(activity5, "one");
                }
                SimpleExoPlayer simpleExoPlayer2 = activity5.player2;
                if (simpleExoPlayer2 != null) {
                    simpleExoPlayer2.setVolume(0.0f);
                }
                // On TV the box gets real focus and the method returns early. On other devices the
                // selection is shown only by swapping the two boxes' backgrounds.
                if (AppState.isRunningOnTv) {
                    activity5.videoBox1.setFocusableInTouchMode(true);
                    activity5.videoBox1.requestFocus();
                    return;
                }
                activity5.videoBox1.setBackground(activity5.getResources().getDrawable(R.drawable.shape_checkbox_focused));
                activity5.videoBox3.setBackground(activity5.getResources().getDrawable(R.drawable.selector_checkbox));
                return;
            // Mode 6 mirrors mode 5 for player2, screen two and videoBox3, so when both players
            // exist exactly one of them is left audible.
            case 6:
                MultiScreenFiveActivity activity6 = this.activity;
                SimpleExoPlayer simpleExoPlayer3 = activity6.player1;
                if (simpleExoPlayer3 != null) {
                    simpleExoPlayer3.setVolume(0.0f);
                }
                SimpleExoPlayer simpleExoPlayer4 = activity6.player2;
                if (simpleExoPlayer4 != null) {
                    simpleExoPlayer4.setVolume(1.0f);
                } else {
                    MultiScreenFiveActivity.reloadScreen(activity6, "two");
                }
                if (AppState.isRunningOnTv) {
                    activity6.videoBox3.setFocusableInTouchMode(true);
                    activity6.videoBox3.requestFocus();
                    return;
                }
                activity6.videoBox1.setBackground(activity6.getResources().getDrawable(R.drawable.selector_checkbox));
                activity6.videoBox3.setBackground(activity6.getResources().getDrawable(R.drawable.shape_checkbox_focused));
                return;
            // Mode 7 opens the plain MultiScreenActivity in the same start, finish, dismiss order.
            case 7:
                MultiScreenFiveActivity activity7 = this.activity;
                Intent intent = new Intent(activity7, MultiScreenActivity.class);
                intent.putExtra("key", "Dialogue");
                activity7.startActivity(intent);
                activity7.finish();
                activity7.alertDialog.dismiss();
                return;
            // Any other mode opens MultiScreenOneActivity and dismisses the dialog but, unlike the
            // other navigation cases, leaves this activity running.
            default:
                MultiScreenFiveActivity activity8 = this.activity;
                Intent oneScreenIntent = new Intent(activity8, MultiScreenOneActivity.class);
                oneScreenIntent.putExtra("key", "Dialogue");
                activity8.startActivity(oneScreenIntent);
                activity8.alertDialog.dismiss();
                return;
        }
    }
}
