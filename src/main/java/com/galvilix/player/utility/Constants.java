/*
 * Holds process-wide state in static fields, such as loaded data, load flags, the download client
 * and fixed feedback reason lists. It also derives a device identifier shaped like a MAC address.
 * Below API level 29 it tries the Wi-Fi connection MAC and then the wlan0 interface; otherwise it
 * formats ANDROID_ID, and it caches the result. The URL helpers append this identifier with the
 * URL-encoded app name, and mergeStreamsJson joins stream arrays without repeating keys.
 */
package com.galvilix.player.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.galvilix.player.GetterSetter.AllData;
import com.galvilix.player.GetterSetter.FeedbackReason;
import com.galvilix.player.R;
import com.galvilix.player.fetch.fetch2.Fetch;

import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppPrefs;

public class Constants {

    public static Map<String, String> AllDataMap = new HashMap<>();
    public static AllData AllData = new AllData();
    public static String bgImage = "default";

    public static boolean isAppOpenVideoPlayed = false;
    public static ArrayList<Integer> unlockedCategoriesList=new ArrayList<>();
    public static String FILEPATH = "";
    public static float BLUR_VIEW_RADIUS = 20f;
    public static float BLUR_VIEW_RADIUS2 = 10f;
    public static Fetch fetch;
    public static boolean isRunningOnTv=false;
    
    /**
     * volatile so a flag written by a loading thread becomes visible to readers on other threads
     * without locking.
     */
    public static volatile boolean isLiveStreamsLoaded = false;
    public static volatile boolean isMovieStreamsLoaded = false;
    public static volatile boolean isSeriesStreamsLoaded = false;
    public static volatile boolean isEpgLoaded = false;
    public static FragmentManager mFragmentManager = null;
    
    /**
     * Built by double-brace initialization: an anonymous ArrayList subclass whose instance
     * initializer adds each entry, with a label, a short code and a drawable.
     */
    public static ArrayList<FeedbackReason> EPISODES_REASONS_LIST = new ArrayList<FeedbackReason>() {
        {
            add(new FeedbackReason("Episode Not Working", "not_working", R.drawable.down));
            add(new FeedbackReason("Wrong Episode Output", "wrong_output", R.drawable.wrong_output));
            add(new FeedbackReason("Wrong Language", "wrong_language", R.drawable.wrong_lang));
            add(new FeedbackReason("Wrong Series Poster", "wrong_poster", R.drawable.wrong_poster));
            add(new FeedbackReason("Something else", "other", R.drawable.others));
        }
    };
    public static ArrayList<FeedbackReason> MOVIES_REASONS_LIST = new ArrayList<FeedbackReason>() {
        {
            add(new FeedbackReason("Movie Not Working", "not_working", R.drawable.down));
            add(new FeedbackReason("Wrong Movie Output", "wrong_output", R.drawable.wrong_output));
            add(new FeedbackReason("Wrong Language", "wrong_language", R.drawable.wrong_lang));
            add(new FeedbackReason("Wrong Movies Poster", "wrong_poster", R.drawable.wrong_poster));
            add(new FeedbackReason("Something else", "other", R.drawable.others));
        }
    };
    public static ArrayList<FeedbackReason> CHANNELS_REASONS_LIST = new ArrayList<FeedbackReason>() {
        {
            add(new FeedbackReason("Channel Freeze Problem", "freeze", R.drawable.freeze));
            add(new FeedbackReason("Channel Down", "down", R.drawable.down));
            add(new FeedbackReason("Channel Repeat (Loop)", "repeat", R.drawable.repeat));
            add(new FeedbackReason("Wrong Channel Output", "wrong_output", R.drawable.wrong_output));
            add(new FeedbackReason("Wrong Channel Logo", "wrong_logo", R.drawable.wrong_poster));
            add(new FeedbackReason("Submit EPG Request", "epg", R.drawable.submit_req));
            add(new FeedbackReason("Something else", "other", R.drawable.others));
        }
    };

    /**
     * Null until the first getMacAddress call; afterwards even an empty result is kept, so the
     * lookup is not repeated.
     */
    private static String MAC_ADDRESS;
    public static String getMacAddress(Context context) {
        if (MAC_ADDRESS == null) {
            String rawMac = getRealMacAddress(context);
            if (rawMac.isEmpty()) {
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // An ANDROID_ID shorter than 12 characters cannot fill six pairs, so an empty
                // identifier is cached instead.
                if (deviceId == null || deviceId.length() < 12) {
                    MAC_ADDRESS = "";
                } else {
                    // Example: ANDROID_ID a1b2c3d4e5f6789a keeps a1b2c3d4e5f6 and becomes
                    // A1B2C3D4E5F6. The regex then adds a colon after every pair, giving
                    // A1:B2:C3:D4:E5:F6:, and substring(0, 17) cuts the trailing colon.
                    MAC_ADDRESS = deviceId.substring(0, 12).
                            toUpperCase().
                            replaceAll("(.{2})", "$1:").
                            substring(0, 17);
                }
            } else {
                MAC_ADDRESS = rawMac;
            }

        }
        return MAC_ADDRESS;
    }

    public static String getRealMacAddress(Context context) {
        // On API level 29 and above no hardware lookup is tried, so getMacAddress falls back to
        // ANDROID_ID.
        if (Build.VERSION.SDK_INT >= 29)
            return "";

        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) return "";

            @SuppressLint("HardwareIds")
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) return "";

            String mac = wifiInfo.getMacAddress();
            // 02:00:00:00:00:00 is the fixed value Android reports when the real address is
            // withheld, so it and null both lead to the wlan0 lookup.
            return mac != null && !mac.equals("02:00:00:00:00:00") ? mac : getMacFromNetworkInterface();

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the MAC address of the wlan0 interface.
     * Used as a fallback when WifiInfo reports no usable address.
    */


    public static String getMacFromNetworkInterface() {
        try {
            // Only the first interface named wlan0, compared without case, is examined; if none
            // exists or enumeration throws, the method returns an empty string.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null)
                        return "";
                    StringBuilder result = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X prints two uppercase hex digits per byte, and Formatter treats a
                        // negative Byte as unsigned, so (byte) 0xA4 becomes A4:.
                        result.append(String.format("%02X:", b));
                    }if (result.length() > 0) {
                        result.deleteCharAt(result.length() - 1);
                    }
                    String strResult=result.toString();
                    if (strResult==null || strResult.equals("null"))
                        return "";
                    return strResult.equals("02:00:00:00:00:00")?"":strResult ;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    private static Boolean isActivationCodeLogin(Context context) {
        return AppPrefs.getInstance(context).isActivationCodeLogin();
    }

    /**
     * Returns a fragment beginning with & for appending to a URL that already has a query string,
     * or an empty string when the login is not by activation code.
     */
    public static String getMacAddressParam(Context context) {
        String param = "";
        try {
            // Any exception here, including the checked UnsupportedEncodingException from
            // URLEncoder.encode, leaves the parameter empty.
            if (isActivationCodeLogin(context))
                param = "&mac=" + getMacAddress(context) + "&appname=" + URLEncoder.encode(context.getString(R.string.app_name), "UTF-8");
        } catch (Exception e) {

        }
        return param;
    }
    public static String getForceMacAddressParam(Context context) {
        String param = "";
        try {
            param = "&mac=" + getMacAddress(context) + "&appname=" + URLEncoder.encode(context.getString(R.string.app_name), "UTF-8");
        } catch (Exception e) {

        }
        return param;
    }
    /**
     * Begins with ? instead of & so it starts the query string itself; it is also empty for logins
     * that are not by activation code.
     */
    public static String getMacAddressParamForPlay(Context context) {
        String param = "";
        try {
            if (isActivationCodeLogin(context))
                param = "?mac=" + Constants.getMacAddress(context) + "&appname=" + URLEncoder.encode(context.getString(R.string.app_name), "UTF-8");
        } catch (Exception e) {

        }
        return param;
    }
    /**
     * Case-insensitive substring test that returns true on the first keyword found, skipping null
     * text and null keywords. For example, Sports HD with {4k, hd} matches on hd.
     */
    public  static  boolean containsAny(String text, String[] keywords) {
        for (String keyword : keywords) {
            if (text != null && keyword != null &&
                    text.toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Keeps every old item in order and appends new items whose streamKey value is non-empty and
     * not yet seen. optString turns numbers into strings, so old [{id:1}] and new [{id:1},{id:2}]
     * with key id give [{id:1},{id:2}].
     */
    static String mergeStreamsJson(String oldJson, String newJson, String streamKey) {
        try {
            JSONArray result = (oldJson == null || oldJson.isEmpty()) ? new JSONArray() : new JSONArray(oldJson);
            JSONArray newData  = (newJson == null || newJson.isEmpty()) ? new JSONArray() : new JSONArray(newJson);
            Set<String> uniqueKeys = new HashSet<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.optJSONObject(i);
                if (item == null)
                    continue;
                String key = item.optString(streamKey, "");
                uniqueKeys.add(key);
            }
            for (int i = 0; i < newData.length(); i++) {
                JSONObject item = newData.optJSONObject(i);
                if (item == null)
                    continue;
                String key = item.optString(streamKey, "");
                // New items without a key are dropped, and recording each accepted key also
                // removes repeats within the new array itself.
                if (!key.isEmpty() && !uniqueKeys.contains(key)) {
                    result.put(item);
                    uniqueKeys.add(key);
                }
            }
            return result.toString();

        } catch (Exception e) {
            Log.e("FileMerge", "mergeLiveStreamsJson error: " + e.getMessage());
            // If either string is not a valid JSON array, the old data is discarded and the new
            // string is returned as is, possibly null.
            return newJson;
        }
    }
}
