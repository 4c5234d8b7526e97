package com.galvilix.player.vpnFiles;

import java.util.ArrayList;

/**
 * Storage access for VPN server files.
 */
public interface VpnDao {
    ArrayList<ServerFile> getAllServers();

    void insert(
            int id,
            String countryName,
            String ovpnUserName,
            String ovpnUserPassword,
            String filePath,
            String country,
            String logo
    );

    void insertAll(ArrayList<ServerFile> servers);

    void update(ServerFile server);

    void delete(ServerFile server);
}
