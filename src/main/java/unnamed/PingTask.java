/*
 * Gets a ping label format and its arguments for the superclass and keeps a connection plus two
 * int payloads. Its a() passes both payloads to f0 on the connection's v while holding v's lock,
 * and it drops any IOException.
 */
package unnamed;

import java.io.IOException;

public final class PingTask extends BM {
    public final Iu connection;
    public final int payload1;
    public final int payload2;

    public PingTask(Iu connection, Object[] objArr, int i, int i2) {
        super("OkHttp %s ping %08x%08x", objArr);
        this.connection = connection;
        this.payload1 = i;
        this.payload2 = i2;
    }

    @Override
    public final void a() {
        try {
            Iu http2Connection = this.connection;
            int i = this.payload1;
            int i2 = this.payload2;
            Object obj = http2Connection.v;
            // Locking v keeps this call from overlapping other code that synchronizes on the same
            // object.
            synchronized (obj) {
                http2Connection.v.f0(i, i2);
            }
        } catch (IOException e) {
            // a failed ping is ignored
        }
    }
}
