package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import com.galvilix.player.fetch.fetch2.helper.PriorityListProcessorImpl$priorityBackoffResetReceiver$1;

/**
 * The library-internal helper that R8 merged into PlatformApi: the download library's registration
 * of its priority back-off receiver. The real library serves it, so this file is kept out of the
 * build; the app's helpers stay in PlatformApi.
 */
public abstract class PlatformApiLibraryPart {

    public static void registerPriorityReceiver(Context context, PriorityListProcessorImpl$priorityBackoffResetReceiver$1 receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. The flags
        // overload of registerReceiver needs API 26.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

}
