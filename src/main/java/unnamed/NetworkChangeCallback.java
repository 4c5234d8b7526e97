package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;
import com.galvilix.player.utility.BaseActivity;

/**
 * Extends NetworkCallback for handling changes in network state.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

	/**
	 * Selects the target type: 0 BaseActivity, 1 ChannelLiveActivity, anything else PlayerActivity.
	 * Kind 2, the download library's network watcher that R8 merged into this class, is kept, out of
	 * the build, in NetworkChangeCallbackLibraryPart.
	 */
	public final int kind;

	public final Object target;

	public NetworkChangeCallback(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final void onAvailable(Network network) {
		// Task flag 1 marks network available; onLost passes 0 for kinds 0 and 3, but kind 1 uses
		// the reverse, 0 for available and 1 for lost.
		int i = 1;
		
		switch (kind) {
		case 0:
			((BaseActivity) this.target).runOnUiThread(() -> ((BaseActivity) this.target).onNetworkChanged(i == 1));
			break;
		case 1:
			((ChannelLiveActivity) this.target).runOnUiThread(new ChannelReloadTask(this, 0));
			break;
		default:
			((PlayerActivity) this.target).runOnUiThread(new PlayerUiTask(this,
					i));
		}
	}

	@Override
	public final void onLost(Network network) {
		switch (kind) {
		case 0:
			((BaseActivity) this.target).runOnUiThread(() -> ((BaseActivity) this.target).onNetworkChanged(false));
			break;
		case 1:
			((ChannelLiveActivity) this.target).runOnUiThread(new ChannelReloadTask(this,
					1));
			break;
		default:
			((PlayerActivity) this.target).runOnUiThread(new PlayerUiTask(this,
					0));
		}
	}

}
