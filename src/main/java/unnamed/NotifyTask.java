/*
 * Immutable holder of a package name, a notification id and a Notification.
 */
package unnamed;

import android.app.Notification;

public final class NotifyTask {
    public final int id;
    public final Notification notification;
    public final String packageName;

    public NotifyTask(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }

    /**
     * Prints the package name and id, always shows the tag as null, and leaves out the
     * Notification. For example, package "p" with id 7 gives "NotifyTask[packageName:p, id:7,
     * tag:null]".
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("NotifyTask[");
        sb.append("packageName:");
        sb.append(this.packageName);
        sb.append(", id:");
        return sb.append(this.id).append(", tag:null]").toString();
    }
}
