package com.wireguard.android.backend;

import android.content.Context;
import android.net.VpnService;

import com.wireguard.config.Config;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the WireGuard tunnel's native backend. GoBackend (from the real tunnel library)
 * needs its wg-go native library, which a host without it (Robolectric) cannot load; the tunnel is
 * a device, so this stand-in moves no packets. It keeps the backend's rules: one tunnel up at a
 * time (bringing one up takes the previous one down), UP needs a parsed config and the VPN
 * consent, TOGGLE flips, and each change is reported to the tunnel.
 */
public final class StandInBackend implements Backend {
    private final Context context;
    private Tunnel currentTunnel;

    public StandInBackend(Context context) {
        this.context = context;
    }

    @Override
    public Set<String> getRunningTunnelNames() {
        return currentTunnel == null ? Collections.emptySet() : Collections.singleton(currentTunnel.getName());
    }

    @Override
    public Tunnel.State getState(Tunnel tunnel) {
        return tunnel == currentTunnel ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    @Override
    public Statistics getStatistics(Tunnel tunnel) {
        // Nothing is sent or received without a device behind the tunnel.
        return new Statistics();
    }

    @Override
    public String getVersion() {
        // A fixed value; GoBackend reports the version of its wg-go library.
        return "stand-in";
    }

    @Override
    public Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        Tunnel.State current = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) {
            state = current == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == Tunnel.State.UP) {
            if (config == null) {
                throw new NullPointerException("config");
            }
            if (VpnService.prepare(context) != null) {
                throw new BackendException(BackendException.Reason.VPN_NOT_AUTHORIZED);
            }
            if (currentTunnel != null && currentTunnel != tunnel) {
                Tunnel previous = currentTunnel;
                currentTunnel = null;
                previous.onStateChange(Tunnel.State.DOWN);
            }
            currentTunnel = tunnel;
        } else if (current == Tunnel.State.UP) {
            currentTunnel = null;
        }
        tunnel.onStateChange(state);
        return state;
    }
}
