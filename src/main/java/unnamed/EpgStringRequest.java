package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A StringRequest that sends JSON headers and accepts an empty response body.
 */
public final class EpgStringRequest extends StringRequest {
    /**
     * Adds the JSON "Accept" and "Content-Type" headers to the request.
     * @return The map of headers together with their values.
     */
    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on each call. Only these two headers are sent, because the superclass
        // headers are not merged in.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * The constructor.
     * @param method    The HTTP Method.
     * @param url       The url of the request.
     * @param listener  The success response listener interface.
     * @param errorListener The error response listener interface.
     */
    public EpgStringRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        // A null or zero-length body counts as success. The listener receives null instead of
        // going through StringRequest parsing, and the cache headers are still parsed.
        if (response.data == null || response.data.length == 0) {
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        }
        return super.parseNetworkResponse(response);
    }
}
