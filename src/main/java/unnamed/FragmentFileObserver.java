/*
 * Watches a path for the events chosen by the mask given to the superclass. For each event, it
 * posts a DelayedRunnable built around this observer onto the fragment's activity UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.FileObserver;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

public final class FragmentFileObserver extends FileObserver {
    public final DirectoryChooserFragment fragment;

    public FragmentFileObserver(DirectoryChooserFragment directoryChooserFragment, String path) {
        super(path, 960);
        this.fragment = directoryChooserFragment;
    }

    @Override // android.os.FileObserver
    public final void onEvent(int event, String path) {
        int ignored = DirectoryChooserFragment.t;
        String.format("FileObserver received event %d", Integer.valueOf(event));
        Activity activity = this.fragment.getActivity();
        // FileObserver calls onEvent on a background thread. getActivity() returns null once the
        // fragment is detached, and then the event is dropped.
        if (activity != null) {
            activity.runOnUiThread(new DelayedRunnable(16, this));
        }
    }
}
