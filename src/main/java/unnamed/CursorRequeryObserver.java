/*
 * Content observer that requeries its holder's cursor on each change notification, including ones
 * the holder triggers itself, and stores the requery result back on the holder.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorRequeryObserver extends ContentObserver {

    public final CursorHolder holder;

    public CursorRequeryObserver(final CursorHolder cursorHolder) {
        // new Handler() binds to the constructing thread's looper, so onChange runs on that
        // thread.
        super(new Handler());
        this.holder = cursorHolder;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean z) {
        CursorHolderBase cursorHolder = this.holder;
        if (!cursorHolder.watching) {
            return;
        }
        Cursor cursor = cursorHolder.cursor;
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        cursorHolder.requeryResult = cursorHolder.cursor.requery();
    }
}
