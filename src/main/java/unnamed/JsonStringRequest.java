/*
 * Volley string request that declares JSON in both Accept and Content-Type. It turns an empty or
 * missing response body into a successful null result and passes any other body to StringRequest's
 * normal decoding.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class JsonStringRequest extends StringRequest {
    @Override // com.android.volley.Request
    public final Map getHeaders() {
        // A fresh map is built on every call and replaces, rather than adds to, headers from the
        // base Request.
        HashMap hashMap = new HashMap();
        hashMap.put("Accept", "application/json");
        hashMap.put("Content-Type", "application/json");
        return hashMap;
    }

    @Override // com.android.volley.toolbox.StringRequest, com.android.volley.Request
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        byte[] bArr = networkResponse.data;
        // Cache headers are still parsed in the empty case, so a reply with no body keeps its
        // cache entry.
        if (bArr == null || bArr.length == 0) {
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(networkResponse));
        }
        return super.parseNetworkResponse(networkResponse);
    }

    public JsonStringRequest(int i, String str, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
    }
}
