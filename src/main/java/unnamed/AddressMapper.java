/*
 * Turns each input into a host string or a resolved endpoint, depending on the op code fixed at
 * construction, so one class can act as two different Function objects.
 */
package unnamed;

import com.wireguard.config.InetEndpoint;

import java.net.InetAddress;
import java.util.function.Function;

public final class AddressMapper implements Function {
    public final int op;

    public AddressMapper(int i) {
        this.op = i;
    }

    @Override
    public final Object apply(Object inet) {
        // Op 0 casts the input to InetAddress and returns its textual host address. Every other op
        // casts it to InetEndpoint and returns getResolved(). A mismatched input type throws
        // ClassCastException.
        switch (this.op) {
            case 0:
                InetAddress address = (InetAddress) inet;
                return address.getHostAddress();
            default:
                InetEndpoint endpoint = (InetEndpoint) inet;
                return endpoint.getResolved();
        }
    }
}
