/*
 * Single-method callback through which a ServerFile is passed to whoever implements newServer.
 */
package com.galvilix.player.vpnFiles;

public interface ChangeServer {
    void newServer(ServerFile server);
}
