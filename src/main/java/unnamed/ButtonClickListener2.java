/*
 * Routes clicks on the movie detail screen to one behaviour, picked by the action code fixed at
 * construction. Code 0 goes back. Code 1 dismisses the download-limit dialog and queues a download
 * of the current movie, and code 2 only dismisses that dialog. Codes 3 and 4 check a provider flag
 * before loading downloads or playing, and any other code toggles the favourite state. Every
 * branch reads or writes fields of the shared MovieDetailActivity, chiefly streams and position,
 * which together select the current movie.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.Activities.MovieDetailActivity;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.fetch.fetch2.NetworkType;
import com.galvilix.player.fetch.fetch2.Priority;
import com.galvilix.player.fetch.fetch2.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ButtonClickListener2 implements View.OnClickListener {
   /**
    * Chooses the branch in onClick; any code outside 0 to 4 reaches the favourite toggle.
    */
   public final int action;
   public final MovieDetailActivity activity;

   public ButtonClickListener2(MovieDetailActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            this.activity.onBackPressed();
            return;
         case 1: {
            MovieDetailActivity activity = this.activity;
            activity.downloadLimitDialog.dismiss();
            // The URL joins serverUrl, /movie/, username, password, the stream id directly
            // followed by lastUuid, a dot, the container extension and the play parameter from
            // AppState. streams.get(position) has no bounds check on this path, so an invalid
            // position throws here.
            String url = activity.serverUrl + "/movie/" + activity.username + "/" + activity.password + "/"
                  + ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getStream_id() + activity.lastUuid + "."
                  + ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getContainer_extension() + AppState.getMacAddressParamForPlay(activity);
            MovieStreamsGetterSetter stream = (MovieStreamsGetterSetter)activity.streams.get(activity.position);
            PrefsHolder limiter = PrefsHolder.getInstance(activity);
            // A download is allowed only while the limiter reports fewer than 3 recent ones; at 3
            // or more, control falls through to the toast below.
            if (limiter.recentDownloadCount() < 3) {
               activity.progressBar.setVisibility(View.VISIBLE);
               int categoryId = stream.getCategory_id();
               List<MovieCategoryGetterSetter> movieCategories = AppState.AllData.getMovieCategoryGetterSetters(activity);
               MovieCategoryGetterSetter category = null;
               // Linear search for the stream's category; the first entry with a matching id wins.
               for (MovieCategoryGetterSetter candidate : movieCategories) {
                  if (candidate.getCategory_id() == categoryId) {
                     category = candidate;
                     break;
                  }
               }
               // An unknown category falls back to its numeric id, so category 42 with no match
               // saves under the folder .../Movies/42.
               String categoryName = category == null ? String.valueOf(categoryId) : category.getCategory_name().toString();
               String relativePath = "/" + activity.getString(R.string.app_name) + "/Movies/" + categoryName;
               String directory = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + relativePath;
               // mkdirs also creates the missing parents (app folder, Movies) and reports failure by
               // returning false rather than throwing.
               if (!new File(directory).exists()) {
                  try {
                     new File(directory).mkdirs();
                  } catch (Exception e) {
                     Log.e("CHECKING2", e.getMessage());
                  }
               }
               String filePath = FetchConfigHelper.appendAll(new StringBuilder(), "file://", directory, "/").append(stream.getStream_id()).append(".")
                     .append(stream.getContainer_extension()).toString();
               Request request = new Request(url.trim(), filePath);
               request.setPriority(Priority.HIGH);
               request.setNetworkType(NetworkType.ALL);
               // The download manager is built once and kept in AppState for later clicks, with at
               // most 3 concurrent downloads. The fragment manager and TV flag are set only on
               // that first creation.
               if (AppState.fetchInstance == null) {
                  AppState.mFragmentManager = activity.getSupportFragmentManager();
                  AppState.isRunningOnTv = AppState.isTvDevice(activity);
                  FetchConfiguration configuration = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(activity)
                        .enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
                  AppState.fetchInstance = Fetch.Impl.getInstance(configuration);
               }
               // The download is counted before enqueueing, so it uses up a slot of the limit even
               // if the enqueue later reports an error.
               limiter.recordDownload(System.currentTimeMillis());
               // Both callbacks wrap the same activity and differ only by their codes 0 and 1.
               AppState.fetchInstance.enqueue(request, new EnqueueCallback(activity, 0), new EnqueueCallback(activity, 1));
               return;
            }
            // Reached only when the limit is hit; the dialog is already dismissed and the progress
            // bar is left as it was.
            Toast.makeText(activity, activity.getString(com.galvilix.player.R.string.msg_download_limit_reached), Toast.LENGTH_LONG).show();
            return;
         }
         case 2:
            this.activity.downloadLimitDialog.dismiss();
            return;
         case 3: {
            MovieDetailActivity activity = this.activity;
            // Only the exact stored value 0 blocks; a missing key defaults to 1 and counts as
            // valid.
            if (activity.getSharedPreferences("LPTV_PREF", 0).getString("isProviderValid", "1").equals("0")) {
               MovieDetailActivity.showProviderNotOfficialDialog(activity);
            } else {
               MovieDetailActivity.loadDownloads(activity, true);
            }
            return;
         }
         case 4: {
            MovieDetailActivity activity = this.activity;
            if (activity.getSharedPreferences("LPTV_PREF", 0).getString("isProviderValid", "1").equals("0")) {
               MovieDetailActivity.showProviderNotOfficialDialog(activity);
            } else if (Integer.parseInt(AppPrefs.getInstance(activity).prefs.getString("max_connections", "1")) > 1) {
               MovieDetailActivity.playMovie(activity);
            } else {
               MovieDetailActivity.loadDownloads(activity, false);
            }
            return;
         }
         default: {
            MovieDetailActivity activity = this.activity;
            ArrayList streams = activity.streams;
            // A null list or an out-of-range position makes the click a no-op, and
            // updateFavouriteState is skipped too.
            if (streams != null && activity.position >= 0 && activity.position < streams.size()) {
               // A favourite is deleted by stream id and username. Otherwise a new record is built
               // from the current stream's fields plus the username and stored. In both cases the
               // stream item and the activity flag are flipped together.
               if (activity.isFavourite) {
                  (new DatabaseHelper(activity)).deleteMovieFavorite(((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getStream_id(), activity.username);
                  ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).setFave(false);
                  activity.isFavourite = false;
                  Toast.makeText(activity, activity.getString(com.galvilix.player.R.string.msg_removed_from_favorites), Toast.LENGTH_SHORT).show();
               } else {
                  (new DatabaseHelper(activity)).addMovieFavorite(new MovieStreamsGetterSetter(((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getNum(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getName(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getGenre(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getActors(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getStream_type(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getStream_id(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getStream_icon(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getRating(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getRating_5based(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getAdded(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getCategory_id(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getContainer_extension(), ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).getCustom_sid(), activity.username), activity.username);
                  ((MovieStreamsGetterSetter)activity.streams.get(activity.position)).setFave(true);
                  activity.isFavourite = true;
                  Toast.makeText(activity, activity.getString(com.galvilix.player.R.string.msg_added_to_favorites), Toast.LENGTH_SHORT).show();
               }

               // Runs after either change, so the screen can reflect the new isFavourite value.
               activity.updateFavouriteState();
            }
            return;
         }
      }
   }

   /**
    * The tag is ignored; this constructor always yields the download action 1.
    */
   public ButtonClickListener2(MovieDetailActivity activity, String tag) {
      this.action = 1;
      this.activity = activity;
   }
}
