/*
 * Groups stateless one-call wrappers that build notification channels with fixed ids and
 * importance levels, and set channel id, shortcut id, lock-screen visibility and light color. They
 * also start a foreground service, enter picture-in-picture and register broadcast receivers with
 * a given flag. Each method passes its arguments straight through.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;

import com.galvilix.player.Activities.VideoViewActivity;
import com.galvilix.player.CustomPlayerUI.PlayerActivity;

/**
 * Static helpers that call newer Android APIs directly, with no version checks of their own. The
 * download library's receiver registration that R8 merged into it is kept, out of the build, in
 * PlatformApiLibraryPart.
 */
public abstract class PlatformApi {

    /**
     * Fixed id cast_media_notification at low importance, which posts without sound.
     */
    public static NotificationChannel createCastNotificationChannel() {
        return new NotificationChannel("cast_media_notification", "Cast", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Only the display name varies; the id recording_channel is fixed.
     */
    public static NotificationChannel createRecordingChannel(String name) {
        return new NotificationChannel("recording_channel", name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The job then waits until the device is not in a low-storage state.
     */
    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    /**
     * Parameters arrive as id, importance, name and are reordered for the constructor, which takes
     * id, name, importance.
     */
    public static NotificationChannel createChannel(String id, int importance, String name) {
        return new NotificationChannel(id, name, importance);
    }

    public static void warmUp() {
    }

    /**
     * IMPORTANCE_MIN posts silently and keeps the notification out of the status bar.
     */
    public static NotificationChannel createChannelMinImportance(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
    }

    /**
     * RECEIVER_NOT_EXPORTED limits senders to this app and the system; the video and player
     * registrations below use it too, except one.
     */
    public static void registerPrivateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The started service must call startForeground shortly after, or the system stops it.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void registerVideoReceiver(VideoViewActivity activity, ConnectionStateReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPlayerReceiver(PlayerActivity activity, MediaControlReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Unlike the other registrations, this passes RECEIVER_VISIBLE_TO_INSTANT_APPS rather than
     * RECEIVER_NOT_EXPORTED.
     */
    public static void registerPlayerExportedReceiver(PlayerActivity activity, NetworkStateReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
    }

    public static void setChannelId(Notification.Builder notificationBuilder, String channelId) {
        notificationBuilder.setChannelId(channelId);
    }

    /**
     * VISIBILITY_PRIVATE shows the notification on a secure lock screen but hides its sensitive
     * content.
     */
    public static void setPublicLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static void enterPictureInPicture(PlayerActivity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    public static void setShortcutId(Notification.Builder builder, String id) {
        builder.setShortcutId(id);
    }

    public static void setOpenVpnChannel(Notification.Builder notificationBuilder) {
        notificationBuilder.setChannelId("openvpn_userreq");
    }

    public static void setRedLight(NotificationChannel channel) {
        channel.setLightColor(Color.RED);
    }

    public static void registerPlayerPrivateReceiver(PlayerActivity activity, NetworkStateReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

}
