/*
 * Operations a tunnel backend offers: preparing a request, connecting, disconnecting, reporting
 * whether it is connected, and dumping its state to a writer.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface VpnBackend {
    TunnelRequest prepare(TunnelRequest tunnelRequest);

    void connect();

    void disconnect();

    void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    boolean isConnected();
}
