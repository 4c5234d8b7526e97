/*
 * Base callback that receives a stream result; onEvent is an optional hook that does nothing
 * unless overridden.
 */
package unnamed;

public abstract class ResultCallback2 {
    public static final DefaultHandler defaultHandler = new DefaultHandler();

    public abstract void onResult(StreamResult result);

    public void onEvent(Http2Connection http2Connection) {
    }
}
