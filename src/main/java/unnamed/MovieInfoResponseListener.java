/*
 * Handles a Volley string response for a movie-details request and fills the views of the
 * MovieDetailActivity it was built with. An empty or null body shows a server-down toast and
 * leaves the screen. Otherwise the "info" object is read field by field: missing text fields show
 * a placeholder, and missing images show a themed fallback drawable. Any exception stops filling
 * at that point and only hides the progress bar.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.galvilix.player.Activities.MovieDetailActivity;
import com.galvilix.player.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.json.JSONArray;
import org.json.JSONObject;
import com.galvilix.player.utility.FileUtils;

public final class MovieInfoResponseListener implements Response.Listener {
    /**
     * The screen whose public views are written; fixed at construction.
     */
    public final MovieDetailActivity activity;

    public MovieInfoResponseListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The request is expected to deliver a String; any other type throws ClassCastException
        // here, before the try block.
        String body = (String) response;
        MovieDetailActivity movieDetailActivity = activity;
        if (body == null || body.isEmpty()) {
            Toast.makeText(movieDetailActivity, movieDetailActivity.getString(R.string.server_down_error), Toast.LENGTH_SHORT).show();
            movieDetailActivity.progressBar.setVisibility(View.GONE);
            // Leaves the detail screen, because there is nothing to show.
            movieDetailActivity.onBackPressed();
            return;
        }
        try {
            // A body that is not JSON, or that has no "info" object, throws JSONException, and the
            // catch below handles it.
            JSONObject info = new JSONObject(body).getJSONObject("info");
            boolean hasDescription = false;
            boolean hasMovieImage = info.has("movie_image");
            if (hasMovieImage) {
                String movieImageUrl = info.getString("movie_image");
                // Requests a 200x300 poster, shows a 30%-size thumbnail first, and caches the
                // resized result on disk; the themed drawables cover loading and failure.
                Glide.with(movieDetailActivity).load(movieImageUrl)
                        .placeholder(FileUtils.getAttributeDrawable(movieDetailActivity, R.attr.loading_poster_thumbnail))
                        .error(FileUtils.getAttributeDrawable(movieDetailActivity, R.attr.no_poster_thumbnail))
                        .override(200, 300)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .thumbnail(0.3f)
                        .into(movieDetailActivity.movieImage);
            } else {
                movieDetailActivity.movieImage.setImageDrawable(FileUtils.getAttributeDrawable(movieDetailActivity, R.attr.no_poster_thumbnail));
            }
            if (info.has("cast")) {
                String cast = info.getString("cast");
                movieDetailActivity.castText.setText(cast);
            } else {
                movieDetailActivity.castText.setText(movieDetailActivity.getString(R.string.placeholder_na));
            }
            if (info.has("rating")) {
                // JSONObject.getString also returns numeric JSON values as text, so a rating of
                // 4.5 arrives as "4.5".
                String rating = info.getString("rating");
                // An empty or non-numeric rating resets the bar to 0 instead of aborting the rest.
                try {
                    movieDetailActivity.ratingBar.setRating(Float.parseFloat(rating));
                } catch (NumberFormatException e) {
                    movieDetailActivity.ratingBar.setRating(0.0f);
                }
            } else {
                movieDetailActivity.ratingBar.setRating(0.0f);
            }
            if (info.has("director")) {
                String director = info.getString("director");
                movieDetailActivity.directorText.setText(director);
            } else {
                movieDetailActivity.directorText.setText(movieDetailActivity.getString(R.string.placeholder_na));
            }
            if (info.has("genre")) {
                String genre = info.getString("genre");
                movieDetailActivity.genreText.setText(genre);
            } else {
                movieDetailActivity.genreText.setText(movieDetailActivity.getString(R.string.placeholder_na));
            }
            if (info.has("releasedate")) {
                String releaseDate = info.getString("releasedate");
                movieDetailActivity.releaseDateText.setText(releaseDate);
            } else {
                movieDetailActivity.releaseDateText.setText(movieDetailActivity.getString(R.string.placeholder_na));
            }
            if (info.has("duration")) {
                String duration = info.getString("duration");
                movieDetailActivity.durationText.setText(duration);
            } else {
                movieDetailActivity.durationText.setText(movieDetailActivity.getString(R.string.placeholder_na));
            }
            // Unlike the other text fields, a missing description hides the plot view instead of
            // showing the placeholder visibly.
            if (info.has("description")) {
                hasDescription = true;
            }
            if (hasDescription) {
                String description = info.getString("description");
                movieDetailActivity.plotText.setVisibility(View.VISIBLE);
                movieDetailActivity.plotText.setText(description);
            } else {
                movieDetailActivity.plotText.setVisibility(View.GONE);
                movieDetailActivity.plotText.setText(movieDetailActivity.getString(R.string.placeholder_na));
            }
            if (info.has("backdrop_path")) {
                // backdrop_path is read as an array and only its first URL is used; an empty array
                // throws and ends the fill in the catch.
                JSONArray backdropPaths = info.getJSONArray("backdrop_path");
                String backdropUrl = backdropPaths.getString(0);
                // Loads the backdrop at 800x450 with the same thumbnail and disk-cache settings as
                // the poster.
                Glide.with(movieDetailActivity).load(backdropUrl)
                        .placeholder(FileUtils.getAttributeDrawable(movieDetailActivity, R.attr.loading_poster_backdrop))
                        .error(FileUtils.getAttributeDrawable(movieDetailActivity, R.attr.no_poster_backdrop))
                        .override(800, 450)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .thumbnail(0.3f)
                        .into(movieDetailActivity.coverImage);
            } else {
                movieDetailActivity.coverImage.setImageDrawable(FileUtils.getAttributeDrawable(movieDetailActivity, R.attr.no_poster_backdrop));
            }
            // Reached only after every field has been written.
            movieDetailActivity.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.toString();
            // Fields set before the failure stay set, and later ones keep their previous content.
            movieDetailActivity.progressBar.setVisibility(View.GONE);
        }
    }
}
