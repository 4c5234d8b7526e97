/*
 * Parses a string response holding a JSON array of movie stream records. Each record with a usable
 * category_id becomes a MovieStreamsGetterSetter. The raw response is merged into the shared
 * AppState.AllDataMap entry movieStreams, matched on stream_id. The collected list then goes to a
 * MovieLoaderTask on a new thread, together with the stored position. Any exception hides the
 * activity's loader view, and no task is started.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.galvilix.player.Activities.MovieStreamActivity;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.galvilix.player.utility.FileUtils;

public final class ResponseListener implements Response.Listener {
    public final MovieStreamActivity activity;

    public final int position;

    public ResponseListener(final MovieStreamActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResponse(final Object responseObject) {
        final String response = (String) responseObject;
        MovieStreamActivity movieStreamActivity = activity;
        try {
            ArrayList<MovieStreamsGetterSetter> movieStreams = new ArrayList<MovieStreamsGetterSetter>();
            // A null or empty response skips parsing and the map update, but a task is still
            // started with an empty list.
            if (response != null && !response.isEmpty()) {
                JSONArray jsonArray = new JSONArray(response);
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject json_data = jsonArray.getJSONObject(index);


                    // category_id is read as text first, so records whose value is empty or the
                    // text null are skipped before getInt could fail on them.
                    String checkField = json_data.getString("category_id");
                    if (checkField.isEmpty() || "null".equals(checkField)) {
                        continue;
                    }
                    // The get* calls require their keys, and one missing key aborts the whole
                    // response. The opt* calls fall back to defaults.
                    int categoryId = json_data.getInt("category_id");
                    int num = json_data.getInt("num");
                    String name = json_data.optString("name");
                    String genre = json_data.has("genre") ? json_data.getString("genre") : "";
                    String actors = json_data.has("actors") ? json_data.getString("actors") : "";
                    String streamType = json_data.getString("stream_type");
                    int streamId = json_data.getInt("stream_id");
                    String streamIcon = json_data.getString("stream_icon");
                    String rating = json_data.optString("rating");
                    String added = json_data.getString("added");
                    int customSid = json_data.optInt("custom_sid");
                    String rating5Based = json_data.getString("rating_5based");
                    String directSource = json_data.optString("direct_source");
                    String containerExtension = json_data.getString("container_extension");

                    // Apostrophes are removed from the name, so Ocean's Eleven becomes Oceans
                    // Eleven.
                    String cleanName = name.contains("'") ? name.replaceAll("'", "") : name;

                    movieStreams.add(new MovieStreamsGetterSetter(num, cleanName, genre, actors, streamType, streamId, streamIcon, rating, rating5Based, added, categoryId, containerExtension, customSid, directSource));
                }

                // The merge runs only after every record has parsed, so a failing record leaves
                // the stored movieStreams untouched.
                String fullStream = FileUtils.mergeJsonStreams(movieStreamActivity, AppState.AllDataMap, "movieStreams", response, "stream_id");
                AppState.AllDataMap.put("movieStreams", fullStream);
            }
            // Passing this lets the task reach the activity through this listener.
            Thread thread = new Thread(new MovieLoaderTask(this, this.position, movieStreams, 6));
            thread.start();
        } catch (Exception e) {
            movieStreamActivity.loader.setVisibility(View.GONE);
        }
    }
}
