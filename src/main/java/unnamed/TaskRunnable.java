/*
 * Runs one of several jobs chosen by mode, casting target and the three arguments to the types
 * that job needs. Mode 1 passes an EPG source, a string and a progress dialog to
 * EpgCategoryActivity. Modes 2 and 3 swap a progress bar for an error display. Mode 6 lets the
 * first server that answers claim a shared slot. Every other mode stores a profile unless one with
 * the same name exists.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvilix.player.Activities.EpgCategoryActivity;
import com.galvilix.player.Activities.EpgSourcesActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.Adapter.LiveStreamAdapter;
import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.R;
import com.galvilix.player.vpnFiles.WgProfile;
import com.galvilix.player.vpnFiles.WireGuardActivity;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One Runnable used for several unrelated jobs; mode picks which casts apply to target and the
 * three args, so each caller must pass the matching types. The library-internal modes that R8
 * merged into it are kept, out of the build, in TaskRunnableLibraryPart, and mode 4, which
 * nothing in this version constructs, in TaskRunnableUnusedPart.
 */
public final class TaskRunnable implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int mode;
    public final Object target;

    public TaskRunnable(Object target, Object arg1, Object arg2, Object arg3, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch (this.mode) {
            // Forwards arg1, arg2 and arg3 unchanged, so callers must supply them in applyEpgXml's
            // parameter order.
            case 1:
                ((EpgCategoryActivity) target).applyEpgXml((EpgSource) arg1, (String) arg2, (ProgressDialog) arg3);
                return;
            // Hides the progress bar in arg1 and shows the view in arg2, then puts the download
            // error's message in a short toast. A null message is rendered as "null" by string
            // formatting.
            case 2:
                Exception downloadError = (Exception) arg3;
                EpgSourcesActivity epgSourcesActivity = (EpgSourcesActivity) target;
                epgSourcesActivity.getClass();
                ((ProgressBar) arg1).setVisibility(View.GONE);
                ((View) arg2).setVisibility(View.VISIBLE);
                Toast.makeText(epgSourcesActivity, epgSourcesActivity.getString(R.string.epg_source_error_downloading, downloadError.getMessage()), Toast.LENGTH_SHORT).show();
                return;
            // Same swap as mode 2, except that the error goes into the TextView in arg2, formatted
            // with the adapter's context, rather than into a toast.
            case 3:
                Exception loadError = (Exception) arg3;
                LiveStreamAdapter streamAdapter = (LiveStreamAdapter) target;
                streamAdapter.getClass();
                ((ProgressBar) arg1).setVisibility(View.GONE);
                TextView textView = (TextView) arg2;
                textView.setText(streamAdapter.mContext.getString(R.string.epg_source_error_loading, loadError.getMessage()));
                textView.setVisibility(View.VISIBLE);
                return;
            // arg2 is the shared result slot and arg3 the latch a waiter blocks on. Only a
            // non-negative measureLatency result may claim the slot; a negative one, or an
            // exception, leaves both slot and latch untouched.
            case 6:
                String server = (String) arg1;
                AtomicReference atomicReference = (AtomicReference) arg2;
                CountDownLatch countDownLatch = (CountDownLatch) arg3;
                ((SplashActivity) target).getClass();
                try {
                    if (SplashActivity.measureLatency(server) >= 0) {
                        // only the first reachable server wins the slot
                        do {
                            // compareAndSet succeeds only while the slot still holds its initial
                            // value. A losing thread sees the stored server, leaves the loop and
                            // does not count down, so only the thread that stored its server
                            // releases the latch.
                            if (atomicReference.compareAndSet("", server)) {
                                countDownLatch.countDown();
                                return;
                            }
                        } while (atomicReference.get() == "");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Every mode besides 1, 2, 3 and 6 ends here, treating target as the activity cast
            // below and the arguments as profile name, config and details.
            default:
                String profileName = (String) arg1;
                String profileConfig = (String) arg2;
                String profileDetails = (String) arg3;
                WireGuardActivity wireGuardActivity = (WireGuardActivity) target;
                // Returns before touching the database or views once the activity is finishing or
                // destroyed, so a late callback changes nothing.
                if (wireGuardActivity.isFinishing() || wireGuardActivity.isDestroyed()) {
                    return;
                }
                // Profile names serve as the duplicate test. A name already in the loaded list
                // skips the insert and reload, but the progress bar is still hidden and the
                // success toast still shown.
                Iterator it = wireGuardActivity.profiles.iterator();
                boolean exists = false;
                while (it.hasNext()) {
                    if (profileName.equals(((WgProfile) it.next()).getProfileName())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    // loadProfiles runs right after the insert on this same thread. The new entry
                    // carries the current time in milliseconds.
                    wireGuardActivity.profileDao.insert(new WgProfile(0, profileName, profileConfig, "local", "", "", profileDetails, false, System.currentTimeMillis()));
                    wireGuardActivity.loadProfiles();
                }
                wireGuardActivity.progressBar.setVisibility(View.GONE);
                Toast.makeText(wireGuardActivity, wireGuardActivity.getString(R.string.wg_downloaded), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
