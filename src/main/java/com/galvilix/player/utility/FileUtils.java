package com.galvilix.player.utility;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.caverock.androidsvg.SVG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File helpers of the app: the catalogue cache under filesDir/data_cache (JSON text in
 * KEY.dat, serialized objects in KEY.ser), file sizes for the download lists, themed placeholder
 * drawables, SVG category logos and the copy of a picked background picture.
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";
    /**
     * One thread, so SVG downloads run one at a time in the order asked. The executor lives as
     * long as the process.
     */
    private static final ExecutorService SVG_LOADER = Executors.newSingleThreadExecutor();

    private FileUtils() {
    }

    /**
     * The drawable a theme attribute points at (the loading and no-poster placeholders), or null
     * when the theme does not define it.
     */
    public static Drawable getAttributeDrawable(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resourceId is 0 when the attribute resolves to a plain value rather than a resource.
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.resourceId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, value.resourceId);
    }

    /**
     * Downloads an SVG logo off the main thread and shows it in the view; a failed download or
     * parse leaves the view as it was.
     */
    public static void fetchSvg(Context context, String url, ImageView imageView) {
        // Tied to the main looper, so the method can be called from any thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        SVG_LOADER.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // 15 s for the connect and 15 s for each read.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                SVG svg;
                try (InputStream in = connection.getInputStream()) {
                    svg = SVG.getFromInputStream(in);
                }
                // Rendering also happens off the main thread, so the UI thread only sets the
                // drawable.
                PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
                // Views may only be touched on the main thread.
                mainHandler.post(() -> {
                    // A Picture cannot be drawn on a hardware canvas.
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    imageView.setImageDrawable(drawable);
                });
            } catch (Exception e) {
                // The view is left as it was.
                Log.e(TAG, "SVG " + url + ": " + e.getMessage());
            } finally {
                // Runs on success and on failure alike.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * Human-readable size with two decimals, e.g. 1536 gives "1.5 KB"; the thresholds are
     * strict, so exactly 1024 bytes gives "1024.0 B".
     */
    public static String getFileSize(double size) {
        // Each unit is chosen only once the next smaller one passes 1024. For example, 3221225472
        // bytes gives m = 3072, shown as "3.0 GB"; exactly 1 GB shows as "1024.0 MB".
        double k = size / 1024.0;
        double m = k / 1024.0;
        double g = m / 1024.0;
        if (m > 1024) {
            return roundDoubleValue(g, 2) + " GB";
        } else if (k > 1024) {
            return roundDoubleValue(m, 2) + " MB";
        } else if (size > 1024) {
            return roundDoubleValue(k, 2) + " KB";
        }
        return roundDoubleValue(size, 2) + " B";
    }

    /**
     * The total size of every file under the folder, formatted as by {@link #getFileSize}.
     */
    public static String getDirSize(File dir) {
        return getFileSize(sizeOf(dir));
    }

    private static long sizeOf(File file) {
        // null for a plain file and for a folder that cannot be listed.
        File[] children = file.listFiles();
        if (children == null) {
            // A folder that cannot be listed counts as 0 bytes.
            return file.isFile() ? file.length() : 0L;
        }
        long total = 0L;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }

    /**
     * Too small to be a finished video: up to 1 MB always, up to 15 MB (after rounding to two
     * places and truncating) in the middle range, never over 1024 MB. Keeps empty files and
     * unfinished downloads out of the lists.
     */
    public static boolean isInvalidSize(double size) {
        // (int) truncates, so 15.9 MB gives 15 and still counts as too small; 16.0 MB does not.
        double m = size / 1024.0 / 1024.0;
        if (m > 1024) {
            return false;
        }
        return size / 1024.0 <= 1024 || (int) roundDoubleValue(m, 2) <= 15;
    }

    /**
     * BigDecimal(double) keeps the exact binary value, so 1.005 (stored slightly below) rounds
     * to 1.0.
     */
    public static double roundDoubleValue(double value, int places) {
        // NaN or an infinity makes BigDecimal throw NumberFormatException.
        return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Copies a content Uri into cacheDir under its display name and returns that path. Failures
     * are only logged, and the path is returned even when the copy failed.
     */
    public static String copyUriToCache(Uri uri, Context context) {
        String fileName = "";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                // A missing column gives index -1, and getString then throws. The catch below
                // leaves the name empty.
                fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()));
        }
        // Only the last path segment of the display name is kept.
        File file = new File(context.getCacheDir(), new File(fileName).getName());
        try {
            // The trailing separator makes names that resolve to cacheDir itself, or to its
            // parent (such as ".."), fail this check.
            if (!file.getCanonicalPath().startsWith(context.getCacheDir().getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            // An earlier copy with the same display name is overwritten. The buffer is at least
            // 8192 bytes and at most 1 MB; for example, available() of 5 MB gives 1 MB.
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 FileOutputStream out = new FileOutputStream(file)) {
                // available() may report 0, so keep the buffer large enough to make progress
                byte[] buffer = new byte[Math.max(Math.min(in.available(), 1024 * 1024), 8192)];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            Log.e("File Size", "Size " + file.length());
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()));
        }
        // Returned whether or not the copy worked.
        return file.getPath();
    }

    private static File cacheFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), "data_cache");
        // A failed mkdirs shows up later, as the read or write failing.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * Reads data_cache/KEY.dat; null when it is missing or unreadable.
     */
    public static String readFile(Context context, String key) {
        File file = cacheFile(context, key + ".dat");
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(file), 16384)) {
            // The size is taken when the file is opened. If the file has shrunk, the loop stops at
            // EOF and only offset bytes are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            return new String(bytes, 0, offset, StandardCharsets.UTF_8);
        } catch (Exception | OutOfMemoryError e) {
            Log.e(TAG, "Error reading " + key + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes the JSON text to data_cache/KEY.dat; a null key or text writes nothing. A failed
     * write deletes the file, so a partial text is not read back later.
     */
    public static void writeCache(Context context, String key, String json) {
        if (key == null || json == null) {
            return;
        }
        // The old content is truncated when the stream opens.
        try (FileOutputStream out = new FileOutputStream(cacheFile(context, key + ".dat"))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception | OutOfMemoryError e) {
            Log.e(TAG, "Error saving " + key + ": " + e.getMessage());
            cacheFile(context, key + ".dat").delete();
        }
    }

    /**
     * Whether data_cache/KEY.ser exists and is not empty; it does not check that it reads back.
     */
    public static boolean hasCache(Context context, String key) {
        File file = cacheFile(context, key + ".ser");
        return file.exists() && file.length() > 0;
    }

    /**
     * Reads the object saved under the key; null when missing. A file that no longer
     * deserialises is deleted.
     */
    public static Object readObjectFromFile(Context context, String key) {
        File file = cacheFile(context, key + ".ser");
        if (!file.exists() || file.length() == 0L) {
            return null;
        }
        // A 64 KB buffer in front of the object stream.
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file), 65536))) {
            return in.readObject();
        } catch (Exception e) {
            Log.e(TAG, "Error reading serialized " + key + ": " + e.getMessage());
            // Any failure, including a class that no longer matches, deletes the file so it is
            // rebuilt.
            file.delete();
            return null;
        } catch (OutOfMemoryError e) {
            // Running out of memory says nothing about the file, so the file is kept.
            Log.e(TAG, "OOM reading serialized " + key + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Saves the object under the key; null leaves the old file. A failed write deletes the file,
     * so {@link #hasCache} is then false.
     */
    public static void saveObjectToFile(Context context, String key, Object object) {
        if (object == null) {
            return;
        }
        File file = cacheFile(context, key + ".ser");
        // A non-Serializable object throws here; it is caught and the file is deleted.
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file), 65536))) {
            out.writeObject(object);
        } catch (Exception | OutOfMemoryError e) {
            Log.e(TAG, "Error saving serialized " + key + ": " + e.getMessage());
            file.delete();
        }
    }

    /**
     * Adds the items of newJson whose keyField is non-empty and not yet cached to the cached
     * array (the map entry, else data_cache/KEY.dat), then stores the result in both. For
     * example, cached [{id:1}] plus [{id:1},{id:2},{name:x}] gives [{id:1},{id:2}].
     */
    public static String mergeJsonStreams(Context context, Map<String, String> cache, String key,
                                          String newJson, String keyField) {
        String merged = newJson;
        // The in-memory entry wins over the file.
        String cached = cache.get(key);
        if (cached == null) {
            cached = readFile(context, key);
        }
        try {
            JSONArray result = cached == null || cached.isEmpty() ? new JSONArray() : new JSONArray(cached);
            JSONArray incoming = newJson == null || newJson.isEmpty() ? new JSONArray() : new JSONArray(newJson);
            Set<String> seen = new HashSet<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.optJSONObject(i);
                if (item != null) {
                    // Cached items are all kept, even those with an empty or repeated key; only
                    // incoming items are filtered.
                    seen.add(item.optString(keyField, ""));
                }
            }
            for (int i = 0; i < incoming.length(); i++) {
                JSONObject item = incoming.optJSONObject(i);
                if (item != null) {
                    String id = item.optString(keyField, "");
                    // seen.add is false for a repeat, which also removes duplicates inside
                    // newJson; the first one wins.
                    if (!id.isEmpty() && seen.add(id)) {
                        // Cached items come first, then the new ones in their incoming order.
                        result.put(item);
                    }
                }
            }
            merged = result.toString();
        } catch (Exception e) {
            // Unparsable input: the raw new text replaces the cache.
            Log.e(TAG, "mergeJsonStreams " + key + ": " + e.getMessage());
        }
        // Also done after a parse failure. A null newJson is then put into the map, but writeCache
        // skips it.
        cache.put(key, merged);
        writeCache(context, key, merged);
        return merged;
    }
}
