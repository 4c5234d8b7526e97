/*
 * Static wrappers around platform calls that exist only from API 26, mostly for notification
 * channels. They cover three channels with fixed ids and importance values, a channel looked up
 * and created under an id built from the Play services package name, and light and vibration
 * setters. The class also holds unrelated helpers for remote actions, canvas clipping and
 * StrictMode.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.os.StrictMode;

public abstract class NotificationChannels {
    public static NotificationChannel createBgChannel(String s) {
        // The third argument is the channel importance: this channel uses 1, the newstat channel 2
        // and the userreq channel 4.
        return new NotificationChannel("openvpn_bg", s, 1);
    }

    public static NotificationChannel createNewStatChannel(String s) {
        return new NotificationChannel("openvpn_newstat", s, 2);
    }

    public static NotificationChannel createUserRequestChannel(String s) {
        return new NotificationChannel("openvpn_userreq", s, 4);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void setBlueLightColor(NotificationChannel notificationChannel) {
        // Colors are packed ARGB ints, passed to setLightColor as given.
        notificationChannel.setLightColor(-16776961);
    }

    public static void disableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static NotificationChannel getGmsChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms" + ".availability");
    }

    public static NotificationChannel createGmsChannel(String s) {
        // Uses the same id as getGmsChannel, so a channel created here is the one that lookup
        // finds.
        return new NotificationChannel("com.google.android.gms" + ".availability", s, 4);
    }

    public static RemoteAction createRemoteAction(Icon icon, String str, String str2, PendingIntent pendingIntent) {
        return new RemoteAction(icon, str, str2, pendingIntent);
    }

    public static void setCyanLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(-16711681);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Removes the rectangle from the canvas's current clip.
        canvas.clipOutRect(rectF);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void setGrayLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(-12303292);
    }
}
