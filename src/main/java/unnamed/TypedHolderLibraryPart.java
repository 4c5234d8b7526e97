/*
 * Implements many small callback and provider interfaces on one object whose behaviour depends on
 * kind and a single value field, which each method casts to the type it expects. The protobuf
 * write methods encode fields through a ProtoWriter that links back to this holder. The
 * ContentInfo getters read a platform ContentInfo, and the ExtendedFloatingActionButton getters
 * report its measured sizes. Other methods deliver permission results to the requesting fragment,
 * route toolbar menu selections, choose leanback focus targets, query or release a content
 * provider client, load files through a wrapped loader and pool reusable items.
 */
package unnamed;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.DetailsSupportFragment;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.NoSuchPaddingException;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

/**
 * The library-internal cases of the R8-merged class TypedHolder: protobuf's field writer,
 * FragmentManager's permission results, ContentInfoCompat, appcompat's menu and font callbacks,
 * leanback's focus handling, the extended FAB's sizes, Glide's file loading and decode jobs, the
 * font provider query, the crypto object pool, and OkHttp's image callback (kind 23, constructed
 * by FileSizeUtils.loadImage, which needs OkHttp, not in the build). The real library jars serve
 * the rest, so this file is kept out of the build; the app's cases (the config_pref settings, the
 * VPN database and the downloading-series list) stay in TypedHolder.
 */
public class TypedHolderLibraryPart implements ResourceLoader, MenuPresenter, ValueProvider, ViewHandler, ResultProvider, ContentHandler, ViewEventListener, ObjectSource, CallbackHolder, Impl, TypeSetter, ResultCallback, ItemProvider, ValueHolder {
    /**
     * setFeatures stores these flags when given null, so that path leaves value holding defaults
     * rather than null.
     */
    public static final FeatureFlags2 DEFAULT_FLAGS = new FeatureFlags2(0, 0, 0, false, false);
    public static final SettingsProvider SETTINGS_PROVIDER = new SettingsProvider(19);
    public static final TypedHolder EMPTY_HOLDER = new TypedHolder(3, false);
    public static final SharedHelper SHARED_HELPER = new SharedHelper(26);
    /**
     * kind selects the role, which getId and toString read directly. value holds the object that
     * role acts on, and a method called on an instance built for another kind fails its cast.
     */
    public final int kind;
    public Object value;

    public TypedHolderLibraryPart(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Throws through MediaSourceFactory.throwIteratorCastFailure as soon as the list has any
     * element; an empty list returns normally.
     */
    public static void requireEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw MediaSourceFactory.throwIteratorCastFailure(iterator);
        }
    }

    /**
     * A view with no parent keeps its visibility, but the callback fires with 0 either way.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }

        ((VisibilityCallback) this.value).onVisibilityChanged(0);
    }

    /**
     * Exceptions from drawing are caught and ignored, so close still runs afterwards. An exception
     * from obtaining the stream propagates before any drawing starts.
     */
    public void loadImage(ImageRequest request) throws IOException {
        InputStream stream = request.body.source().inputStream();
        try {
            new ImageDrawer(stream).drawInto((ImageView) this.value);
        } catch (Exception ex) {
        }
        stream.close();
    }

    public boolean onActionPerformed(int action, int extra, Bundle arguments) {
        return false;
    }

    /**
     * The item's data references are cleared before it goes back to the deque, so a pooled item
     * does not keep its old buffers reachable. The method is synchronized because the deque is
     * shared by everyone who recycles.
     */
    public synchronized void recycle(PoolItem item) {
        item.rawData = null;
        item.header = null;
        ((ArrayDeque) this.value).offer(item);
    }

    /**
     * Wire type 0 is the varint type; a boolean takes a single byte, 1 or 0.
     */
    public void writeBoolField(int number, final boolean value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeTag(number, 0);
        writer.writeByte((byte) (value ? 1 : 0));
    }

    /**
     * Wire type 2 is length-delimited; writeBytesNoTag supplies both the length and the bytes.
     */
    public void writeBytesField(int number, ByteString value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeTag(number, 2);
        writer.writeBytesNoTag(value);
    }

    /**
     * Doubles go out as 64-bit fixed fields holding their raw IEEE bits, so NaN payloads are kept.
     */
    public void writeDoubleField(int number, final double value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeFixed64(number, Double.doubleToRawLongBits(value));
    }

    @Override
    public int getHeight() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.value;
        return button.getMeasuredHeight();
    }

    /**
     * Enums use the same varint encoding as int32.
     */
    public void writeEnumField(int number, int value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeTag(number, 0);
        writer.writeInt32NoTag(value);
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    public void writeFixed32Field(int number, int value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeFixed32(number, value);
    }

    @Override
    public ClipData getClip() {
        ClipData clipData = ((ContentInfo) this.value).getClip();
        return clipData;
    }

    public void writeFixed64Field(int number, long value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeFixed64(number, value);
    }

    @Override
    public void cancel() {
    }

    /**
     * A null client, which the Context and Uri constructor can store, is skipped.
     */
    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) this.value;
        if (client != null) {
            client.release();
        }

    }

    @Override
    public int getExtraWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.value;
        return button.E;
    }

    /**
     * Floats go out as 32-bit fixed fields holding their raw IEEE bits.
     */
    public void writeFloatField(int number, final float value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeFixed32(number, Float.floatToRawIntBits(value));
    }

    /**
     * Splits the map from permission to granted flag into the parallel arrays that
     * onRequestPermissionsResult expects, with 0 for granted and -1 for denied. For example,
     * {CAMERA=true, RECORD_AUDIO=false} gives grantResults [0, -1]. The pairing relies on keySet
     * and values iterating the same map in the same order.
     */
    @Override
    public void onPermissionsResult(Object result) {
        Map<String, Boolean> resultMap = (Map<String, Boolean>) result;

        // Extract permissions and grants
        String[] permissions = (String[]) resultMap.keySet().toArray(new String[0]);

        final List<Boolean> grantResultList = new ArrayList<>(resultMap.values());

        final int[] grantResults = new int[grantResultList.size()];
        for (int i = 0; i < grantResultList.size(); i++) {
            grantResults[i] = grantResultList.get(i) ? 0 : -1;
        }

        final androidx.fragment.app.p fragmentManager = (androidx.fragment.app.p) this.value;
        // Pending requests are taken first in, first out, so each result matches the oldest
        // request. If none is queued, only a warning is logged.
        final PermissionRequest request = (PermissionRequest) fragmentManager.E.pollFirst();

        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
        } else {
            final androidx.fragment.app.u store = fragmentManager.c;
            final String who = request.who;
            // The fragment is looked up again by its who identifier, so a fragment that is gone
            // since the request gets no callback, only a log line.
            final Fragment target = store.c(who);

            if (target == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            } else {
                target.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * A group sits between a start tag (wire type 3) and an end tag (wire type 4) with the same
     * field number, and carries no length prefix.
     */
    public void writeGroupField(int number, Object value, MessageSchema schema) {
        MessageValue message = (MessageValue) value;
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeTag(number, 3);
        schema.writeTo(message, writer.owner);
        writer.writeTag(number, 4);
    }

    /**
     * Returns true only when a listener is set and the item is handled, either by the toolbar's K
     * or by the window callback reached through M.
     */
    @Override
    public boolean onMenuItemSelected(PlaybackConfig menu, MenuItem item) {
        ActionMenuItemListener listener = ((ActionMenuView) this.value).E;
        boolean handled = false;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((InitRunnable) listener).value;
            boolean consumed;
            if (toolbar.K.a(item)) {
                consumed = true;
            } else {
                ToolbarItemListener itemListener = toolbar.M;
                consumed = itemListener != null
                        ? ((ToolbarBar) ((ToolbarCallbackHolder) itemListener).value).decor.windowCallback.onMenuItemSelected(0, item)
                        : false;
            }

            if (consumed) {
                handled = true;
            }
        }

        return handled;
    }

    public void writeInt32Field(int number, int value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeTag(number, 0);
        writer.writeInt32NoTag(value);
    }

    @Override
    public boolean onFocusRequested(int direction, Rect previouslyFocusedRect) {
        return false;
    }

    /**
     * int64 goes through the unsigned 64-bit path with its bits passed unchanged.
     */
    public void writeInt64Field(int number, long value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeUInt64(number, value);
    }

    @Override
    public String getId() {
        // Kind 2 has no id and returns the empty string. Every other kind reads the DecodeJob's
        // id, so id 7 gives "7".
        switch (this.kind) {
            case 2:
                return "";
            default:
                return String.valueOf(((DecodeJob) this.value).id);
        }
    }

    @Override
    public int getSource() {
        ContentInfo info = (ContentInfo) this.value;
        return info.getSource();
    }

    /**
     * Acts only when the view is not already O's focused child. For the details root, u0 runs on
     * w() when w() is non-null, then o(true). For the video container, v0 runs instead, then
     * o(false). Any other view only gets o(true).
     */
    @Override
    public void onViewAttached(View view) {
        DetailsSupportFragment fragment = (DetailsSupportFragment) this.value;
        if (view != fragment.O.getFocusedChild()) {
            if (view.getId() == LeanbackIds.details_fragment_root) {
                if (fragment.w() != null) {
                    fragment.w().u0();
                }

                fragment.o(true);
            } else if (view.getId() == LeanbackIds.video_surface_container) {
                if (fragment.w() != null) {
                    fragment.w().v0();
                }

                fragment.o(false);
            } else {
                fragment.o(true);
            }
        }
    }

    /**
     * The serialized size is written before the body so a reader can skip the whole message.
     * getSerializedSize therefore has to match what writeTo emits.
     */
    public void writeMessageField(int number, Object value, MessageSchema schema) {
        MessageValue message = (MessageValue) value;
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeTag(number, 2);
        writer.writeUInt32NoTag(((SizedMessage) message).getSerializedSize(schema));
        schema.writeTo(message, writer.owner);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    /**
     * sfixed32 uses the fixed32 encoding, writing the two's-complement bits as they are.
     */
    public void writeSFixed32Field(int number, int value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeFixed32(number, value);
    }

    @Override
    public int getTotalWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.value;

        // For example, measured width 200, collapsed padding 16, D 12 and E 20 give 200 - 32 + 12
        // + 20 = 200.
        int collapsedPadding = button.getMeasuredWidth() - button.getCollapsedPadding() * 2;
        return collapsedPadding + button.D + button.E;
    }

    /**
     * sfixed64 uses the fixed64 encoding, writing the two's-complement bits as they are.
     */
    public void writeSFixed64Field(int number, long value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeFixed64(number, value);
    }

    public void writeSInt32Field(int number, int value) {
        ProtoWriter writer = ((ProtoWriter) this.value);
        writer.writeTag(number, 0);
        // ZigZag maps small magnitudes to short varints: 0 becomes 0, -1 becomes 1, 1 becomes 2
        // and -2 becomes 3. The subtraction binds tighter than the shift, so the sign bit is
        // spread by shifting 31.
        writer.writeUInt32NoTag(value >> Integer.SIZE - 1 ^ value << 1);
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
        return params;
    }

    public void writeSInt64Field(int number, long value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        // This is the same ZigZag mapping over 64 bits; -3 becomes -1 ^ -6, which is 5.
        writer.writeUInt64(number, (value >> Long.SIZE - 1 ^ value << 1));
    }

    @Override
    public void applyTypeface(Typeface tf) {
        // refreshState(false) runs only when updateTypeface reports a change.
        FontManager manager = (FontManager) this.value;
        if (manager.updateTypeface(tf)) {
            manager.refreshState(false);
        }
    }

    public void writeUInt32Field(int number, int value) {
        ProtoWriter writer = ((ProtoWriter) this.value);
        writer.writeTag(number, 0);
        writer.writeUInt32NoTag(value);
    }

    /**
     * The selection is fixed to "query = ?", so selectionArgs supplies the value bound to that
     * placeholder. A missing client or a RemoteException gives null instead of a cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.value;
        if (client == null) {
            return null;
        } else {
            try {
                Cursor cursor = client.query(uri, projection, "query = ?", selectionArgs, null, null);
                return cursor;
            } catch (RemoteException exception) {
                Log.w("FontsProvider", "Unable to query the content provider", exception);
                return null;
            }
        }
    }

    /**
     * uint64 passes the value's bits to writeUInt64 unchanged.
     */
    public void writeUInt64Field(int number, long value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeUInt64(number, value);
    }

    /**
     * Ignores the index and always returns the single held DecodeJob.
     */
    @Override
    public Object getJob(int index) {
        DecodeJob decodeJob = (DecodeJob) this.value;
        return decodeJob;
    }

    /**
     * Null resets value to DEFAULT_FLAGS. Otherwise the new flags replace the held ones only when
     * none are held or the new version is strictly higher, so held version 3 with incoming version
     * 3 keeps the old flags. Synchronization makes the compare and replace one step for concurrent
     * callers.
     */
    public synchronized void setFeatures(FeatureFlags2 flags) {
        if (flags == null) {
            this.value = DEFAULT_FLAGS;
        } else {
            FeatureFlags2 current = (FeatureFlags2) this.value;
            if (current == null || current.version < flags.version) {
                this.value = flags;
            }

        }
    }

    @Override
    public int getStartPadding() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.value;
        return button.D;
    }

    /**
     * Opens the File passed as data and hands the stream to the loader in value. The stream is
     * closed in finally whether loading succeeds or throws. A failing close is ignored so it
     * cannot replace the result or the original exception.
     */
    @Override
    public Resource loadResource(int width, final int height, Object data) throws IOException {

        FileInputStream input = null;
        try {
            input = new FileInputStream((File) data);
            Resource resource = ((ResourceLoader) this.value).loadResource(width, height, input);
            return resource;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException exception) {
                }
            }
        }
    }

    @Override
    public Object createKey(String name) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The key comes from the pool in value, and its algorithm and padding exceptions propagate
        // to the caller.
        ObjectPool pool = (ObjectPool) this.value;
        Object key = pool.create(name, null);

        return key;
    }

    @Override
    public void getDirectory(DialogDismissListener listener) {
        // The chooser's p is handed to the listener as an absolute path.
        DirectoryChooserFragment fragment = (DirectoryChooserFragment) this.value;
        String path = fragment.p.getAbsolutePath();
        listener.onResult(path);
    }

    @Override
    public View focusSearch(int direction, View focused) {
        BrowseSupportFragment fragment = (BrowseSupportFragment) this.value;
        boolean showingHeaders = fragment.O;
        View titleView = fragment.g;
        // 33 is View.FOCUS_UP: an upward move from anything but the title lands on the title
        // whenever one exists.
        if (titleView != null && focused != titleView && direction == 33) {
            return titleView;
        } else if (titleView != null && titleView.hasFocus() && direction == View.FOCUS_DOWN) {
            // Down from a focused title goes to G's list when both O and N are set, and otherwise
            // to F's view.
            return fragment.O && fragment.N ? (View) fragment.G.f : fragment.F.getView();
        } else {
            // Layout direction 1 is right-to-left, which swaps the two horizontal directions
            // below; 66 is View.FOCUS_RIGHT.
            int layoutDirection = focused.getLayoutDirection();
            int rtl = 0;
            if (layoutDirection == 1) {
                rtl = 1;
            }

            int towardsHeaders;
            if (rtl != 0) {
                towardsHeaders = View.FOCUS_RIGHT;
            } else {
                towardsHeaders = View.FOCUS_LEFT;
            }

            int towardsContent;
            if (rtl != 0) {
                towardsContent = View.FOCUS_LEFT;
            } else {
                towardsContent = 66;
            }

            // When O is set and the move goes towardsHeaders, focus stays where it is. E.d() is
            // called only once G's list has stopped scrolling, state 0.
            if (fragment.O && direction == towardsHeaders) {
                if (fragment.G.f.getScrollState() == 0) {
                    fragment.E.d();
                }

                return focused;
            } else if (direction == towardsContent) {
                // Moving towardsContent reaches F's view only when the list is idle, E.d() returns
                // false and that view exists; in every other case focus stays.
                return (View) (fragment.G.f.getScrollState() == 0 && !fragment.E.d()
                        ? fragment.F != null && fragment.F.getView() != null
                        ? (View) fragment.F.getView()
                        : focused
                        : focused);
            } else {
                // For any other direction, a downward move returns the focused view when N is set;
                // everything else returns null.
                return direction == View.FOCUS_DOWN && fragment.N ? (View) focused : null;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 15 prints its ContentInfo; other kinds use Object's default text.
        switch (this.kind) {
            case 15:
                return "ContentInfoCompat{" + (ContentInfo) this.value + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void bindMenu(PlaybackConfig menu) {
        // The call is forwarded to z only when z is set; otherwise binding does nothing.
        MenuPresenter presenter = ((ActionMenuView) this.value).z;
        if (presenter != null) {
            presenter.bindMenu(menu);
        }
    }

    @Override
    public void release() {
    }

    public NodeInfo getEntry(int index) {
        return null;
    }

    public NodeInfo getSlot(int index) {
        return null;
    }

    /**
     * The boolean is ignored and value stays null.
     */
    public TypedHolderLibraryPart(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * Setting owner links the writer back to this holder, so writeGroupField and writeMessageField
     * can pass writer.owner to schema.writeTo. The check on output runs before value or owner is
     * assigned.
     */
    public TypedHolderLibraryPart(ProtoWriter output) {
        this.kind = 13;
        ProtoChecks.checkNotNull(output, "output");
        this.value = output;
        output.owner = this;
    }

    /**
     * Kind 28 starts an empty ArrayDeque for recycle to fill. Any other kind creates a fetcher
     * bound to this holder, choosing ModernFetcher from API 26 on.
     */
    public TypedHolderLibraryPart(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                char[] chars = CharTables.CHARS;
                this.value = new ArrayDeque<>(0);
                return;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.value = new ModernFetcher(this);
                } else {
                    this.value = new LegacyFetcher(this);
                }

                return;
        }
    }

    /**
     * An unstable provider client can be null when no provider matches the uri, which is why query
     * and close both check for null.
     */
    public TypedHolderLibraryPart(Context context, Uri uri) {
        this.kind = 24;
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TypedHolderLibraryPart(ContentInfo info) {
        this.kind = 15;
        // getClass() throws NullPointerException for a null info before anything is stored.
        info.getClass();
        this.value = (ContentInfo) info;
    }
}
