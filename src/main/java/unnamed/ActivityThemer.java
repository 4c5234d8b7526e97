package unnamed;

import android.app.Activity;

import androidx.lifecycle.ReportFragment;

/**
 * The Activity member of an R8-merged static helper (its other members, the VPN checks, are
 * {@link com.galvilix.player.utility.VpnUtils}'s). The lifecycle hook of the same helper
 * (ActivityCreatedHook) shows what it does with an activity: it attaches lifecycle's
 * ReportFragment, so that process-wide lifecycle observers see the screen.
 */
public final class ActivityThemer {

    private ActivityThemer() {
    }

    public static void apply(Activity activity) {
        // This can run on every activity creation, because the fragment is added only when it is
        // not already attached.
        ReportFragment.injectIfNeededIn(activity);
    }
}
