/*
 * Request with final url, method, headers and tag, taken from an EventQuery builder. newBuilder
 * fills a fresh EventQuery from these fields so that a changed request can be built from it.
 */
package unnamed;

public final class NetworkRequest {
    /**
     * The only non-final field; volatile makes a value written by one thread visible to threads
     * that read it later.
     */
    public volatile CacheDirectives cacheHolder;
    public final HttpAddress url;
    public final String method;
    public final HeaderSet headers;
    public final Object tag;

    public NetworkRequest(EventQuery eventQuery) {
        this.url = (HttpAddress) eventQuery.url;
        this.method = (String) eventQuery.method;
        SubtitleCallback subtitleCallback = (SubtitleCallback) eventQuery.headers;
        // Calling getClass() fails fast with NullPointerException when no headers were set on the
        // builder.
        subtitleCallback.getClass();
        this.headers = new HeaderSet(subtitleCallback);
        Object obj = eventQuery.tag;
        // Without an explicit tag the request tags itself
        this.tag = obj == null ? this : obj;
    }

    public final EventQuery newBuilder() {
        EventQuery eventQuery = new EventQuery(false);
        eventQuery.url = this.url;
        eventQuery.method = this.method;
        eventQuery.tag = this.tag;
        eventQuery.headers = this.headers.newBuilder();
        return eventQuery;
    }

    @Override
    public final String toString() {
        // A self-tag prints as null, so a request built without a tag shows the same text as one
        // given a null tag.
        return "Request{method=" + this.method + ", url=" + this.url + ", tag=" + (this.tag == this ? null : this.tag) + '}';
    }
}
