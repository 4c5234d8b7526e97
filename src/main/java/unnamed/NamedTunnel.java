/*
 * Tunnel whose name is fixed at construction; state changes are received, but nothing is kept or
 * acted on.
 */
package unnamed;

import com.wireguard.android.backend.Tunnel;

import java.util.Objects;

public final class NamedTunnel implements Tunnel {

    public final String name;

    public NamedTunnel(final String str) {
        this.name = str;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void onStateChange(Tunnel.State state) {
        Objects.toString(state);
    }
}
