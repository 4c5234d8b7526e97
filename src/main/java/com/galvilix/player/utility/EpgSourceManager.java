/*
 * Keeps a list of EPG sources and the data tied to each one, all in the app's private storage. The
 * source list is a JSON array in epg_sources.json. Each source's raw XMLTV text is stored as
 * epg_data/<key>.xml. Each channel's filtered programmes are stored as
 * epg_data/programmes_<streamId>.json. Channel assignments live in the "EPG_ASSIGNMENTS"
 * SharedPreferences as epg_<streamId>_source and epg_<streamId>_channel pairs. Every change loads
 * the whole list, edits it, and rewrites the file. Renames and deletes also move or remove the
 * matching data files and assignments. Failures are logged and never thrown, so callers get empty
 * results, null or false instead.
 */
package com.galvilix.player.utility;

import android.content.Context;
import android.util.Log;

import com.galvilix.player.GetterSetter.EpgSource;
import com.galvilix.player.GetterSetter.XMLTVProgrammePojo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpgSourceManager {

    private static final String TAG = "EpgSourceManager";
    private static final String EPG_SOURCES_FILE = "/epg_sources.json";
    private static final String EPG_DATA_FILE = "/epg_data.txt";
    private static final String EPG_DATA_DIR = "/epg_data/";

    /**
     * Created on the first getInstance call and shared by all later callers.
     */
    private static EpgSourceManager instance;
    private Context context;

    private EpgSourceManager(Context context) {
        // Keeping the application context rather than the caller's stops this long-lived instance
        // from holding a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot each create an instance. Once the instance exists, the
     * context argument is ignored.
     */
    public static synchronized EpgSourceManager getInstance(Context context) {
        if (instance == null) {
            instance = new EpgSourceManager(context);
        }
        return instance;
    }

    /**
     * Replaces the whole file with the given list. The JSON is built before the file is opened
     * because FileWriter truncates on open, so a JSONException leaves the previous file intact. An
     * IOException during the write can leave it partly written.
     */
    public void saveEpgSources(List<EpgSource> sources) {
        File file = new File(context.getFilesDir() + EPG_SOURCES_FILE);
        BufferedWriter writer = null;
        try {
            JSONArray jsonArray = new JSONArray();
            for (EpgSource source : sources) {
                JSONObject obj = new JSONObject();
                obj.put("name", source.getName());
                obj.put("url", source.getUrl());
                obj.put("lastUpdated", source.getLastUpdated());
                jsonArray.put(obj);
            }
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(jsonArray.toString());
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Error saving EPG sources: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing writer: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns an empty list when the file is missing or the text is not a JSON array. If an
     * element fails part way through, the sources parsed before it are still returned.
     */
    public ArrayList<EpgSource> loadEpgSources() {
        ArrayList<EpgSource> list = new ArrayList<>();
        File file = new File(context.getFilesDir() + EPG_SOURCES_FILE);
        if (!file.exists()) {
            return list;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, which is harmless here because saveEpgSources
                // writes the array as a single line.
                sb.append(line);
            }
            JSONArray jsonArray = new JSONArray(sb.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // A missing field becomes an empty string rather than an error, so older or
                // hand-edited entries still load.
                EpgSource source = new EpgSource(
                        obj.optString("name", ""),
                        obj.optString("url", ""),
                        obj.optString("lastUpdated", "")
                );
                list.add(source);
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Error loading EPG sources: " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing reader: " + e.getMessage());
                }
            }
        }
        return list;
    }

    /**
     * Names are unique regardless of case: with "News" stored, adding "news" returns false and
     * nothing is written.
     */
    public boolean addEpgSource(EpgSource source) {
        List<EpgSource> list = loadEpgSources();
        for (EpgSource item : list) {
            if (item.getName().equalsIgnoreCase(source.getName())) {
                return false;
            }
        }
        list.add(source);
        saveEpgSources(list);
        return true;
    }

    /**
     * If no stored name matches oldName, the list is rewritten unchanged. When a match is found,
     * the data file and assignments are moved before the entry is replaced, while the old entry's
     * key and name can still be read.
     */
    public void updateEpgSource(String oldName, EpgSource newSource) {
        List<EpgSource> list = loadEpgSources();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equalsIgnoreCase(oldName)) {
                // Name changed: move stored EPG data to the new key
                if (!oldName.equalsIgnoreCase(newSource.getName())) {
                    // Moves the stored XML from the old entry's key to the new source's key, so
                    // getEpgData still finds it after the rename.
                    migrateEpgData(list.get(i).getKey(), newSource.getKey());
                }
                // Assignments hold the exact name, so a change of case moves them too.
                if (!list.get(i).getName().equals(newSource.getName())) {
                    // The stored entry's exact name is passed instead of oldName, because the
                    // assignment lookup compares values exactly and oldName may differ from it in
                    // case.
                    renameChannelAssignmentsForSource(list.get(i).getName(), newSource.getName());
                }
                list.set(i, newSource);
                break;
            }
        }
        saveEpgSources(list);
    }

    public void deleteEpgSource(EpgSource source) {
        List<EpgSource> list = loadEpgSources();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equalsIgnoreCase(source.getName())) {
                // Delete stored EPG data for this source
                deleteEpgData(source.getKey());
                // Also remove channel assignments for this source
                removeChannelAssignmentsForSource(source.getName());
                // Removing while indexing is fine here because the loop breaks straight
                // afterwards.
                list.remove(i);
                break;
            }
        }
        saveEpgSources(list);
    }

    /**
     * Remove all channel-to-EPG assignments that reference the deleted source.
     * This ensures orphaned assignments don't linger in SharedPreferences.
     */
    private void removeChannelAssignmentsForSource(String sourceName) {
        android.content.SharedPreferences prefs =
            context.getSharedPreferences("EPG_ASSIGNMENTS", android.content.Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        int removed = 0;
        // getAll returns a copy, and all removals go through the editor, so the map being iterated
        // never changes. Example: "epg_42_source" holding this name removes that key and
        // "epg_42_channel", and deletes programmes_42.json.
        for (java.util.Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("_source") && entry.getValue() instanceof String) {
                if (((String) entry.getValue()).equals(sourceName)) {
                    editor.remove(key);
                    // Also remove the companion channel-name key
                    editor.remove(key.replace("_source", "_channel"));
                    // Delete programmes for this specific channel
                    String streamIdStr = key.replace("epg_", "").replace("_source", "");
                    try {
                        // If what is left of the key is not a number, no programme file is
                        // deleted, but both preference keys are still removed and the entry is
                        // counted.
                        int sid = Integer.parseInt(streamIdStr);
                        deleteProgrammesForChannel(sid);
                    } catch (NumberFormatException ignored) {}
                    removed++;
                }
            }
        }
        // apply writes the changes in the background; reads made afterwards through these
        // preferences already see them.
        editor.apply();
        Log.d(TAG, "Removed " + removed + " channel assignments for source: " + sourceName);
    }

    private void renameChannelAssignmentsForSource(String oldName, String newName) {
        android.content.SharedPreferences prefs =
            context.getSharedPreferences("EPG_ASSIGNMENTS", android.content.Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        for (java.util.Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Calling equals on oldName also rejects non-String values without a cast. Only the
            // _source keys change, so the channel ids stay as they are.
            if (entry.getKey().endsWith("_source") && oldName.equals(entry.getValue())) {
                editor.putString(entry.getKey(), newName);
            }
        }
        editor.apply();
    }

    /**
     * The check ignores case, matching the uniqueness rule in addEpgSource.
     */
    public boolean isNameExists(String name) {
        List<EpgSource> list = loadEpgSources();
        for (EpgSource item : list) {
            if (item.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets a source being edited keep its own name. Checking "NEWS" while excluding "News" returns
     * false, but another stored "Sports" still blocks "sports".
     */
    public boolean isNameExists(String name, String excludeName) {
        List<EpgSource> list = loadEpgSources();
        for (EpgSource item : list) {
            if (item.getName().equalsIgnoreCase(name) && !item.getName().equalsIgnoreCase(excludeName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates epg_data on first use so that callers can open the file without checking the
     * directory first.
     */
    private File getEpgDataFile(String key) {
        File dir = new File(context.getFilesDir() + EPG_DATA_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key + ".xml");
    }

    /**
     * Overwrites any earlier data for the key. On an IOException the file may be left partly
     * written.
     */
    public void saveEpgData(String key, String data) {
        File file = getEpgDataFile(key);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file), 8192);
            // Write in chunks of 4096 chars
            int offset = 0;
            int length = data.length();
            int chunkSize = 4096;
            
            // Writes the string in slices of at most 4096 chars. For example, 10000 chars go out
            // as 4096, 4096 and 1808.
            while (offset < length) {
                int writeSize = Math.min(length - offset, chunkSize);
                writer.write(data, offset, writeSize);
                offset += writeSize;
            }
            writer.flush();
            Log.d(TAG, "EPG data saved for key: " + key + ", size: " + length);
        } catch (IOException e) {
            Log.e(TAG, "Error saving EPG data for " + key + ": " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing writer: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Reads the whole file into memory. Returns null both when the file is missing and when
     * reading fails, so callers cannot tell these cases apart.
     */
    public String getEpgData(String key) {
        File file = getEpgDataFile(key);
        if (!file.exists()) {
            Log.d(TAG, "EPG data file not found for key: " + key);
            return null;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file), 8192);
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            int charsRead;
            
            while ((charsRead = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, charsRead);
            }
            
            String result = sb.toString();
            Log.d(TAG, "EPG data loaded for key: " + key + ", size: " + result.length());
            return result;
        } catch (IOException e) {
            Log.e(TAG, "Error loading EPG data for " + key + ": " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing reader: " + e.getMessage());
                }
            }
        }
        return null;
    }

    public void deleteEpgData(String key) {
        File file = getEpgDataFile(key);
        if (file.exists()) {
            if (file.delete()) {
                Log.d(TAG, "EPG data deleted for key: " + key);
            } else {
                Log.e(TAG, "Failed to delete EPG data for key: " + key);
            }
        }
    }

    /**
     * Does nothing when there is no old file. A failed rename is only logged, so the data stays
     * under the old key.
     */
    private void migrateEpgData(String oldKey, String newKey) {
        File oldFile = getEpgDataFile(oldKey);
        File newFile = getEpgDataFile(newKey);
        if (oldFile.exists()) {
            if (oldFile.renameTo(newFile)) {
                Log.d(TAG, "EPG data migrated from " + oldKey + " to " + newKey);
            } else {
                Log.e(TAG, "Failed to migrate EPG data from " + oldKey + " to " + newKey);
            }
        }
    }

    public boolean hasEpgData(String key) {
        File file = getEpgDataFile(key);
        // An empty file counts as having no data.
        return file.exists() && file.length() > 0;
    }

    // ==================== PROGRAMME-LEVEL STORAGE ====================
    // Stores only relevant programmes per channel as JSON files.
    // File: <filesDir>/epg_data/programmes_<streamId>.json

    private File getProgrammesFile(int streamId) {
        File dir = new File(context.getFilesDir() + EPG_DATA_DIR);
        if (!dir.exists()) dir.mkdirs();
        // Shares the epg_data directory with the raw XML files, but uses a separate name pattern
        // so the two kinds of file cannot collide.
        return new File(dir, "programmes_" + streamId + ".json");
    }

    /**
     * Save a list of XMLTVProgrammePojo for one channel to disk.
     */
    public void saveProgrammesForChannel(int streamId, List<XMLTVProgrammePojo> programmes) {
        // Always rewrites the whole file; an empty list produces "[]". Null fields are stored as
        // empty strings, so loading never returns nulls.
        File file = getProgrammesFile(streamId);
        BufferedWriter writer = null;
        try {
            JSONArray arr = new JSONArray();
            for (XMLTVProgrammePojo p : programmes) {
                JSONObject obj = new JSONObject();
                obj.put("title", p.title != null ? p.title : "");
                obj.put("desc", p.desc != null ? p.desc : "");
                obj.put("start", p.start != null ? p.start : "");
                obj.put("stop", p.stop != null ? p.stop : "");
                arr.put(obj);
            }
            String data = arr.toString();
            writer = new BufferedWriter(new FileWriter(file), 8192);
            // Uses the same 4096-char slicing as saveEpgData.
            int offset = 0, length = data.length(), chunkSize = 4096;
            while (offset < length) {
                int w = Math.min(length - offset, chunkSize);
                writer.write(data, offset, w);
                offset += w;
            }
            writer.flush();
            Log.d(TAG, "Programmes saved for stream " + streamId + ", count: " + programmes.size());
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Error saving programmes for stream " + streamId + ": " + e.getMessage());
        } finally {
            if (writer != null) {
                try { writer.close(); } catch (IOException ignored) {}
            }
        }
    }

    /**
     * Load programmes for a channel from disk.
     * The "channel" field is left empty since the file already belongs to one channel.
     */
    public List<XMLTVProgrammePojo> loadProgrammesForChannel(int streamId) {
        // A missing file or a parse failure gives an empty list. The channel field is not stored
        // on disk, so it is set to an empty string.
        List<XMLTVProgrammePojo> list = new ArrayList<>();
        File file = getProgrammesFile(streamId);
        if (!file.exists()) return list;

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file), 8192);
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) sb.append(buf, 0, n);

            JSONArray arr = new JSONArray(sb.toString());
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                XMLTVProgrammePojo p = new XMLTVProgrammePojo();
                p.title = obj.optString("title", "");
                p.desc = obj.optString("desc", "");
                p.start = obj.optString("start", "");
                p.stop = obj.optString("stop", "");
                p.channel = "";
                list.add(p);
            }
            Log.d(TAG, "Programmes loaded for stream " + streamId + ", count: " + list.size());
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Error loading programmes for stream " + streamId + ": " + e.getMessage());
        } finally {
            if (reader != null) {
                try { reader.close(); } catch (IOException ignored) {}
            }
        }
        return list;
    }

    /**
     * Delete stored programmes for a channel.
     */
    public void deleteProgrammesForChannel(int streamId) {
        File file = getProgrammesFile(streamId);
        if (file.exists()) {
            file.delete();
            Log.d(TAG, "Programmes deleted for stream " + streamId);
        }
    }

    /**
     * Extract channel-specific programmes from the stored EPG data of a source
     * and persist them to disk.
     */
    public void extractAndSaveProgrammesForSingleChannel(int streamId, String epgSourceName, String epgChannelId) {
        // Find the source's storageKey
        List<EpgSource> sources = loadEpgSources();
        // Unlike the other lookups, this one matches the name exactly, case included. This is
        // consistent with the assignment values, which also hold the exact name.
        String storageKey = null;
        for (EpgSource s : sources) {
            if (s.getName().equals(epgSourceName)) {
                storageKey = s.getKey();
                break;
            }
        }
        // An unknown source or missing data returns early and leaves the channel's existing
        // programme file untouched.
        if (storageKey == null) return;

        String epgDataXml = getEpgData(storageKey);
        if (epgDataXml == null || epgDataXml.isEmpty()) return;

        try {
            // Parses the entire stored XMLTV text into XMLTVCallback. Any parse or mapping
            // exception is caught below and only logged.
            org.simpleframework.xml.core.Persister serializer = new org.simpleframework.xml.core.Persister();
            com.galvilix.player.GetterSetter.XMLTVCallback callback =
                serializer.read(com.galvilix.player.GetterSetter.XMLTVCallback.class, epgDataXml);
            if (callback == null || callback.programmes == null) return;

            List<XMLTVProgrammePojo> filtered = new ArrayList<>();
            for (XMLTVProgrammePojo p : callback.programmes) {
                // Channel ids are compared without regard to case. An empty result is still saved,
                // which replaces earlier programmes with "[]".
                if (p.channel != null && p.channel.equalsIgnoreCase(epgChannelId)) {
                    filtered.add(p);
                }
            }

            saveProgrammesForChannel(streamId, filtered);
        } catch (Exception e) {
            Log.e(TAG, "Error extracting programmes for stream " + streamId + ": " + e.getMessage());
        }
    }

    /**
     * After parsing a full EPG source, extract and store programmes for ALL channels
     * that are currently assigned to this source.
     */
    public void extractAndSaveProgrammesForSourceFromParsed(String epgSourceName, 
                                                                com.galvilix.player.GetterSetter.XMLTVCallback parsedData) {
        // Uses data the caller has already parsed, so the source's XML is not read or parsed again
        // here.
        if (parsedData == null || parsedData.programmes == null) return;

        android.content.SharedPreferences prefs =
            context.getSharedPreferences("EPG_ASSIGNMENTS", android.content.Context.MODE_PRIVATE);
        java.util.Map<String, ?> allEntries = prefs.getAll();

        // Build map: streamId -> epgChannelId for channels using this source
        java.util.Map<Integer, String> channelMap = new java.util.HashMap<>();
        // Only _source keys holding exactly this source name are used. For a key such as
        // "epg_7_source", the channel id comes from "epg_7_channel", and a missing or empty id
        // skips that stream.
        for (java.util.Map.Entry<String, ?> entry : allEntries.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("_source") && entry.getValue() instanceof String) {
                if (((String) entry.getValue()).equals(epgSourceName)) {
                    String streamIdStr = key.replace("epg_", "").replace("_source", "");
                    try {
                        int sid = Integer.parseInt(streamIdStr);
                        String epgChannelId = prefs.getString("epg_" + sid + "_channel", null);
                        if (epgChannelId != null && !epgChannelId.isEmpty()) {
                            channelMap.put(sid, epgChannelId);
                        }
                    } catch (NumberFormatException ignored) {}
                }
            }
        }

        // With no assigned channels there is nothing to write, so no files are touched.
        if (channelMap.isEmpty()) return;

        // Filter and save programmes for each assigned channel
        for (java.util.Map.Entry<Integer, String> ch : channelMap.entrySet()) {
            int streamId = ch.getKey();
            String epgChannelId = ch.getValue();

            List<XMLTVProgrammePojo> filtered = new ArrayList<>();
            // Each assigned channel scans the full programme list, so the cost grows with the
            // number of channels times the number of programmes.
            for (XMLTVProgrammePojo p : parsedData.programmes) {
                if (p.channel != null && p.channel.equalsIgnoreCase(epgChannelId)) {
                    filtered.add(p);
                }
            }
            saveProgrammesForChannel(streamId, filtered);
        }

        Log.d(TAG, "Re-extracted programmes for " + channelMap.size() + " channels from source: " + epgSourceName);
    }
}
