package com.galvilix.player.Activities;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The one Volley request queue of the app, through which every panel request goes. The queue
 * keeps a 2 MiB response cache under the app's cache directory and is started when created.
 */
public final class SingeltonVolley {

    private static SingeltonVolley instance;

    private final RequestQueue requestQueue;

    private SingeltonVolley(Context appContext) {
        // The cache lives in a "volley" folder of the app's cache directory, which the system may
        // clear.
        File cacheDir = new File(appContext.getCacheDir(), "volley");
        // 2097152 bytes = 2 × 1024 × 1024, the 2 MiB cap. HurlStack sends requests through
        // HttpURLConnection.
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir, 2097152), new BasicNetwork(new HurlStack()));
        // Without start(), added requests would wait unsent.
        requestQueue.start();
    }

    /**
     * Synchronized so concurrent first calls make one queue; the application context is kept, so
     * no activity is held.
     */
    public static synchronized SingeltonVolley getInstance(Context context) {
        if (instance == null) {
            instance = new SingeltonVolley(context.getApplicationContext());
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Volley delivers the request's response on the main thread.
        requestQueue.add(request);
    }
}
