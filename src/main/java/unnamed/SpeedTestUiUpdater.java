/*
 * Applies one update to the speed test screen, chosen by the action code fixed at construction,
 * and reaches the views through the presenter's host cast to SpeetTestActivity. Codes 1 and 4 only
 * swap the status message. Codes 0 and 2 re-enable the message text and test button and offer a
 * restart at 16sp, and code 2 also shows a long no-connection toast. Code 3 shows the host error
 * at 12sp, and any other code resets ping, download and upload to 0. Because it changes views, it
 * has to run on the main thread.
 */
package unnamed;

import android.widget.Toast;

import com.galvilix.player.Activities.SpeetTestActivity;
import com.galvilix.player.R;

public final class SpeedTestUiUpdater implements Runnable {
    public final int action;
    /**
     * The host must be a SpeetTestActivity, or each cast below throws ClassCastException.
     */
    public final SpeedTestPresenter owner;

    public SpeedTestUiUpdater(SpeedTestPresenter speedTestPresenter, int v) {
        this.action = v;
        this.owner = speedTestPresenter;
    }

    @Override
    public final void run() {
        switch(action) {
            case 0: {
                SpeedTestPresenter presenter = owner;
                ((SpeetTestActivity)presenter.host).messageText.setEnabled(true);
                ((SpeetTestActivity)presenter.host).messageText.setTextSize(16.0f);
                SpeetTestActivity activity = (SpeetTestActivity)presenter.host;
                activity.messageText.setText(activity.getString(R.string.restart_test));
                ((SpeetTestActivity)presenter.host).testButton.setEnabled(true);
                return;
            }
            case 1: {
                SpeetTestActivity activity = (SpeetTestActivity)owner.host;
                activity.messageText.setText(activity.getString(R.string.speedtest_selecting_server));
                return;
            }
            case 2: {
                SpeedTestPresenter presenter = owner;
                Toast.makeText(((SpeetTestActivity)presenter.host).getApplicationContext(), ((SpeetTestActivity)presenter.host).getString(R.string.speedtest_no_connection), Toast.LENGTH_LONG).show();
                ((SpeetTestActivity)presenter.host).messageText.setEnabled(true);
                ((SpeetTestActivity)presenter.host).messageText.setTextSize(16.0f);
                SpeetTestActivity activity = (SpeetTestActivity)presenter.host;
                activity.messageText.setText(activity.getString(R.string.restart_test));
                ((SpeetTestActivity)presenter.host).testButton.setEnabled(true);
                return;
            }
            case 3: {
                // Unlike cases 0 and 2, this re-enables the button but leaves messageText's
                // enabled state as it was.
                SpeedTestPresenter presenter = owner;
                ((SpeetTestActivity)presenter.host).messageText.setTextSize(12.0f);
                ((SpeetTestActivity)presenter.host).testButton.setEnabled(true);
                SpeetTestActivity activity = (SpeetTestActivity)presenter.host;
                activity.messageText.setText(activity.getString(R.string.speedtest_host_error));
                return;
            }
            case 4: {
                SpeetTestActivity activity = (SpeetTestActivity)owner.host;
                activity.messageText.setText(activity.getString(R.string.speedtest_testing));
                return;
            }
            default: {
                // Any code without its own case lands here, and all three readings return to "0".
                SpeedTestPresenter presenter = owner;
                ((SpeetTestActivity)presenter.host).pingText.setText("0");
                ((SpeetTestActivity)presenter.host).downloadText.setText("0");
                ((SpeetTestActivity)presenter.host).uploadText.setText("0");
            }
        }
    }
}
