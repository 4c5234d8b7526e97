/*
 * Removes itself from a binder's death notifications when the binder dies or when a pending result
 * arrives, whichever happens first. It holds the result, the binder and a slot that starts empty
 * through weak references only, so it keeps none of them alive.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

public final class BinderDeathRecipient implements IBinder.DeathRecipient, PendingResultListener {

    public final WeakReference binderRef;

    public final WeakReference emptyRef;

    public final WeakReference resultRef;

    public BinderDeathRecipient(BasePendingResult basePendingResult, IBinder iBinder) {
        this.emptyRef = new WeakReference(null);
        this.resultRef = new WeakReference(basePendingResult);
        this.binderRef = new WeakReference(iBinder);
    }

    @Override
    public final void binderDied() {
        unlink();
    }

    @Override
    public final void onResult(BasePendingResult basePendingResult) {
        unlink();
    }

    public final void unlink() {
        BasePendingResult basePendingResult = (BasePendingResult) this.resultRef.get();
        AppUtils.throwIfNotNull(this.emptyRef.get());
        // If the binder has already been collected, there is nothing to unlink.
        IBinder iBinder = (IBinder) this.binderRef.get();
        if (iBinder != null) {
            try {
                // unlinkToDeath throws NoSuchElementException if this recipient is not registered,
                // so a second call (death after result, or the reverse) is ignored.
                iBinder.unlinkToDeath(this, 0);
            } catch (NoSuchElementException unused) {
            }
        }
    }
}
