/*
 * Routes two unrelated callbacks through one object, casting target to whichever activity that
 * callback needs. As a download-list function, it refuses to start another download while one of
 * the app's own files is still active, and otherwise opens the season screen's download-limit
 * dialog. As a failure listener, it resumes splash startup along one of two paths. A target of the
 * wrong activity type makes the cast throw.
 */
package unnamed;

import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.Activities.SeasonActivity;
import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.fetch.fetch2.Download;
import com.galvilix.player.fetch.fetch2.Func;
import com.galvilix.player.fetch.fetch2.Status;

import java.util.List;

// One callback class shared by many owners; mode selects the behaviour where a callback serves several of them.
// The library-internal roles that R8 merged into it are kept, out of the build, in ActionDispatcherLibraryPart.
public final class ActionDispatcher implements Func<Object>, FailureListener {
   public final int mode;
   public Object target;

   /**
    * Scans the list in order. For example, one paused download whose path contains the app name
    * ends the scan with a toast.
    */
   @Override
   public final void call(Object downloads) {
      for (int index = 0; index < ((List)downloads).size(); ++index) {
         // Downloads whose file is null, or whose path lacks the app name string, are skipped
         // whatever their status.
         if ((((Download)((List)downloads).get(index)).getStatus() == Status.QUEUED || ((Download)((List)downloads).get(index)).getStatus() == Status.DOWNLOADING || ((Download)((List)downloads).get(index)).getStatus() == Status.PAUSED) && ((Download)((List)downloads).get(index)).getFile() != null && ((Download)((List)downloads).get(index)).getFile().contains(((SeasonActivity)this.target).getString(R.string.app_name))) {
            Toast.makeText(((SeasonActivity)this.target), ((SeasonActivity)this.target).getString(com.galvilix.player.R.string.player_wait_downloads_complete), Toast.LENGTH_SHORT).show();
            return;
         }
      }

      // Reached only when no download matched, including an empty list, and passes the activity's
      // pending text and episode.
      SeasonActivity.showDownloadLimitDialog(((SeasonActivity)this.target), ((SeasonActivity)this.target).pendingText, ((SeasonActivity)this.target).pendingEpisode);
   }

   @Override
   public void onFailure(Exception exception) {
      SplashActivity splashActivity = (SplashActivity)this.target;
      // Users coming from login skip the remote-config fetch and continue startup directly.
      if (splashActivity.isFromLogin) {
         splashActivity.continueStartup();
      } else {
         splashActivity.fetchRemoteConfig();
      }
   }

   /**
    * Stores target as given; each callback casts it only when it fires.
    */
   public ActionDispatcher(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
