/*
 * Loads cached category and stream data for the splash activity, then posts a delayed dismissal to
 * the main thread. run always parses the three category files first. With latestOnly set, it
 * parses the latest movie and series JSON files into lists, stores them in AppState.AllData and
 * saves their counts in preferences. Otherwise it hands any cached stream responses in
 * AppState.AllDataMap to the activity and clears the map. All of this work, including the
 * activity's parse calls, runs on whichever thread calls run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.galvilix.player.Activities.SplashActivity;
import com.galvilix.player.GetterSetter.MovieStreamsGetterSetter;
import com.galvilix.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.galvilix.player.utility.FileUtils;

public final class StreamsLoadTask extends BaseTask {
    public final SplashActivity activity;
    public final boolean latestOnly;
    /**
     * Created once when the class loads and bound to the main looper, so anything posted here runs
     * on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StreamsLoadTask(SplashActivity activity, boolean latestOnly) {
        this.activity = activity;
        this.latestOnly = latestOnly;
    }

    @Override
    public final void run() {
        // Priority 10 is Android's background level, so this parsing yields to the UI thread for
        // the rest of the thread's life.
        Process.setThreadPriority(10);
        SplashActivity s = this.activity;
        // The three category files are parsed in both modes, always before any stream list.
        s.parseLiveCategories(FileUtils.readFile(s, "liveCategories"));
        s.parseMovieCategories(FileUtils.readFile(s, "movieCategories"));
        s.parseSeriesCategories(FileUtils.readFile(s, "seriesCategories"));
        if (this.latestOnly) {
            String latestMovieStreams = FileUtils.readFile(s, "latestMovieStreams");
            ArrayList<MovieStreamsGetterSetter> streams = new ArrayList<>();
            // A null or empty movie file skips parsing entirely, leaving AllData and
            // latestMoviesCount untouched. The series branch below, by contrast, always stores its
            // list.
            if (latestMovieStreams != null && !latestMovieStreams.isEmpty()) {
                try {
                    JSONArray movieArray = new JSONArray(latestMovieStreams);
                    for (int i = 0; i < movieArray.length(); i++) {
                        JSONObject movieItem = movieArray.getJSONObject(i);
                        String categoryIdStr = movieItem.getString("category_id");
                        // Entries whose category_id is empty or the literal text null are skipped.
                        // getInt then reads the same key and accepts numeric strings.
                        if (!categoryIdStr.isEmpty()) {
                            if (!categoryIdStr.equals("null")) {
                                int categoryId = movieItem.getInt("category_id");
                                int num = movieItem.getInt("num");
                                String name = movieItem.optString("name");
                                // genre and actors default to empty strings when absent. The
                                // getString and getInt reads below throw if their key is missing,
                                // which aborts the whole movie list.
                                String auth2 = movieItem.has("genre") ? movieItem.getString("genre") : "";
                                String auth = movieItem.has("actors") ? movieItem.getString("actors") : "";
                                String streamType = movieItem.getString("stream_type");
                                int movieId = movieItem.getInt("stream_id");
                                String coverImage = movieItem.getString("stream_icon");
                                String rating = movieItem.optString("rating");
                                String downloadDateTime = movieItem.getString("added");
                                int resolution = movieItem.optInt("custom_sid");
                                String rate = movieItem.getString("rating_5based");
                                String direct = movieItem.optString("direct_source");
                                String extension = movieItem.getString("container_extension");
                                // Single quotes are stripped only from the name; for example, It's
                                // Here becomes Its Here.
                                if (name.contains("'")) {
                                    String replace = name.replaceAll("'", "");
                                    streams.add(new MovieStreamsGetterSetter(num, replace, auth2, auth, streamType, movieId, coverImage, rating, rate, downloadDateTime, categoryId, extension, resolution, direct));
                                } else {
                                    streams.add(new MovieStreamsGetterSetter(num, name, auth2, auth, streamType, movieId, coverImage, rating, rate, downloadDateTime, categoryId, extension, resolution, direct));
                                }
                            }
                        }
                    }
                    // Reached only when every entry parsed. A failure in any entry jumps to the
                    // empty catch, so no partial movie list or count is ever stored.
                    AppState.AllData.setLatestMovieStreamsGetterSetters(streams);
                    // The count is saved as a decimal string; for example, 25 entries store 25.
                    this.activity.getPrefsEditor().putString("latestMoviesCount", streams.size() + "").apply();
                } catch (Exception ignored) {
                }
            }

            String latestSeriesStreams = FileUtils.readFile(s, "latestSeriesStreams");
            ArrayList<SeriesStreamsGetterSetter> streams2 = new ArrayList<>();
            // The series file is also rejected when it is the literal text null, which the movie
            // branch does not check.
            if (latestSeriesStreams != null && !latestSeriesStreams.isEmpty() && !latestSeriesStreams.equals("null")) {

                try {
                    JSONArray seriesArray = new JSONArray(latestSeriesStreams);
                    seriesArray.length();

                    String backdropPath;

                    for (int i = 0; i < seriesArray.length(); i++) {
                        org.json.JSONObject seriesItem = seriesArray.getJSONObject(i);
                        String categoryIdStr = seriesItem.optString("category_id", "");

                        // Here missing fields default through opt methods instead of throwing, so
                        // malformed entries rarely stop the loop.
                        if (categoryIdStr.isEmpty() || categoryIdStr.equals("null")) {
                            continue;
                        }

                        // parseInt throws for a non-numeric id such as 12a. The outer catch then
                        // logs the error and ends the loop, but entries added before that are
                        // still stored below.
                        int categoryId2 = Integer.parseInt(categoryIdStr);
                        int num2 = seriesItem.optInt("num");
                        String name2 = seriesItem.optString("name");
                        int seriesId = seriesItem.optInt("series_id");
                        String cover = seriesItem.optString("cover");
                        // Each value reaches SeriesStreamsGetterSetter by position, so the key a
                        // local reads, not its name, decides what it carries.
                        String episodeRunTime = seriesItem.optString("plot");
                        String audio = seriesItem.optString("cast");
                        String language = seriesItem.optString("director");
                        String subtitles = seriesItem.optString("genre");
                        String query = seriesItem.optString("releaseDate");
                        String subtitleTextColor = seriesItem.optString("last_modified");
                        String media = seriesItem.optString("rating");
                        String languageStr = seriesItem.optString("rating_5based");
                        String youtubeTrailer = seriesItem.optString("youtube_trailer");
                        String m3u8Url = seriesItem.optString("episode_run_time");

                        try {
                            // backdrop_path may be a JSON array, kept as its JSON text such as
                            // ["a","b"], or a plain string. Any failure falls back to the string
                            // form, which is empty when the key is absent.
                            org.json.JSONArray backdropPathArr = seriesItem.optJSONArray("backdrop_path");
                            if (backdropPathArr != null) {
                                backdropPath = backdropPathArr.toString();
                            } else {
                                backdropPath = seriesItem.optString("backdrop_path", "");
                            }
                        } catch (Exception e) {
                            backdropPath = seriesItem.optString("backdrop_path", "");
                        }

                        // If any of name, plot, cast, director or genre contains a single quote,
                        // quotes are stripped from all five; the other text fields keep theirs.
                        if (name2.contains("'") || episodeRunTime.contains("'") || audio.contains("'") || language.contains("'") || subtitles.contains("'")) {
                            String sanitizedName = name2.replaceAll("'", "");
                            String sanitizedPlot = episodeRunTime.replaceAll("'", "");
                            String sanitizedCast = audio.replaceAll("'", "");
                            String sanitizedDirector = language.replaceAll("'", "");
                            String sanitizedGenre = subtitles.replaceAll("'", "");
                            streams2.add(new SeriesStreamsGetterSetter(num2, sanitizedName, seriesId, cover, sanitizedPlot, sanitizedCast, sanitizedDirector, sanitizedGenre, query, subtitleTextColor, media, languageStr, backdropPath, youtubeTrailer, m3u8Url, categoryId2));
                        } else {
                            streams2.add(new SeriesStreamsGetterSetter(num2, name2, seriesId, cover, episodeRunTime, audio, language, subtitles, query, subtitleTextColor, media, languageStr, backdropPath, youtubeTrailer, m3u8Url, categoryId2));
                        }
                    }

                } catch (Exception e) {
                    Log.e("SplashActivity", "Latest Series Parse Error: " + e.getMessage());
                }

            } else {
                // An empty or missing series file still falls through, storing an empty list and a
                // count of 0.
                Log.e("SplashActivity", "Latest Series Response is Empty or Null!");
            }

            streams2.size();

            // Stored even after a parse error, so AllData may hold only the entries parsed before
            // the failure.
            AppState.AllData.setLatestSeriesStreamsGetterSetters(streams2);
            this.activity.getPrefsEditor().putString("latestSeriesCount", streams2.size() + "").apply();


        } else {
            // Hand the cached stream responses to the activity, then drop them.
            for (String key : new String[]{"liveStreams", "movieStreams", "seriesStreams", "liveEpg"}) {
                // Only non-empty values are handed over; a key with no value is skipped and is not
                // marked loaded.
                String content = (String) AppState.AllDataMap.get(key);
                if (content != null && !content.isEmpty()) {
                    s.handleResponse(key, content);
                    // Marking happens only after handleResponse returns, so an exception there
                    // leaves the type unmarked and ends run before the dismissal is posted.
                    SplashActivity.markTypeLoaded(key);
                }
            }

            // Clearing also drops any other keys in the map, not only the four read above.
            AppState.AllDataMap.clear();
        }

        // Posted in both modes once all parsing is done; the runnable receives 20 and this task,
        // and runs on the main thread.
        mainHandler.post(new DelayedDismissRunnable(20, this));
    }
}
