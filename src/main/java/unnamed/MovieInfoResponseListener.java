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
    public final MovieDetailActivity activity;

    public MovieInfoResponseListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String response2 = (String) response;
        MovieDetailActivity activity1 = activity;
        if (response2 == null || response2.isEmpty()) {
            Toast.makeText(activity1, activity1.getString(R.string.server_down_error), Toast.LENGTH_SHORT).show();
            activity1.progressBar.setVisibility(View.GONE);
            activity1.onBackPressed();
            return;
        }
        try {
            JSONObject jObject = new JSONObject(response2).getJSONObject("info");
            boolean hasDescription = false;
            boolean has = jObject.has("movie_image");
            if (has) {
                String string = jObject.getString("movie_image");
                Glide.with(activity1).load(string)
                        .placeholder(FileUtils.getAttributeDrawable(activity1, R.attr.loading_poster_thumbnail))
                        .error(FileUtils.getAttributeDrawable(activity1, R.attr.no_poster_thumbnail))
                        .override(200, 300)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .thumbnail(0.3f)
                        .into(activity1.movieImage);
            } else {
                activity1.movieImage.setImageDrawable(FileUtils.getAttributeDrawable(activity1, R.attr.no_poster_thumbnail));
            }
            if (jObject.has("cast")) {
                String string2 = jObject.getString("cast");
                activity1.castText.setText(string2);
            } else {
                activity1.castText.setText(activity1.getString(R.string.placeholder_na));
            }
            if (jObject.has("rating")) {
                String string3 = jObject.getString("rating");
                activity1.ratingBar.setRating(Float.parseFloat(string3));
            } else {
                activity1.ratingBar.setRating(0.0f);
            }
            if (jObject.has("director")) {
                String string4 = jObject.getString("director");
                activity1.directorText.setText(string4);
            } else {
                activity1.directorText.setText(activity1.getString(R.string.placeholder_na));
            }
            if (jObject.has("genre")) {
                String string5 = jObject.getString("genre");
                activity1.genreText.setText(string5);
            } else {
                activity1.genreText.setText(activity1.getString(R.string.placeholder_na));
            }
            if (jObject.has("releasedate")) {
                String string6 = jObject.getString("releasedate");
                activity1.releaseDateText.setText(string6);
            } else {
                activity1.releaseDateText.setText(activity1.getString(R.string.placeholder_na));
            }
            if (jObject.has("duration")) {
                String string7 = jObject.getString("duration");
                activity1.durationText.setText(string7);
            } else {
                activity1.durationText.setText(activity1.getString(R.string.placeholder_na));
            }
            if (jObject.has("description")) {
                hasDescription = true;
            }
            if (hasDescription) {
                String string8 = jObject.getString("description");
                activity1.plotText.setVisibility(View.VISIBLE);
                activity1.plotText.setText(string8);
            } else {
                activity1.plotText.setVisibility(View.GONE);
                activity1.plotText.setText(activity1.getString(R.string.placeholder_na));
            }
            if (jObject.has("backdrop_path")) {
                JSONArray jSONArray = jObject.getJSONArray("backdrop_path");
                String string9 = jSONArray.getString(0);
                Glide.with(activity1).load(string9)
                        .placeholder(FileUtils.getAttributeDrawable(activity1, R.attr.loading_poster_backdrop))
                        .error(FileUtils.getAttributeDrawable(activity1, R.attr.no_poster_backdrop))
                        .override(800, 450)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .thumbnail(0.3f)
                        .into(activity1.coverImage);
            } else {
                activity1.coverImage.setImageDrawable(FileUtils.getAttributeDrawable(activity1, R.attr.no_poster_backdrop));
            }
            activity1.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.toString();
            activity1.progressBar.setVisibility(View.GONE);
        }
    }
}
