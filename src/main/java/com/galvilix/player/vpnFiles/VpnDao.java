package com.galvilix.player.vpnFiles;

import java.util.ArrayList;
import java.util.List;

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

    // The queries that VpnDao_Impl (the generated code) implements; the methods above reach them.
    void insertServerFile(ServerFile serverFile);

    void deleteServerFile(ServerFile serverFile);

    void updateServerFileData(int sId, String sCountryName, String sOvpnUsername,
            String sOvpnPassword, String sFilePath, String sCountry, String sLogo);

    void updateRemoteVpn(int id, String filePath, String logo);

    void deleteRemoteVpnByCountry(String countryName);

    ServerFile getServerFileData(int sId);

    List<ServerFile> getServerFiles();

    List<ServerFile> getAllRemoteVpn();

    ServerFile getRemoteVpnByCountry(String countryName);

    /**
     * Makes the remote servers match the catalogue, keyed by countryName: remote rows no longer
     * listed are deleted, listed ones get the new config and logo (keeping the user's
     * credentials), new ones are inserted as remote. Local imports are never touched. The Impl
     * runs it in one transaction.
     */
    default void syncRemoteVpnList(List<ServerFile> serverList) {
        for (ServerFile stored : getAllRemoteVpn()) {
            boolean listed = false;
            for (ServerFile server : serverList) {
                listed |= server.getCountryName() != null
                        && server.getCountryName().equals(stored.getCountryName());
            }
            if (!listed) {
                deleteRemoteVpnByCountry(stored.getCountryName());
            }
        }
        for (ServerFile server : serverList) {
            ServerFile existing = getRemoteVpnByCountry(server.getCountryName());
            if (existing != null) {
                updateRemoteVpn(existing.getId(), server.getFilePath(), server.getLogo());
            } else {
                server.setRemoteVpn(true);
                insertServerFile(server);
            }
        }
    }
}
