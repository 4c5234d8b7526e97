/*
 * Applies a theme to each activity as it is created, after rejecting a null activity reference.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;

public final class ActivityCreatedHook extends ActivityLifecycleCallbacks2 {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DecodeHelper.checkNotNull(activity, "activity");
        int fragmentFlag = ReportFragment.f;
        ActivityThemer.applyTheme(activity);
    }
}
