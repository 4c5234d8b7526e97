package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * The library-internal kind of the R8-merged class NetworkChangeCallback: the download library's
 * network watcher (kind 2). The real library serves it, so this file is kept out of the build; the
 * app's kinds stay in NetworkChangeCallback.
 */
public final class NetworkChangeCallbackLibraryPart extends ConnectivityManager.NetworkCallback {

	/**
	 * Only kind 2 reacts; for any other kind both callbacks do nothing.
	 */
	public final int kind;

	public final Object target;

	/**
	 * When kind is 2, target must be a NetworkUtil, because both callbacks cast it.
	 */
	public NetworkChangeCallbackLibraryPart(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final void onAvailable(Network network) {
		switch (kind) {
		// Kind 2 calls the same handler for both events and runs on the callback thread rather
		// than the UI thread.
		case 2:
			NullChecks.checkNotNull(network, "network");
			NetworkUtil.handleNetworkChange((NetworkUtil) this.target);
			break;
		}
	}

	@Override
	public final void onLost(Network network) {
		switch (kind) {
		case 2:
			NullChecks.checkNotNull(network, "network");
			NetworkUtil.handleNetworkChange((NetworkUtil) this.target);
			break;
		}
	}

}
