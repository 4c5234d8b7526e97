/*
 * Checks tunnel names against the WireGuard library's name pattern. A name is invalid when the
 * whole sequence fails to match it.
 */
package unnamed;

import com.wireguard.android.backend.Tunnel;

public abstract class TunnelNameValidator {
    static {
        int maxLength = Tunnel.NAME_MAX_LENGTH;
    }


    public static boolean isInvalidTunnelName(CharSequence ch) {
        return !Tunnel.NAME_PATTERN.matcher(ch).matches();
    }
}
