package unnamed;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.karumi.dexter.R;
import com.galvilix.player.Fragments.DownloadingSeriesFragment;
import com.galvilix.player.vpnFiles.VpnDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.NoSuchPaddingException;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

/**
 * One class serving many roles: kind picks the role, and value holds the object each method casts
 * it to. Calling a method whose cast does not match the held object throws ClassCastException.
 */
public class TypedHolder implements ResourceLoader, MenuPresenter, ValueProvider, ViewHandler, ResultProvider, ContentHandler, ViewEventListener, ObjectSource, CallbackHolder, Impl, TypeSetter, ResultCallback, ItemProvider, ValueHolder {
    public static TypedHolder sharedInstance;
    public static volatile TypedHolder pending;
    public static volatile TypedHolder lastInstance;
    public static final FeatureFlags2 DEFAULT_FLAGS = new FeatureFlags2(0, 0, 0, false, false);
    public static final SettingsProvider SETTINGS_PROVIDER = new SettingsProvider(19);
    public static final TypedHolder EMPTY_HOLDER = new TypedHolder(3, false);
    public static final SharedHelper SHARED_HELPER = new SharedHelper(26);
    public final int kind;
    public Object value;

    public TypedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Throws as soon as the list has any element. An empty list passes silently.
     */
    public static void requireEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw MediaSourceFactory.throwIteratorCastFailure(iterator);
        }
    }

    public String[] getBlockedPackages() {
        Set defaultSet = Defaults.EMPTY_SET;
        Set stored = ((SharedPreferences) this.value).getStringSet(
                "blocked_packages", defaultSet
        );
        if (stored == null) {
            stored = defaultSet;
        }

        // Passing a zero-length array lets toArray size the result. An empty or missing set gives
        // an empty array, never null.
        return (String[]) stored.toArray(new String[0]);
    }

    public String getBurl() {
        String burl = ((SharedPreferences) this.value).getString("burl", "");
        if (burl == null) burl = "";

        return burl;
    }

    public String getLogoUrl() {
        String logoUrl = ((SharedPreferences) this.value).getString("logo_url", "");
        if (logoUrl == null) logoUrl = "";

        return logoUrl;
    }

    /**
     * A stored language wins. Otherwise the device locale's language is used, and "en" if that is
     * empty.
     */
    public String getOsLanguage() {
        String language = ((SharedPreferences) this.value).getString("os_language", "");
        language = language == null ? "" : language;
        if (language.length() > 0) {
            return language;
        } else {
            language = Locale.getDefault().getLanguage();
            Preconditions.checkNotNull(language);
            if (language.length() <= 0) {
                language = "en";
            }

            return language;
        }
    }

    /**
     * The user's own key takes precedence. The fallback is the stored os_firebase_key, which may
     * itself be empty.
     */
    public String getOsUserKey() {
        String stored = ((SharedPreferences) this.value).getString("os_user_key", "");
        String key = stored == null ? "" : stored;
        if (key.length() > 0) {
            return key;
        } else {
            stored = ((SharedPreferences) this.value).getString(
                    "os_firebase_key", ""
            );
            key = stored == null ? "" : stored;
            return key;
        }
    }

    /**
     * Same precedence as getOsUserKey, but when both stored keys are empty a fixed string is
     * returned instead of "".
     */
    public String getTmdbUserKey() {
        String stored = ((SharedPreferences) this.value).getString("tmdb_user_key", "");
        String key = stored == null ? "" : stored;
        if (key.length() > 0) {
            return key;
        } else {
            stored = ((SharedPreferences) this.value).getString("tmdb_firebase_key", "");
            key = stored == null ? "" : stored;
            return key.length() > 0 ? key : "YOUR_TMDB_API_KEY";
        }
    }

    public String getThemeBackground() {
        String background = ((SharedPreferences) this.value).getString("theme_background", "");
        if (background == null) background = "";

        return background;
    }

    public int getThemeControlMode() {
        String stored = ((SharedPreferences) this.value).getString("theme_control", "");
        String control = stored == null ? "" : stored;
        // Only the exact lowercase "dark" maps to 1. Anything else, including empty or "Dark",
        // gives 0.
        return control.equals("dark") ? 1 : 0;
    }

    public String getVpnAlertMessage() {
        String stored = ((SharedPreferences) this.value).getString(
                "vpn_alert_message",
                "For security reasons, this app cannot run with VPN or network monitoring tools."
        );
        // The null check repeats the default, so a null stored value still yields the same
        // message.
        String message = stored == null ? "For security reasons, this app cannot run with VPN or network monitoring tools." : stored;
        return message;
    }

    public String getVpnAlertTitle() {
        String stored = ((SharedPreferences) this.value).getString(
                "vpn_alert_title", "VPN/Network sniffing detected"
        );
        String title = stored == null ? "VPN/Network sniffing detected" : stored;
        return title;
    }

    public String[] getWordsLock() {
        Set defaultSet = Defaults.EMPTY_SET;
        Set stored = ((SharedPreferences) this.value).getStringSet("words_lock", defaultSet);

        if (stored == null) {
            stored = defaultSet;
        }

        return (String[]) stored.toArray(new String[0]);
    }

    public boolean isHideAdult() {
        return ((SharedPreferences) this.value).getBoolean("hide_adult", false);
    }

    public boolean isAllowedDownloads() {
        return ((SharedPreferences) this.value).getBoolean("allowed_downloads", true);
    }

    /**
     * The key depends on the global isTv flag, so TV and mobile keep separate settings.
     */
    public boolean isLoadEach() {
        String key;
        if (PlaybackUrlSuffix.isTv) {
            key = "tv_load_each";
        } else {
            key = "mob_load_each";
        }

        return ((SharedPreferences) this.value).getBoolean(key, false);
    }

    /**
     * Once the user has made a choice, the remote flag is ignored even when it is true.
     */
    public boolean isTmdbEnabled() {
        SharedPreferences prefs = ((SharedPreferences) this.value);
        boolean userHasSet = prefs.getBoolean("tmdb_user_has_set", false);
        return userHasSet
                ? prefs.getBoolean("tmdb_user_enabled", false)
                : prefs.getBoolean("tmdb_firebase_active", false);
    }

    public boolean isVpnDetectionEnabled() {
        return ((SharedPreferences) this.value).getBoolean("vpn_detection_enabled", true);
    }

    public boolean isAdultLock() {
        return ((SharedPreferences) this.value).getBoolean("adult_lock", false);
    }

    /**
     * Visibility 8 is View.GONE. The callback fires with 0 even when the view had no parent and
     * was left unchanged.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }

        ((VisibilityCallback) this.value).onVisibilityChanged(0);
    }

    /**
     * Any exception from decoding or drawing is discarded, so a bad image leaves the view
     * unchanged without reporting an error to the caller.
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
     * References are cleared before the item goes back to the deque, so pooled items keep no old
     * data. The method is synchronized because the deque is shared.
     */
    public synchronized void recycle(PoolItem item) {
        item.rawData = null;
        item.header = null;
        ((ArrayDeque) this.value).offer(item);
    }

    public void setOsFirebaseKey(String key, boolean active) {
        Preconditions.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = ((SharedPreferences) this.value).edit();
        editor.putString("os_firebase_key", key);
        editor.putBoolean("os_firebase_active", active);
        editor.apply();
    }

    /**
     * Two edits in order: the first stores the new credentials, the second drops the cached token,
     * base URL and token time, so no session from the old credentials stays stored.
     */
    public void saveOsCredentials(String apiKeyOverride, String username, String password, String language, boolean enabled) {
        Preconditions.checkNotNullParameter(apiKeyOverride, "apiKeyOverride");
        Preconditions.checkNotNullParameter(username, "username");
        Preconditions.checkNotNullParameter(password, "password");
        Preconditions.checkNotNullParameter(language, "language");
        SharedPreferences prefs = (SharedPreferences) this.value;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("os_user_key", apiKeyOverride);
        editor.putString("os_username", username);
        editor.putString("os_password", password);
        editor.putString("os_language", language);
        editor.putBoolean("os_enabled", enabled);
        editor.apply();
        editor = prefs.edit();
        editor.remove("os_token");
        editor.remove("os_base_url");
        editor.remove("os_token_time");
        editor.apply();
    }

    /**
     * Wire type 0 is varint. A boolean is always a single byte, 0 or 1.
     */
    public void writeBoolField(int number, final boolean value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeTag(number, 0);
        writer.writeByte((byte) (value ? 1 : 0));
    }

    /**
     * Wire type 2 is length-delimited; the length prefix is written before the bytes.
     */
    public void writeBytesField(int number, ByteString value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeTag(number, 2);
        writer.writeBytesNoTag(value);
    }

    public void writeDoubleField(int number, final double value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        // Raw bits keep NaN payloads unchanged. A double always goes out as 8 fixed bytes.
        writer.writeFixed64(number, Double.doubleToRawLongBits(value));
    }

    @Override
    public int getHeight() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.value;
        return button.getMeasuredHeight();
    }

    /**
     * Enums are written as int32 varints, so a negative value takes ten bytes.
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

    public void writeFloatField(int number, final float value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeFixed32(number, Float.floatToRawIntBits(value));
    }

    /**
     * Keys and values come from the same map, so their iteration orders line up. A true grant
     * becomes 0 (granted) and false becomes -1 (denied).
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
        // Results are matched to requests first in, first out: the oldest pending request receives
        // this result.
        final PermissionRequest request = (PermissionRequest) fragmentManager.E.pollFirst();

        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
        } else {
            final androidx.fragment.app.u store = fragmentManager.c;
            final String who = request.who;
            final Fragment target = store.c(who);

            if (target == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            } else {
                target.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * A group has no length prefix. It is framed by a start tag (wire type 3) and an end tag (wire
     * type 4) carrying the same field number.
     */
    public void writeGroupField(int number, Object value, MessageSchema schema) {
        MessageValue message = (MessageValue) value;
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeTag(number, 3);
        schema.writeTo(message, writer.owner);
        writer.writeTag(number, 4);
    }

    /**
     * The item goes to toolbar.K first, then to the window callback. The method returns true only
     * if one of them consumes it.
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

    public void writeInt64Field(int number, long value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeUInt64(number, value);
    }

    /**
     * Kind 2 has no id and returns an empty string.
     */
    @Override
    public String getId() {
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
     * The length prefix is written before the body, so the size must come from the same schema
     * that writes it.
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

    public void writeSFixed32Field(int number, int value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeFixed32(number, value);
    }

    @Override
    public int getTotalWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.value;

        // Example: a measured width of 200 with a collapsed padding of 16 gives 168, then D and E
        // are added.
        int collapsedPadding = button.getMeasuredWidth() - button.getCollapsedPadding() * 2;
        return collapsedPadding + button.D + button.E;
    }

    public void writeSFixed64Field(int number, long value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeFixed64(number, value);
    }

    @Override
    public void updateDownloads(Object data) {
        int totalDownloadingForum = 0;
        List<Download> downloadList = (List) data;
        DownloadingSeriesFragment fragment = (DownloadingSeriesFragment) this.value;

        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i).getStatus() == DownloadStatus.QUEUED ||
                    downloadList.get(i).getStatus() == DownloadStatus.DOWNLOADING || downloadList.get(i).getStatus() == DownloadStatus.PAUSED) {
                if (downloadList.get(i).getFile() != null && downloadList.get(i).getFile().contains(fragment.getString(R.string.app_name))) {
                    if (downloadList.get(i).getUrl().contains("series")){
                        fragment.adapter.addDownload(downloadList.get(i));
                        totalDownloadingForum++;
                    }
                }
            }
        }

        fragment.totalDownloadingText.setText(String.valueOf(totalDownloadingForum));
        if (totalDownloadingForum == 0){
            fragment.noDownloadingText.setVisibility(View.VISIBLE);
            fragment.totalDownloadingLayout.setVisibility(View.GONE);
        } else {
            fragment.totalDownloadingLayout.setVisibility(View.VISIBLE);
            fragment.noDownloadingText.setVisibility(View.GONE);
        }
    }

    public void writeSInt32Field(int number, int value) {
        ProtoWriter writer = ((ProtoWriter) this.value);
        writer.writeTag(number, 0);
        // ZigZag encoding maps 0 to 0, -1 to 1, 1 to 2 and -2 to 3, so small negatives stay short.
        // The arithmetic shift by 31 gives all ones for negatives and zero otherwise.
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
        // 64-bit ZigZag: the shift by 63 spreads the sign bit before the XOR.
        writer.writeUInt64(number, (value >> Long.SIZE - 1 ^ value << 1));
    }

    @Override
    public void applyTypeface(Typeface tf) {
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

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.value;
        // Returns null when no provider client was acquired, and also on RemoteException, instead
        // of throwing.
        if (client == null) {
            return null;
        } else {
            try {
                // The selection has a single placeholder, so selectionArgs must hold exactly one
                // value.
                Cursor cursor = client.query(uri, projection, "query = ?", selectionArgs, null, null);
                return cursor;
            } catch (RemoteException exception) {
                Log.w("FontsProvider", "Unable to query the content provider", exception);
                return null;
            }
        }
    }

    public void writeUInt64Field(int number, long value) {
        ProtoWriter writer = (ProtoWriter) this.value;
        writer.writeUInt64(number, value);
    }

    @Override
    public Object getJob(int index) {
        DecodeJob decodeJob = (DecodeJob) this.value;
        return decodeJob;
    }

    /**
     * Null resets to the defaults. Otherwise only a strictly newer version replaces the current
     * one; an equal or older version is ignored.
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

    @Override
    public Resource loadResource(int width, final int height, Object data) throws IOException {

        FileInputStream input = null;
        try {
            // The stream is closed in finally even if the loader throws. Errors while closing are
            // ignored.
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
        ObjectPool pool = (ObjectPool) this.value;
        Object key = pool.create(name, null);

        return key;
    }

    @Override
    public void getDirectory(DialogDismissListener listener) {
        DirectoryChooserFragment fragment = (DirectoryChooserFragment) this.value;
        String path = fragment.p.getAbsolutePath();
        listener.onResult(path);
    }

    @Override
    public View focusSearch(int direction, View focused) {
        BrowseSupportFragment fragment = (BrowseSupportFragment) this.value;
        boolean showingHeaders = fragment.O;
        View titleView = fragment.g;
        // 33 is View.FOCUS_UP: moving up from anything but the title goes to the title.
        if (titleView != null && focused != titleView && direction == 33) {
            return titleView;
        } else if (titleView != null && titleView.hasFocus() && direction == View.FOCUS_DOWN) {
            return fragment.O && fragment.N ? (View) fragment.G.f : fragment.F.getView();
        } else {
            int layoutDirection = focused.getLayoutDirection();
            int rtl = 0;
            // Layout direction 1 is right-to-left, which swaps which horizontal key leads toward
            // the headers.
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
                // 66 is View.FOCUS_RIGHT.
                towardsContent = 66;
            }

            // While headers are shown, moving toward them keeps focus where it is. E.d() runs only
            // when the list is idle (scroll state 0).
            if (fragment.O && direction == towardsHeaders) {
                if (fragment.G.f.getScrollState() == 0) {
                    fragment.E.d();
                }

                return focused;
            } else if (direction == towardsContent) {
                return (View) (fragment.G.f.getScrollState() == 0 && !fragment.E.d()
                        ? fragment.F != null && fragment.F.getView() != null
                        ? (View) fragment.F.getView()
                        : focused
                        : focused);
            } else {
                return direction == View.FOCUS_DOWN && fragment.N ? (View) focused : null;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 15:
                // Kind 15 always wraps a ContentInfo.
                return "ContentInfoCompat{" + (ContentInfo) this.value + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void bindMenu(PlaybackConfig menu) {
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

    public String getAdultPin() {
        String pin = ((SharedPreferences) this.value).getString("adult_pin", "");
        pin = pin == null ? "" : pin;
        return pin;
    }

    /**
     * The boolean is ignored, and value stays null.
     */
    public TypedHolder(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * Kind 4 opens the Room database. Every other kind uses the "config_pref" preferences.
     */
    public TypedHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                Context applicationContext = context.getApplicationContext();
                RoomBuilder builder = new RoomBuilder(applicationContext, VpnDatabase.class, "lptv_db");
                builder.addMigrations(VpnDatabase.MIGRATION_1_2, VpnDatabase.MIGRATION_2_3, VpnDatabase.MIGRATION_1_3, VpnDatabase.MIGRATION_3_4, VpnDatabase.MIGRATION_2_4, VpnDatabase.MIGRATION_1_4, VpnDatabase.MIGRATION_5_6, VpnDatabase.MIGRATION_4_6, VpnDatabase.MIGRATION_3_6, VpnDatabase.MIGRATION_2_6, VpnDatabase.MIGRATION_1_6, VpnDatabase.MIGRATION_6_7);
                builder.requireMigration = false;
                // Downgrades drop and rebuild the database, and queries are allowed on the main
                // thread.
                builder.allowDestructiveMigrationOnDowngrade = true;
                builder.allowMainThreadQueries = true;
                VpnDatabase db = (VpnDatabase) builder.build();
                this.value = db;
                break;
            default:
                SharedPreferences pref = context.getSharedPreferences("config_pref", Context.MODE_PRIVATE);
                Preconditions.checkNotNullExpressionValue(pref, "getSharedPreferences(...)");
                this.value = pref;
                break;
        }
    }

    public TypedHolder(ProtoWriter output) {
        this.kind = 13;
        ProtoChecks.checkNotNull(output, "output");
        this.value = output;
        // The writer and this holder point at each other, so writeTo(..., writer.owner) writes
        // back through this holder.
        output.owner = this;
    }

    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                char[] chars = CharTables.CHARS;
                this.value = new ArrayDeque<>(0);
                return;
            default:
                // API 26 and above uses ModernFetcher, older versions use LegacyFetcher. Both are
                // handed this holder.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.value = new ModernFetcher(this);
                } else {
                    this.value = new LegacyFetcher(this);
                }

                return;
        }
    }

    public TypedHolder(Context context, Uri uri) {
        this.kind = 24;
        // The unstable client is null if no provider matches the URI. close() and query() both
        // handle null.
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TypedHolder(ContentInfo info) {
        this.kind = 15;
        // getClass() forces a NullPointerException if info is null.
        info.getClass();
        this.value = (ContentInfo) info;
    }
}
