/*
 * Click listener with three behaviours, each fixed by its constructor. Mode 0 finds a public
 * method name(View) by reflection along the clicked view's context chain, caches it, and invokes
 * it on every click. Mode 1 builds a .ts stream URL for a live channel and starts RecordService
 * with a duration and file name taken from two dialog fields. Mode 2 adds an external player
 * package to the ExternalPlayer table unless a row for it exists, then opens the added-players
 * screen. context and extra are not final because mode 0 fills them on its first click.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galvilix.player.Activities.AddedExternalPlayerActivity;
import com.galvilix.player.Activities.ChannelLiveActivity;
import com.galvilix.player.Activities.ExternalPlayerActivity;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.R;
import com.galvilix.player.RecordingService.RecordService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    /**
     * The clicked View in mode 0, the duration field in mode 1, and the dialog to dismiss in mode
     * 2; typed as KeyEvent.Callback because both View and Dialog implement it.
     */
    public final KeyEvent.Callback view;
    /**
     * The handler method name in mode 0, the title EditText in mode 1, and the package name in
     * mode 2.
     */
    public final Object data;
    /**
     * In mode 0, the context that declares the resolved method, set on the first click; in modes 1
     * and 2, the owning activity.
     */
    public Context context;
    /**
     * The cached Method in mode 0 (null until resolved), the dialog in mode 1, and the app name in
     * mode 2.
     */
    public Object extra;

    public ClickHandler(ExternalPlayerActivity context, String pkgName, Dialog dialog, String appName) {
        this.mode = 2;
        this.context = context;
        this.data = pkgName;
        this.view = dialog;
        this.extra = appName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The lookup runs only while no Method is cached; later clicks go straight to
                // invoke.
                if (this.extra == null) {
                    // Walk the view's context chain for the android:onClick handler method
                    View view2 = (View) this.view;
                    Context context = view2.getContext();
                    String methodName = (String) this.data;
                    // Each context that is not restricted is asked for a public method
                    // methodName(View); otherwise the walk moves to a ContextWrapper's base
                    // context and stops at a context that is not a wrapper.
                    while (true) {
                        if (context == null) {
                            int id = view2.getId();
                            // An id of -1 means the view has no id, so the message then leaves out
                            // the resource entry name.
                            String entryName = id == -1 ? "" : " with id '" + view2.getContext().getResources().getResourceEntryName(id) + "'";
                            StringBuilder sbBuildMessage = FetchConfigHelper.appendAll(new StringBuilder(), "Could not find method ", methodName, "(View) in a parent or ancestor Context for android:onClick attribute defined on view ");
                            sbBuildMessage.append(view2.getClass());
                            sbBuildMessage.append(entryName);
                            throw new IllegalStateException(sbBuildMessage.toString());
                        }
                        try {
                            if (!context.isRestricted()) {
                                // getMethod sees only public methods, inherited ones included; a
                                // missing method throws NoSuchMethodException, which is caught so
                                // the walk can continue.
                                Method method = context.getClass().getMethod(methodName, View.class);
                                if (method != null) {
                                    this.extra = method;
                                    this.context = context;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException unused) {
                        }
                        context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                    }
                }
                try {
                    ((Method) this.extra).invoke(this.context, view);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e2) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e2);
                }
            case 1:
                EditText editText = (EditText) this.view;
                // An empty duration only shows a toast; no service is started.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText((ChannelLiveActivity) this.context, ((ChannelLiveActivity) this.context).getString(R.string.player_enter_duration), Toast.LENGTH_SHORT).show();
                    return;
                }
                ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) this.context;
                String strBuildLiveStreamUrl = null;
                // The channel the dialog was opened for (its menu sets lastTrackIndex), which need
                // not be the one playing.
                int streamId = channelLiveActivity.lastTrackIndex;
                if (streamId > 0) {
                    String baseUrl = channelLiveActivity.serverUrl;
                    if (baseUrl != null && !baseUrl.isEmpty() && (channelLiveActivity.username != null && channelLiveActivity.password != null)) {
                        // The path segment is the stream kind ("live"), not the player type that
                        // streamType holds ("m3u8", "embed").
                        String streamType = channelLiveActivity.streamTypeLive;
                        String type = streamType == null || streamType.isEmpty() ? "live" : streamType;
                        String streamSuffix = channelLiveActivity.streamSuffix;
                        String suffix = streamSuffix == null ? "" : streamSuffix;
                        StringBuilder builder = new StringBuilder();
                        FetchConfigHelper.appendAll(builder, channelLiveActivity.serverUrl, "/", type, "/");
                        builder.append(channelLiveActivity.username);
                        builder.append("/");
                        // The suffix goes directly after the id, before ".ts".
                        FetchConfigHelper.appendAll(builder, channelLiveActivity.password, "/", streamId, suffix);
                        strBuildLiveStreamUrl = builder.append(".ts").toString();
                    }
                }
                if (strBuildLiveStreamUrl == null || strBuildLiveStreamUrl.isEmpty()) {
                    // Fall back to the playing URL, turned into a .ts stream
                    strBuildLiveStreamUrl = channelLiveActivity.resolvedStreamUrl;
                    if (strBuildLiveStreamUrl != null && !strBuildLiveStreamUrl.isEmpty()) {
                        int indexOf = strBuildLiveStreamUrl.indexOf(".m3u8");
                        if (indexOf < 0) {
                            if (!strBuildLiveStreamUrl.contains(".ts") && !strBuildLiveStreamUrl.matches(".+\\.[a-zA-Z0-9]{2,4}(\\?.*)?$")) {
                                strBuildLiveStreamUrl = strBuildLiveStreamUrl.concat(".ts");
                            }
                        } else {
                            String prefix = strBuildLiveStreamUrl.substring(0, indexOf);
                            indexOf += 5;
                            strBuildLiveStreamUrl = prefix + ".ts" + strBuildLiveStreamUrl.substring(indexOf);
                        }
                    }
                }
                if (strBuildLiveStreamUrl == null || strBuildLiveStreamUrl.isEmpty()) {
                    Toast.makeText((ChannelLiveActivity) this.context, ((ChannelLiveActivity) this.context).getString(R.string.recording_no_stream), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The title becomes a static field, so it is shared by every ChannelLiveActivity
                // and also serves as the recording file name.
                ChannelLiveActivity.currentChannelTitle = ((EditText) this.data).getText().toString();
                ChannelLiveActivity channelLiveActivity2 = (ChannelLiveActivity) this.context;
                String durationMin = editText.getText().toString();
                String fileName = ChannelLiveActivity.currentChannelTitle;
                // The duration is passed as the raw string from the field and is not parsed here.
                Intent intent = new Intent(channelLiveActivity2, (Class<?>) RecordService.class);
                intent.putExtra("stream_url", strBuildLiveStreamUrl);
                intent.putExtra("file_name", fileName);
                intent.putExtra("duration_min", durationMin);
                // startForegroundService exists from API 26; older versions use startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    channelLiveActivity2.startForegroundService(intent);
                } else {
                    channelLiveActivity2.startService(intent);
                }
                Toast.makeText((ChannelLiveActivity) this.context, ((ChannelLiveActivity) this.context).getString(R.string.recording_started_for, new Object[]{fileName}), Toast.LENGTH_SHORT).show();
                ((Dialog) this.extra).dismiss();
                return;
            // Mode 2: adds the chosen app as an external player.
            default:
                DatabaseHelper databaseHelper = new DatabaseHelper((ExternalPlayerActivity) this.context);
                String pkgName = (String) this.data;
                String[] strArr = {pkgName};
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                Cursor cursorRawQuery = writableDatabase.rawQuery("SELECT * FROM ExternalPlayer WHERE pkgName =?", strArr);
                boolean alreadyAdded = true;
                // Finding any row for the package counts as already added; the moveToNext loop
                // only advances the cursor and reads nothing.
                if (cursorRawQuery.moveToFirst()) {
                    while (cursorRawQuery.moveToNext()) {
                    }
                } else {
                    alreadyAdded = false;
                }
                cursorRawQuery.close();
                writableDatabase.close();
                // For a duplicate, a toast is shown and the dialog dismissed, and nothing is
                // inserted.
                if (alreadyAdded) {
                    Toast.makeText((ExternalPlayerActivity) this.context, R.string.already_addedd, Toast.LENGTH_SHORT).show();
                    ((Dialog) this.view).dismiss();
                    return;
                }
                DatabaseHelper databaseHelper2 = new DatabaseHelper((ExternalPlayerActivity) this.context);
                AppInfo appInfo = new AppInfo((String) this.extra, (String) this.data);
                synchronized (databaseHelper2) {
                    SQLiteDatabase writableDatabase2 = databaseHelper2.getWritableDatabase();
                    // endTransaction runs on both paths; when the insert throws,
                    // setTransactionSuccessful is skipped and the insert is rolled back.
                    writableDatabase2.beginTransaction();
                    try {
                        try {
                            writableDatabase2.execSQL("INSERT INTO ExternalPlayer(appName,pkgName) VALUES(?,?)", new Object[]{appInfo.getAppName(), appInfo.getPkgName()});
                            writableDatabase2.setTransactionSuccessful();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            Toast.makeText(databaseHelper2.context, "" + e3, Toast.LENGTH_SHORT).show();
                        }
                        writableDatabase2.endTransaction();
                    } catch (Throwable th) {
                        writableDatabase2.endTransaction();
                        throw th;
                    }
                }
                Toast.makeText((ExternalPlayerActivity) this.context, ((ExternalPlayerActivity) this.context).getString(R.string.added_external_player), Toast.LENGTH_SHORT).show();
                // Opens the list of added players and finishes this activity, so Back does not
                // return here.
                Intent intent2 = new Intent((ExternalPlayerActivity) this.context, (Class<?>) AddedExternalPlayerActivity.class);
                ((ExternalPlayerActivity) this.context).startActivity(intent2);
                ((ExternalPlayerActivity) this.context).finish();
                return;
        }
    }

    /**
     * Mode 0 leaves context and extra null; they are filled when the method is found on the first
     * click.
     */
    public ClickHandler(View view, String methodName) {
        this.mode = 0;
        this.view = view;
        this.data = methodName;
    }

    /**
     * The first EditText holds the duration in minutes, the second the channel title.
     */
    public ClickHandler(ChannelLiveActivity channelLiveActivity, EditText editText, EditText editText2, Dialog dialog) {
        this.mode = 1;
        this.context = channelLiveActivity;
        this.view = editText;
        this.data = editText2;
        this.extra = dialog;
    }
}
