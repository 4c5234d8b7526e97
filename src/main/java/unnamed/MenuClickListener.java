package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.galvilix.player.Activities.MultiScreenActivity;
import com.galvilix.player.Activities.MultiScreenFiveActivity;
import com.galvilix.player.Activities.MultiScreenFourActivity;
import com.galvilix.player.Activities.MultiScreenOneActivity;
import com.galvilix.player.Activities.MultiScreenThreeActivity;
import com.galvilix.player.Activities.MultiScreenTwoActivity;
import com.galvilix.player.R;

/**
 * The change/remove menu (menu_multiplayer) of a multi-screen box. kind names the layout (2 the
 * four-box one, 3 five, 4 four, 5 one, 6 three, 7 two) and key the box's slot ("one" ...). Change
 * opens the channel chooser for the slot; remove releases the slot's player and shows its
 * add-channel placeholder again.
 */
public final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object activity;
    public final String key;

    public MenuClickListener(int kind, Object activity, String key) {
        this.kind = kind;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean change = item.getItemId() == R.id.menu_change_channel;
        switch (kind) {
            case 2: {
                MultiScreenActivity a = (MultiScreenActivity) activity;
                if (change) {
                    MultiScreenActivity.reloadScreen(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.playerView1, a.addChannelLayout1);
                } else if ("two".equals(key)) {
                    a.releasePlayer2();
                    clear(a.playerView3, a.addChannelLayout3);
                } else if ("three".equals(key)) {
                    a.releasePlayer3();
                    clear(a.playerView2, a.addChannelLayout2);
                } else {
                    a.releasePlayer4();
                    clear(a.playerView4, a.addChannelLayout4);
                }
                return true;
            }
            case 3: {
                MultiScreenFiveActivity a = (MultiScreenFiveActivity) activity;
                if (change) {
                    MultiScreenFiveActivity.reloadScreen(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.playerView1, null);
                } else {
                    a.releasePlayer2();
                    clear(a.playerView3, null);
                }
                return true;
            }
            case 4: {
                MultiScreenFourActivity a = (MultiScreenFourActivity) activity;
                if (change) {
                    MultiScreenFourActivity.updateKey(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.videoView1, a.addChannel1Layout);
                } else {
                    a.releasePlayer3();
                    clear(a.videoView3, a.addChannel3Layout);
                }
                return true;
            }
            case 5: {
                MultiScreenOneActivity a = (MultiScreenOneActivity) activity;
                if (change) {
                    MultiScreenOneActivity.updateKey(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.videoView1, a.addChannel1Layout);
                } else if ("two".equals(key)) {
                    a.releasePlayer2();
                    clear(a.videoView3, a.addChannel3Layout);
                } else if ("three".equals(key)) {
                    a.releasePlayer3();
                    clear(a.videoView2, a.addChannel2Layout);
                } else {
                    a.releasePlayer4();
                    clear(a.videoView4, a.addChannel4Layout);
                }
                return true;
            }
            case 6: {
                MultiScreenThreeActivity a = (MultiScreenThreeActivity) activity;
                if (change) {
                    MultiScreenThreeActivity.reloadWithSource(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.playerView1, a.addChannelLayout1);
                } else if ("two".equals(key)) {
                    a.releasePlayer3();
                    clear(a.playerView3, a.addChannelLayout3);
                } else {
                    a.releasePlayer2();
                    clear(a.playerView2, a.addChannelLayout2);
                }
                return true;
            }
            default: {
                MultiScreenTwoActivity a = (MultiScreenTwoActivity) activity;
                if (change) {
                    MultiScreenTwoActivity.reloadWithSource(a, key);
                } else if ("one".equals(key)) {
                    a.releasePlayer1();
                    clear(a.playerView1, a.addChannelLayout1);
                } else if ("two".equals(key)) {
                    a.releasePlayer3();
                    clear(a.playerView3, a.addChannelLayout3);
                } else {
                    a.releasePlayer2();
                    clear(a.playerView2, a.addChannelLayout2);
                }
                return true;
            }
        }
    }

    /** Hides the released player's view and brings back the box's add-channel placeholder. */
    private static void clear(View playerView, View addChannelLayout) {
        playerView.setVisibility(View.GONE);
        if (addChannelLayout != null) {
            addChannelLayout.setVisibility(View.VISIBLE);
        }
    }
}
