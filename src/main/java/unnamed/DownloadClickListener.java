/*
 * Handles a click on the movie download-limit dialog. One mode only closes the dialog; the other
 * closes it and queues the current movie for download. Download mode builds the stream URL and a
 * per-category folder under the app's external downloads directory, and refuses once the shared
 * limiter counts three recent downloads. It checks that the folder stays inside that directory,
 * then creates it and lazily builds the shared Fetch instance in AppState. Finally it records the
 * download and enqueues the request with two callbacks bound to the fragment.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.R;
import com.galvilix.player.Fragments.LatestMoviesFragment;
import com.galvilix.player.GetterSetter.MovieCategoryGetterSetter;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.fetch.fetch2.Fetch;
import com.galvilix.player.fetch.fetch2.FetchConfiguration;
import com.galvilix.player.fetch.fetch2.NetworkType;
import com.galvilix.player.fetch.fetch2.Priority;
import com.galvilix.player.fetch.fetch2.Request;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class DownloadClickListener implements View.OnClickListener {

    /**
     * 0 means queue a download and 1 means only dismiss the dialog; the constructor that is chosen
     * sets it once.
     */
    public final int action;
    public final LatestMoviesFragment fragment;

    public DownloadClickListener(LatestMoviesFragment fragment) {
        this.action = 1;
        this.fragment = fragment;
    }

    /**
     * Download mode; the URL is rebuilt from the fragment's state on each click.
     */
    public DownloadClickListener(LatestMoviesFragment fragment, String url) {
        this.action = 0;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 0) {
            this.fragment.limitDialog.dismiss();

            LatestMoviesFragment fragment = this.fragment;
            // Shape: baseUrl/movie/username/password/streamId + streamSuffix + "." + extension,
            // all taken from the movie at currentIndex.
            String downloadUrl =
                    fragment.baseUrl + "/movie/" + fragment.username + "/" + fragment.password + "/" + ((MovieStreamsGetterSetter) fragment.movies.get(fragment.currentIndex)).getStream_id() + fragment.streamSuffix + "." + ((MovieStreamsGetterSetter) fragment.movies.get(fragment.currentIndex)).getContainer_extension();


            MovieStreamsGetterSetter currentMovie = (MovieStreamsGetterSetter) fragment.movies.get(fragment.currentIndex);
            PrefsHolder downloadLimiter = PrefsHolder.getInstance(fragment.requireContext());
            // The dialog was already dismissed above, so at the limit of three only the toast
            // remains.
            if (downloadLimiter.recentDownloadCount() >= 3) {
                Toast.makeText(fragment.requireContext(), fragment.getString(com.galvilix.player.R.string.msg_download_limit_reached), Toast.LENGTH_LONG).show();
                return;
            }
            fragment.progressBar.setVisibility(View.VISIBLE);
            String streamUrl = downloadUrl;
            int categoryId = currentMovie.getCategory_id();
            Object model = null;
            MovieCategoryGetterSetter matchedCategory;
            List<MovieCategoryGetterSetter> movieCategoryList = AppState.AllData.getMovieCategoryGetterSetters(fragment.requireContext());
            java.util.Objects.requireNonNull(movieCategoryList, "movieCats");

            Iterator<MovieCategoryGetterSetter> _movieCatIterator = ((Iterable) movieCategoryList).iterator();
            while (_movieCatIterator.hasNext()) {
                matchedCategory = _movieCatIterator.next();
                if (matchedCategory.getCategory_id() == categoryId) {
                    model = matchedCategory;
                    break;
                }
            }
            // Falls back to the numeric id when no category matches, e.g. category 7 with no entry
            // gives the folder Movies/7.
            String categoryLabel = model == null ? String.valueOf(categoryId) : ((MovieCategoryGetterSetter) model).getCategory_name().toString();

            String subDirectory = "/" + fragment.getString(R.string.app_name) + "/Movies/" + categoryLabel;

            File downloadsDir = fragment.requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            String downloadPath = downloadsDir + subDirectory;
            String targetDirectory = downloadPath;

            File baseDirectory = new File(String.valueOf(downloadsDir));
            File targetFile = new File(targetDirectory, currentMovie.getStream_id() + "." + currentMovie.getContainer_extension());
            // Category names are used in the path unchecked, so a name holding ".." could point
            // outside the downloads directory. Both the folder and the file are tested, and if
            // either escapes, the click is dropped and the spinner is hidden.
            if (!isInside(baseDirectory, new File(targetDirectory)) || !isInside(baseDirectory, targetFile)) {
                fragment.progressBar.setVisibility(View.GONE);
                return;
            }

            // mkdirs also makes the missing parents (app folder, Movies).
            if (!new File(targetDirectory).exists()) {
                try {
                    new File(targetDirectory).mkdirs();
                } catch (Exception e) {
                    Log.e("CHECKING2", e.getMessage());
                }
            }

            String destinationUri = FetchConfigHelper.appendAll(new StringBuilder(), "file://", targetDirectory, "/").append(currentMovie.getStream_id()).append(".").append(currentMovie.getContainer_extension()).toString();


            Request request = new Request(streamUrl.trim(), destinationUri);
            request.setPriority(Priority.HIGH);
            request.setNetworkType(NetworkType.ALL);
            // Built once and stored in AppState, so later clicks reuse the same instance with a
            // concurrent limit of 3.
            if (AppState.fetchInstance == null) {
                FetchConfiguration config = FetchConfigHelper.buildConfiguration(new FetchConfiguration.Builder(fragment.requireContext())
                        .enableLogging(true)
                        .setDownloadConcurrentLimit(3), 1000L);
                Fetch myInstance = Fetch.Impl.getInstance(config);

                AppState.fetchInstance = myInstance;

            }
            // The timestamp is recorded before enqueue, whatever the request's later outcome.
            downloadLimiter.recordDownload(System.currentTimeMillis());
            Fetch observer = AppState.fetchInstance;
            DownloadCallback successCallback = new DownloadCallback(this.fragment, 0);
            DownloadCallback errorCallback = new DownloadCallback(this.fragment, 1);
            observer.enqueue(request, successCallback, errorCallback);
        } else {
            // Mode 1 only closes the dialog.
            this.fragment.limitDialog.dismiss();

        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The appended
     * separator stops a sibling such as /files2 passing for base /files. An IOException counts as
     * outside, which cancels the download.
     */
    private static boolean isInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
