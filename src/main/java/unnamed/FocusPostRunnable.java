package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.CustomPlayerUI.CustomStyledPlayerView;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.PlayerVlcSky.CustomStyledPlayerViewSky;
import com.galvilix.player.R;

/**
 * Posts one of many unrelated actions chosen by the action code; target must be of the type that
 * the matching case casts it to. The library-internal actions that R8 merged into it are kept, out
 * of the build, in FocusPostRunnableLibraryPart.
 */
public final class FocusPostRunnable implements Runnable {
    public final int action;
    public final Object target;

    public FocusPostRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 2:
                ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) obj;
                if (channelLiveActivity.controllerOverlayActive) {
                    channelLiveActivity.hideAudioSyncOverlay();
                    return;
                }
                return;
            case 3:
                // The live player's delayed retry after a source error (ChannelLivePlayerListener).
                ChannelLiveActivity retryingActivity = (ChannelLiveActivity) obj;
                SimpleExoPlayer simpleExoPlayer = ChannelLiveActivity.player;
                if (simpleExoPlayer != null) {
                    try {
                        // The retry count grows before prepare(), so a failed prepare still counts
                        // as an attempt.
                        retryingActivity.retryCount++;
                        simpleExoPlayer.prepare();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 6:
                CustomStyledPlayerView customStyledPlayerView = (CustomStyledPlayerView) obj;
                customStyledPlayerView.setCustomErrorMessage(null);
                customStyledPlayerView.errorTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customStyledPlayerView.setHighlight(false);
                return;
            case 7:
                CustomStyledPlayerViewSky customStyledPlayerViewSky = (CustomStyledPlayerViewSky) obj;
                customStyledPlayerViewSky.setCustomErrorMessage(null);
                customStyledPlayerViewSky.errorTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customStyledPlayerViewSky.setHighlight(false);
                return;
            case 16:
                ((ScrollView) obj).fullScroll(130);
                return;
            case 17:
                ((MovieLoadTask) obj).loadState.valueField.setValue("0");
                return;
            case 18:
                SearchTextWatcher3 searchTextWatcher3 = (SearchTextWatcher3) obj;
                MovieStreamActivity movieStreamActivity = searchTextWatcher3.activity;
                movieStreamActivity.streamAdapter.loadQuery(movieStreamActivity.buildQuery(movieStreamActivity.currentCategoryId));
                return;
            case 19:
                ((Button) obj).requestFocus();
                return;
            case 21:
                PlayerActivity playerActivity = (PlayerActivity) obj;
                if (playerActivity.overlayActive) {
                    playerActivity.hideAudioSyncOverlay();
                    return;
                }
                return;
            case 25:
                SeasonActivity seasonActivity = (SeasonActivity) obj;
                if (seasonActivity.heroScroll == null || seasonActivity.seasonRecycler == null) {
                    return;
                }
                View view = seasonActivity.seasonRecycler;
                // Offsets are summed up the parent chain until the view with id heroScroll is
                // reached, so the total is relative to that container.
                int offset = 0;
                // sum the view's top offsets up to the scroll container
                while (view != null && view.getId() != R.id.heroScroll) {
                    offset += view.getTop();
                    ViewParent parent = view.getParent();
                    view = parent instanceof View ? (View) parent : null;
                }
                // 16dp converted to pixels; at density 2.0 that is 32px, so an offset of 500
                // scrolls to 468.
                int margin = (int) (seasonActivity.getResources().getDisplayMetrics().density * 16.0f);
                NestedScrollView nestedScrollView = seasonActivity.heroScroll;
                // Clamped at 0 so a child near the top never asks for a negative scroll.
                int max = Math.max(0, offset - margin);
                // The scroll is given as a delta from the current position; X is brought back to
                // 0.
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY());
                return;
        }
    }
}
