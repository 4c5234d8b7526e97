package unnamed;

import android.view.View;

import com.galvilix.player.Activities.SpeetTestActivity;

/**
 * Buttons of the speed test screen: kind 0 goes back, kind 1 starts a test with cleared readouts
 * and keeps the button off until the test ends.
 */
public final class SpeedTestClickListener implements View.OnClickListener {
    public final SpeetTestActivity activity;
    public final int kind;

    public SpeedTestClickListener(SpeetTestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // The button stays off until the test turns it back on, and the gauge restarts from zero.
        activity.testButton.setEnabled(false);
        activity.messageText.setEnabled(false);
        activity.barImage.setRotation(0f);
        SpeedTestPresenter test = new SpeedTestPresenter(activity);
        // Runs on the click thread before start(), so the readouts are cleared before the worker
        // posts anything.
        new SpeedTestUiUpdater(test, 5).run();
        test.start();
    }
}
