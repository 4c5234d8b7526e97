package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvilix.player.GetterSetter.AppInfo;

import java.util.ArrayList;

/**
 * Lists the installed apps that open videos (ACTION_VIEW of video/*), by label and package, the
 * candidates for an external player.
 */
public final class InstalledAppsLoader {
    /**
     * Held for the whole life of the loader; every call to loadApps goes through its package
     * manager.
     */
    public final Context context;

    public InstalledAppsLoader(Context context) {
        this.context = context;
    }

    public ArrayList<AppInfo> loadApps() {
        PackageManager pm = context.getPackageManager();
        // The same query as the external player list: any app that views video/*.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.withAppendedPath(MediaStore.Video.Media.INTERNAL_CONTENT_URI, "1"), "video/*");
        ArrayList<AppInfo> apps = new ArrayList<>();
        // One entry per matching activity and no duplicate check, so an app with two video
        // activities is listed twice.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            try {
                ApplicationInfo app = pm.getApplicationInfo(info.activityInfo.packageName, 0);
                apps.add(new AppInfo(pm.getApplicationLabel(app).toString(), app.packageName));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return apps;
    }
}
