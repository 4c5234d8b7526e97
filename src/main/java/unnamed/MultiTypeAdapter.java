/*
 * Serves five kinds of RecyclerView list from one adapter, chosen by a viewType fixed at
 * construction. 0 is AddedExternalPlayerActivity rows with an add entry last, 1 is
 * ExternalPlayerActivity rows, 2 is IKEv2 profiles, 3 is proxy profiles, and any other value (4
 * from the listener constructor) is recorded files. getItemCount, onCreateViewHolder and
 * onBindViewHolder each switch on that same field, so a branch's layout, holder class and item
 * type must stay matched across all three. The int constructor sets only viewType, so context and
 * items must be assigned before the RecyclerView queries the adapter.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvilix.player.Activities.AddedExternalPlayerActivity;
import com.galvilix.player.Activities.ExternalPlayerActivity;
import com.galvilix.player.GetterSetter.AppInfo;
import com.galvilix.player.GetterSetter.ModelStatus;
import com.galvilix.player.R;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;
import com.galvilix.player.vpnFiles.IKEv2Manager;
import com.galvilix.player.vpnFiles.IKEv2ManagerActivity;
import com.galvilix.player.vpnFiles.Ikev2Profile;
import com.galvilix.player.vpnFiles.ProxyManager;
import com.galvilix.player.vpnFiles.ProxyManagerActivity;
import com.galvilix.player.vpnFiles.ProxyProfile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Creation, binding and the popup helpers cast this to the host activity of the chosen branch.
     * For viewTypes 0 to 3 it must be exactly that activity class, or a ClassCastException
     * follows.
     */
    public Context context;
    /**
     * Branches 0, 1 and the recording branch read this as an ArrayList, so callers must supply an
     * ArrayList there; the two profile branches accept any List.
     */
    public List items;
    /**
     * onCreateViewHolder ignores its int argument and switches on this instead, so every row of
     * one adapter uses the same branch.
     */
    public final int viewType;
    public Object listener;

    /**
     * Leaves context, items and listener null. The caller must fill context and items before the
     * adapter is attached, because every branch uses both.
     */
    public MultiTypeAdapter(int i) {
        this.viewType = i;
    }

    /**
     * Clamps negatives to zero, then splits milliseconds into whole hours, minutes and seconds,
     * dropping any fraction of a second. Hours appear only when nonzero and do not wrap at 24.
     * Example: 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving "01:02:05"; 65000 ms
     * gives "01:05". Locale.US keeps the digits the same whatever the device locale.
     */
    public static String formatDuration(long j) {
        if (j < 0) {
            j = 0;
        }
        long j2 = j / 1000;
        long j3 = j2 / 3600;
        long j4 = (j2 % 3600) / 60;
        long j5 = j2 % 60;
        if (j3 > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", Long.valueOf(j3), Long.valueOf(j4), Long.valueOf(j5));
        }
        return String.format(Locale.US, "%02d:%02d", Long.valueOf(j4), Long.valueOf(j5));
    }

    /**
     * Returns true only when the chooser was started. It returns false, showing nothing, when no
     * activity outside this package handles the URI and MIME type, or when the launch fails.
     */
    public boolean openWithExternalApp(Uri uri, String str) {
        // The same intent is queried and then wrapped unchanged in the chooser, so the count below
        // reflects the handlers the chooser resolves against.
        Intent flags = new Intent("android.intent.action.VIEW").setDataAndType(uri, str).addFlags(1);
        PackageManager packageManager = this.context.getPackageManager();
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(flags, 0);
        String packageName = this.context.getPackageName();
        int i = 0;
        ArrayList arrayList = new ArrayList();
        // Count foreign handlers and collect this app's own activities to exclude from the chooser
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    arrayList.add(new ComponentName(activityInfo.packageName, activityInfo.name));
                } else {
                    i++;
                }
            }
        }
        // This app's own handlers do not count: if only they match, i stays 0 and no chooser
        // appears.
        if (i == 0) {
            return false;
        }
        Intent createChooser = Intent.createChooser(flags, this.context.getString(R.string.recording_open_with));
        // EXTRA_EXCLUDE_COMPONENTS is honoured only from API 24, so on older releases this app's
        // own handlers can still appear in the chooser.
        if (Build.VERSION.SDK_INT >= 24 && !arrayList.isEmpty()) {
            createChooser.putExtra("android.intent.extra.EXCLUDE_COMPONENTS", (Parcelable[]) arrayList.toArray(new ComponentName[0]));
        }
        createChooser.addFlags(268435456);
        // The launch can still fail after the query succeeded; that case is reported as false
        // instead of being thrown.
        try {
            this.context.startActivity(createChooser);
            return true;
        } catch (ActivityNotFoundException unused) {
            return false;
        }
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the current size of items. Branches 0, 1 and the default cast to
        // ArrayList first, so another List type there throws ClassCastException.
        switch (this.viewType) {
            case 0:
                ArrayList arrayList = (ArrayList) this.items;
                arrayList.size();
                return arrayList.size();
            case 1:
                ArrayList arrayList2 = (ArrayList) this.items;
                arrayList2.size();
                return arrayList2.size();
            case 2:
            case 3:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Each branch casts the holder to the class its onCreateViewHolder branch built and reads
        // the item at position i. Listeners get either i or the profile as it was at bind time.
        switch (this.viewType) {
            case 0:
                AddedPlayerViewHolder addedPlayerViewHolder = (AddedPlayerViewHolder) holder;
                // The package name is shown even on the final add row, taken from whatever AppInfo
                // sits in that last slot.
                addedPlayerViewHolder.packageName.setText(((AppInfo) ((ArrayList) this.items).get(i)).getPkgName());
                ((AppInfo) ((ArrayList) this.items).get(i)).getPkgName();
                try {
                    // size holds the last index, so with n items only position n-1 takes the add
                    // branch, and that element is drawn as the add entry instead of as an app.
                    int size = ((ArrayList) this.items).size() - 1;
                    AddedExternalPlayerActivity addedExternalPlayerActivity = (AddedExternalPlayerActivity) this.context;
                    // The last row is the "add player" entry
                    if (i == size) {
                        Drawable drawable = addedExternalPlayerActivity.getResources().getDrawable(R.drawable.add_more_user);
                        addedPlayerViewHolder.label.setText(addedExternalPlayerActivity.getString(R.string.add_player));
                        addedPlayerViewHolder.icon.setImageDrawable(drawable);
                    } else {
                        Drawable applicationIcon = addedExternalPlayerActivity.getPackageManager().getApplicationIcon(((AppInfo) ((ArrayList) this.items).get(i)).getPkgName());
                        addedPlayerViewHolder.label.setText((String) addedExternalPlayerActivity.getPackageManager().getApplicationLabel(addedExternalPlayerActivity.getPackageManager().getApplicationInfo(((AppInfo) ((ArrayList) this.items).get(i)).getPkgName(), 128)));
                        addedPlayerViewHolder.icon.setImageDrawable(applicationIcon);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The position is captured at bind time. The second argument, 0 here and 5 in
                // branch 1, is the only difference between the two SubmitClickListener uses.
                addedPlayerViewHolder.itemView.setOnClickListener(new SubmitClickListener(i, 0, this));
                break;
            case 1:
                // Icons and labels are looked up by package name the same way as in branch 0, but
                // there is no add row, so every position is a real app.
                ExternalPlayerActivity externalPlayerActivity = (ExternalPlayerActivity) this.context;
                PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
                playerViewHolder.packageName.setText(((AppInfo) ((ArrayList) this.items).get(i)).getPkgName());
                try {
                    Drawable applicationIcon = externalPlayerActivity.getPackageManager().getApplicationIcon(((AppInfo) ((ArrayList) this.items).get(i)).getPkgName());
                    String str = (String) externalPlayerActivity.getPackageManager().getApplicationLabel(externalPlayerActivity.getPackageManager().getApplicationInfo(((AppInfo) ((ArrayList) this.items).get(i)).getPkgName(), 128));
                    playerViewHolder.label.setText(str);
                    playerViewHolder.icon.setImageDrawable(applicationIcon);
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }
                playerViewHolder.itemView.setOnClickListener(new SubmitClickListener(i, 5, this));
                break;
            case 2:
                Ikev2ViewHolder ikev2ViewHolder = (Ikev2ViewHolder) holder;
                Ikev2Profile ikev2Profile = (Ikev2Profile) this.items.get(i);
                IKEv2ManagerActivity iKEv2ManagerActivity = (IKEv2ManagerActivity) this.context;
                // A non-empty logo is loaded by Glide, with the branch icon as placeholder and
                // error image. Otherwise clear cancels any load still pending for this recycled
                // ImageView, so it cannot later overwrite the static icon set next.
                if (ikev2Profile.getLogo() != null && !ikev2Profile.getLogo().isEmpty()) {
                    Glide.with(iKEv2ManagerActivity).load(ikev2Profile.getLogo())
                            .placeholder(R.drawable.ic_ikev2).error(R.drawable.ic_ikev2).into(ikev2ViewHolder.logo);
                } else {
                    Glide.with(iKEv2ManagerActivity).clear(ikev2ViewHolder.logo);
                    ikev2ViewHolder.logo.setImageResource(R.drawable.ic_ikev2);
                }
                ikev2ViewHolder.profileName.setText(ikev2Profile.getProfileName());
                // Only a "remote" source shows the lock.
                ikev2ViewHolder.lockIcon.setVisibility("remote".equals(ikev2Profile.getSource()) ? View.VISIBLE : View.GONE);
                if (ikev2Profile.getServerAddress() != null && !ikev2Profile.getServerAddress().isEmpty()) {
                    // The server address goes through ProxyManager.maskAddress before being
                    // formatted into the string resource. Without an address only the protocol
                    // label is shown, and in both cases the detail line stays visible.
                    ikev2ViewHolder.profileDetail.setText(iKEv2ManagerActivity.getString(R.string.ikev2_detail_server_protocol, ProxyManager.maskAddress(ikev2Profile.getServerAddress())));
                    ikev2ViewHolder.profileDetail.setVisibility(View.VISIBLE);
                } else {
                    ikev2ViewHolder.profileDetail.setText(iKEv2ManagerActivity.getString(R.string.ikev2_protocol_label));
                    ikev2ViewHolder.profileDetail.setVisibility(View.VISIBLE);
                }
                // A profile counts as connected only if it is marked active and the IKEv2
                // connection is also up.
                if (ikev2Profile.isActive() && IKEv2Manager.isIkev2Connected()) {
                    ikev2ViewHolder.profileStatus.setVisibility(View.VISIBLE);
                    ikev2ViewHolder.profileStatus.setText("● " + iKEv2ManagerActivity.getString(R.string.vpn_status_connected));
                } else {
                    ikev2ViewHolder.profileStatus.setVisibility(View.GONE);
                }
                // This is the same test as the status line above, so the badge and the disconnect
                // styling always appear together. The live connection state is read only at bind
                // time, so a row changes only when it is rebound.
                if (ikev2Profile.isActive() && IKEv2Manager.isIkev2Connected()) {
                    ikev2ViewHolder.connectButton.setText(R.string.vpn_disconnect_btn);
                    ikev2ViewHolder.connectButton.setBackgroundResource(R.drawable.vpn_connect_btn_active_bg);
                } else {
                    ikev2ViewHolder.connectButton.setText(R.string.vpn_connect);
                    ikev2ViewHolder.connectButton.setBackgroundResource(R.drawable.vpn_connect_btn_bg);
                }
                // The connect button, the row and the options icon each get their own code (0, 1,
                // 2) on ProfileClickListener, which captures the profile rather than the position.
                ikev2ViewHolder.connectButton.setOnClickListener(new ProfileClickListener(this, ikev2Profile, 0));
                ikev2ViewHolder.itemView.setOnClickListener(new ProfileClickListener(this, ikev2Profile, 1));
                // findViewById yields null when the inflated layout lacks this id, so the options
                // icon is wired only when present.
                if (ikev2ViewHolder.optionsMenu != null) {
                    ikev2ViewHolder.optionsMenu.setOnClickListener(new ProfileClickListener(this, ikev2Profile, 2));
                }
                // The long-click listener class is shared with the proxy branch; its third
                // argument is 1 here and 2 there.
                ikev2ViewHolder.itemView.setOnLongClickListener(new ProfileLongClickListener(this, ikev2Profile, 1));
                break;
            case 3:
                ProxyViewHolder proxyViewHolder = (ProxyViewHolder) holder;
                ProxyProfile proxyProfile = (ProxyProfile) this.items.get(i);
                ProxyManagerActivity proxyManagerActivity = (ProxyManagerActivity) this.context;
                if (proxyProfile.getLogo() != null && !proxyProfile.getLogo().isEmpty()) {
                    Glide.with(proxyManagerActivity).load(proxyProfile.getLogo())
                            .placeholder(R.drawable.ic_proxy).error(R.drawable.ic_proxy).into(proxyViewHolder.logo);
                } else {
                    Glide.with(proxyManagerActivity).clear(proxyViewHolder.logo);
                    proxyViewHolder.logo.setImageResource(R.drawable.ic_proxy);
                }
                proxyViewHolder.profileName.setText(proxyProfile.getProfileName());
                proxyViewHolder.lockIcon.setVisibility("remote".equals(proxyProfile.getSource()) ? View.VISIBLE : View.GONE);
                // A null proxy type is shown as HTTP, and any other type is upper-cased. For
                // example, type "socks5" with host h and port p gives "SOCKS5 · " followed by
                // maskAddress of "h:p".
                String typeLabel = proxyProfile.getProxyType() != null ? proxyProfile.getProxyType().toUpperCase() : "HTTP";
                proxyViewHolder.profileDetail.setText(typeLabel + " · " + ProxyManager.maskAddress(proxyProfile.getHost() + ":" + proxyProfile.getPort()));
                // Unlike IKEv2 rows, proxy rows depend only on the profile's own active flag, with
                // no live connection check.
                if (proxyProfile.isActive()) {
                    proxyViewHolder.profileStatus.setVisibility(View.VISIBLE);
                    proxyViewHolder.profileStatus.setText("● " + proxyManagerActivity.getString(R.string.vpn_status_active));
                } else {
                    proxyViewHolder.profileStatus.setVisibility(View.GONE);
                }
                if (proxyProfile.isActive()) {
                    proxyViewHolder.connectButton.setText(R.string.vpn_disconnect_btn);
                    proxyViewHolder.connectButton.setBackgroundResource(R.drawable.vpn_connect_btn_active_bg);
                } else {
                    proxyViewHolder.connectButton.setText(R.string.vpn_connect);
                    proxyViewHolder.connectButton.setBackgroundResource(R.drawable.vpn_connect_btn_bg);
                }
                // ProxyActionListener gets the same codes as the IKEv2 branch: 0 for the button, 1
                // for the row and 2 for the options icon.
                proxyViewHolder.connectButton.setOnClickListener(new ProxyActionListener(this, proxyProfile, 0));
                proxyViewHolder.itemView.setOnClickListener(new ProxyActionListener(this, proxyProfile, 1));
                if (proxyViewHolder.optionsMenu != null) {
                    proxyViewHolder.optionsMenu.setOnClickListener(new ProxyActionListener(this, proxyProfile, 2));
                }
                proxyViewHolder.itemView.setOnLongClickListener(new ProfileLongClickListener(this, proxyProfile, 2));
                break;
            default:
                ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
                // The File comes from getFull_path while the title shows getPath. A missing file
                // has length 0 and lastModified 0, which the code below shows as "0 B" and a dash.
                ModelStatus modelStatus = (ModelStatus) ((ArrayList) this.items).get(i);
                File file = new File(modelStatus.getFull_path());
                // The name of the recording in progress is stored in the "recording_state"
                // preferences under "active_file".
                String string = this.context.getSharedPreferences("recording_state", 0).getString("active_file", null);
                // The file is still being recorded if it matches the active recording name
                boolean z = (string == null || string.isEmpty() || (!file.getName().equals(string) && !file.getName().equals(string + ".ts") && !file.getName().equals(string + ".mp4"))) ? false : true;
                viewHolderItem.title.setText(modelStatus.getPath());
                long length = file.length();
                String str;
                // Thresholds are binary: under 1024 bytes shows whole bytes, under 1 MiB
                // one-decimal KB, under 1 GiB one-decimal MB, and anything larger two-decimal GB.
                // Example: 1536 bytes gives "1.5 KB" and 5242880 gives "5.0 MB".
                if (length <= 0) {
                    str = "0 B";
                } else if (length < 1024) {
                    str = length + " B";
                } else if (length < 1048576) {
                    str = String.format(Locale.US, "%.1f KB", Double.valueOf((length / 1024.0d) / 1.0d));
                } else {
                    str = length < 1073741824 ? String.format(Locale.US, "%.1f MB", Double.valueOf((length / 1048576.0d) / 1.0d)) : String.format(Locale.US, "%.2f GB", Double.valueOf((length / 1073741824.0d) / 1.0d));
                }
                viewHolderItem.fileSize.setText(str);
                long jLastModified = file.lastModified();
                // Dates use the device locale for month names, while sizes and durations use
                // Locale.US; a non-positive timestamp shows a dash.
                String strFormat = jLastModified <= 0 ? "—" : new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(jLastModified));
                viewHolderItem.date.setText(strFormat);
                // A ThumbnailTask runs only for files that are not being recorded, exist and have
                // bytes; every other row gets the static recording icon.
                if (!z && file.exists() && file.length() > 0) {
                    new ThumbnailTask(viewHolderItem.logo, file.getAbsolutePath()).execute(new Void[0]);
                } else {
                    viewHolderItem.logo.setImageResource(R.drawable.icx_recording_d);
                }
                // Recording rows show a fixed placeholder for duration. Finished rows show an
                // ellipsis, and a second ThumbnailTask is given the duration view with the same
                // path.
                if (z) {
                    viewHolderItem.duration.setText(R.string.recording_dots);
                } else {
                    viewHolderItem.duration.setText("…");
                    new ThumbnailTask(viewHolderItem.duration, file.getAbsolutePath()).execute(new Void[0]);
                }
                View progressRow = viewHolderItem.progressRow;
                TextView textView = viewHolderItem.statusBadge;
                View view = viewHolderItem.statusDot;
                View badgeStatus = viewHolderItem.badgeStatus;
                if (z) {
                    badgeStatus.setBackgroundResource(R.drawable.bg_status_badge_recording);
                    view.setBackgroundResource(R.drawable.bg_status_dot_recording);
                    textView.setText(R.string.recording_status_recording);
                    progressRow.setVisibility(View.VISIBLE);
                    // Elapsed time is now minus active_start, clamped at 0. The planned length is
                    // active_duration_min times 60000 ms. Remaining time is clamped at 0, and the
                    // percentage is capped at 100, or 0 when no duration is stored. Example: 30
                    // min is 1800000 ms, so 450000 ms elapsed gives 25%, "07:30" of "30:00", and
                    // 1350000 ms ("22:30") remaining. These values are computed once per bind.
                    long j = this.context.getSharedPreferences("recording_state", 0).getLong("active_start", 0L);
                    long i2 = this.context.getSharedPreferences("recording_state", 0).getInt("active_duration_min", 0) * 60000L;
                    long jMax = Math.max(0L, System.currentTimeMillis() - j);
                    long jMax2 = Math.max(0L, i2 - jMax);
                    int iMin = i2 > 0 ? (int) Math.min(100L, (jMax * 100) / i2) : 0;
                    viewHolderItem.progressBar.setProgress(iMin);
                    viewHolderItem.progressLabel.setText(this.context.getString(R.string.recording_progress_format, formatDuration(jMax), formatDuration(i2)));
                    viewHolderItem.remaining.setText(this.context.getString(R.string.recording_remaining_format, formatDuration(jMax2)));
                } else {
                    badgeStatus.setBackgroundResource(R.drawable.bg_status_badge_completed);
                    view.setBackgroundResource(R.drawable.bg_status_dot_completed);
                    textView.setText(R.string.recording_status_completed);
                    progressRow.setVisibility(View.GONE);
                }
                // The listener receives the recording flag as it was at bind time, together with
                // the File.
                viewHolderItem.itemView.setOnClickListener(new OpenFileClickListener(this, z, file));
                // The delete listener gets the holder itself rather than a position, with 9 as its
                // first argument.
                viewHolderItem.deleteButton.setOnClickListener(new ActionClickListener(9, this, viewHolderItem));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each branch must return the holder class that the matching branch of onBindViewHolder
        // casts to, with its view fields filled from the inflated layout.
        switch (this.viewType) {
            case 0:
                // Branches 0 and 1 inflate the same row layout and differ only in holder class,
                // matching the casts in binding.
                View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_externalplayer_layout, viewGroup, false);
                AddedPlayerViewHolder addedPlayerViewHolder = new AddedPlayerViewHolder(viewInflate);
                addedPlayerViewHolder.label = (TextView) viewInflate.findViewById(R.id.tv_appname);
                addedPlayerViewHolder.icon = (ImageView) viewInflate.findViewById(R.id.iv_app_logo);
                addedPlayerViewHolder.packageName = (TextView) viewInflate.findViewById(R.id.tv_packagename);
                return addedPlayerViewHolder;
            case 1:
                View viewInflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_externalplayer_layout, viewGroup, false);
                PlayerViewHolder playerViewHolder = new PlayerViewHolder(viewInflate2);
                playerViewHolder.label = (TextView) viewInflate2.findViewById(R.id.tv_appname);
                playerViewHolder.icon = (ImageView) viewInflate2.findViewById(R.id.iv_app_logo);
                playerViewHolder.packageName = (TextView) viewInflate2.findViewById(R.id.tv_packagename);
                return playerViewHolder;
            case 2:
                // Inflating from the cast activity means this branch throws unless context is an
                // IKEv2ManagerActivity, and the rows take that activity's theme.
                View viewInflate3 = LayoutInflater.from((IKEv2ManagerActivity) this.context).inflate(R.layout.item_ikev2_profile, viewGroup, false);
                Ikev2ViewHolder ikev2ViewHolder = new Ikev2ViewHolder(viewInflate3);
                ikev2ViewHolder.profileName = (TextView) viewInflate3.findViewById(R.id.profileName);
                ikev2ViewHolder.profileDetail = (TextView) viewInflate3.findViewById(R.id.profileDetail);
                ikev2ViewHolder.profileStatus = (TextView) viewInflate3.findViewById(R.id.profileStatus);
                ikev2ViewHolder.connectButton = (TextView) viewInflate3.findViewById(R.id.btnConnect);
                ikev2ViewHolder.logo = (ImageView) viewInflate3.findViewById(R.id.img);
                ikev2ViewHolder.lockIcon = (ImageView) viewInflate3.findViewById(R.id.imgManagedLock);
                ikev2ViewHolder.optionsMenu = (ImageView) viewInflate3.findViewById(R.id.optionsMenu);
                return ikev2ViewHolder;
            case 3:
                View viewInflate4 = LayoutInflater.from((ProxyManagerActivity) this.context).inflate(R.layout.item_proxy_profile, viewGroup, false);
                ProxyViewHolder proxyViewHolder = new ProxyViewHolder(viewInflate4);
                proxyViewHolder.profileName = (TextView) viewInflate4.findViewById(R.id.profileName);
                proxyViewHolder.profileDetail = (TextView) viewInflate4.findViewById(R.id.profileDetail);
                proxyViewHolder.profileStatus = (TextView) viewInflate4.findViewById(R.id.profileStatus);
                proxyViewHolder.connectButton = (TextView) viewInflate4.findViewById(R.id.btnConnect);
                proxyViewHolder.logo = (ImageView) viewInflate4.findViewById(R.id.img);
                proxyViewHolder.lockIcon = (ImageView) viewInflate4.findViewById(R.id.imgManagedLock);
                proxyViewHolder.optionsMenu = (ImageView) viewInflate4.findViewById(R.id.optionsMenu);
                return proxyViewHolder;
            default:
                // Any id missing from this layout leaves its field null, and binding then throws
                // when it uses that field.
                View viewInflate5 = LayoutInflater.from(this.context).inflate(R.layout.recording_list, viewGroup, false);
                ViewHolderItem viewHolderItem = new ViewHolderItem(viewInflate5);
                viewHolderItem.logo = (ImageView) viewInflate5.findViewById(R.id.tv_logo);
                viewHolderItem.title = (TextView) viewInflate5.findViewById(R.id.tv_recordings);
                viewHolderItem.fileSize = (TextView) viewInflate5.findViewById(R.id.tv_file_size);
                viewHolderItem.date = (TextView) viewInflate5.findViewById(R.id.tv_date);
                viewHolderItem.duration = (TextView) viewInflate5.findViewById(R.id.tv_duration);
                viewHolderItem.statusBadge = (TextView) viewInflate5.findViewById(R.id.tv_status_badge);
                viewHolderItem.progressLabel = (TextView) viewInflate5.findViewById(R.id.tv_progress_label);
                viewHolderItem.remaining = (TextView) viewInflate5.findViewById(R.id.tv_remaining);
                viewHolderItem.deleteButton = (ImageView) viewInflate5.findViewById(R.id.iv_delete_recording);
                viewHolderItem.badgeStatus = (LinearLayout) viewInflate5.findViewById(R.id.badge_status);
                viewHolderItem.progressRow = (LinearLayout) viewInflate5.findViewById(R.id.progress_row);
                viewHolderItem.statusDot = viewInflate5.findViewById(R.id.view_status_dot);
                viewHolderItem.progressBar = (ProgressBar) viewInflate5.findViewById(R.id.progress_recording);
                return viewHolderItem;
        }
    }

    /**
     * Sets viewType to 4, which falls to the default recording branch in every switch. This is the
     * only constructor that sets context, items and listener.
     */
    public MultiTypeAdapter(Context context, ArrayList arrayList, DirectoryChooserFragment.OnFragmentInteractionListener directorySelectListener) {
        this.viewType = 4;
        this.context = context;
        this.items = arrayList;
        this.listener = directorySelectListener;
    }

    /**
     * Uses the adapter's context, which must be an IKEv2ManagerActivity; the ContextThemeWrapper
     * applies R.style.MenuItems to the popup.
     */
    public static void showIkev2PopupMenu(MultiTypeAdapter multiTypeAdapter, View view, Ikev2Profile ikev2Profile) {
        Context iKEv2ManagerActivity = (IKEv2ManagerActivity) multiTypeAdapter.context;
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(iKEv2ManagerActivity, R.style.MenuItems), view);
        boolean zEquals = "remote".equals(ikev2Profile.getSource());
        popupMenu.getMenu().add(0, 1, 0, iKEv2ManagerActivity.getString(R.string.vpn_menu_details));
        // Remote-managed profiles cannot be deleted
        if (!zEquals) {
            popupMenu.getMenu().add(0, 2, 1, iKEv2ManagerActivity.getString(R.string.vpn_menu_delete));
        }
        // The menu offers item ids 1 (details) and 2 (delete), and MenuClickListener gets 1 as its
        // first argument here, against 8 for the proxy menu.
        popupMenu.setOnMenuItemClickListener(new MenuClickListener(1, multiTypeAdapter, ikev2Profile));
        popupMenu.show();
    }

    public static void showProxyPopupMenu(MultiTypeAdapter multiTypeAdapter, View view, ProxyProfile proxyProfile) {
        Context proxyManagerActivity = (ProxyManagerActivity) multiTypeAdapter.context;
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(proxyManagerActivity, R.style.MenuItems), view);
        boolean zEquals = "remote".equals(proxyProfile.getSource());
        popupMenu.getMenu().add(0, 1, 0, proxyManagerActivity.getString(R.string.vpn_menu_details));
        // Id 2 means delete in the IKEv2 menu but test here, with delete moved to 3. The
        // listener's first argument, 8 here and 1 there, is what separates the two menus.
        popupMenu.getMenu().add(0, 2, 1, proxyManagerActivity.getString(R.string.vpn_menu_test));
        if (!zEquals) {
            popupMenu.getMenu().add(0, 3, 2, proxyManagerActivity.getString(R.string.vpn_menu_delete));
        }
        popupMenu.setOnMenuItemClickListener(new MenuClickListener(8, multiTypeAdapter, proxyProfile));
        popupMenu.show();
    }
}
