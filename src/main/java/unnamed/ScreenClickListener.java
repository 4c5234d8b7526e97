package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.galvilix.player.Activities.MultiScreenActivity;
import com.galvilix.player.Activities.MultiScreenFiveActivity;
import com.galvilix.player.Activities.MultiScreenFourActivity;
import com.galvilix.player.Activities.MultiScreenOneActivity;
import com.galvilix.player.Activities.MultiScreenThreeActivity;
import com.galvilix.player.Activities.MultiScreenTwoActivity;
import com.galvilix.player.R;

/**
 * Clicks of the 4-box multi-screen layout: the cards of the layout selector open another
 * layout, the cancel icon keeps the selector up, and a tap on a box gives that box the sound
 * (the others are muted) or, when it has no channel yet, opens the channel chooser for it.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final MultiScreenActivity activity;
    public final int kind;

    public ScreenClickListener(MultiScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 5 open a layout, 7 shows the selector, and 6, 8, 9 and 10 select boxes 0 to
        // 3. Unknown kinds do nothing.
        switch (kind) {
            case 0:
                openLayout(MultiScreenActivity.class);
                return;
            case 1:
                openLayout(MultiScreenOneActivity.class);
                return;
            case 2:
                openLayout(MultiScreenTwoActivity.class);
                return;
            case 3:
                openLayout(MultiScreenThreeActivity.class);
                return;
            case 4:
                openLayout(MultiScreenFourActivity.class);
                return;
            case 5:
                openLayout(MultiScreenFiveActivity.class);
                return;
            case 7:
                // Kind 7 is the cancel icon: it shows the selector again rather than leaving it
                // closed.
                activity.alertDialog.show();
                return;
            case 6:
                selectBox(0);
                return;
            case 8:
                selectBox(1);
                return;
            case 9:
                selectBox(2);
                return;
            case 10:
                selectBox(3);
                return;
            default:
                return;
        }
    }

    /** Opens the chosen layout in place of this one. */
    private void openLayout(Class<?> layout) {
        Intent intent = new Intent(activity, layout);
        intent.putExtra("key", "Dialogue");
        // The dialog is dismissed before finish so that its window does not outlive the activity.
        activity.alertDialog.dismiss();
        activity.finish();
        activity.startActivity(intent);
    }

    /** Box i gets the sound; the other boxes are muted and lose the highlight. */
    private void selectBox(int index) {
        LinearLayout[] boxes = {activity.videoBox1, activity.videoBox2, activity.videoBox3, activity.videoBox4};
        // Index i matches boxes[i], players[i] and keys[i]; for i = 1 that is videoBox2, player3
        // and key "three", and for i = 2 videoBox3, player2 and "two".
        SimpleExoPlayer[] players = {activity.player1, activity.player3, activity.player2, activity.player4};
        String[] keys = {"one", "three", "two", "four"};
        for (int i = 0; i < players.length; i++) {
            if (players[i] != null) {
                // Every existing player is set, so only the chosen box is audible and the rest are
                // muted.
                players[i].setVolume(i == index ? 1f : 0f);
            }
        }
        // A box without a player opens the channel chooser for its key.
        if (players[index] == null) {
            MultiScreenActivity.reloadScreen(activity, keys[index]);
        }
        // On TV the focused box is the highlight.
        if (AppState.isRunningOnTv) {
            // Focus in touch mode lets the box take focus on touch too; the background loop below
            // is skipped on TV.
            boxes[index].setFocusableInTouchMode(true);
            boxes[index].requestFocus();
            return;
        }
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setBackgroundResource(i == index ? R.drawable.shape_checkbox_focused : R.drawable.selector_checkbox);
        }
    }
}
