package com.galvilix.player.vpnFiles;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage access for proxy profiles; the activity relies on clearActive followed by setActiveById
 * to keep a single active profile.
 */
public interface ProxyProfileDao {
    ArrayList<ProxyProfile> getAllProfiles();

    void insert(ProxyProfile profile);

    void insertAll(ArrayList<ProxyProfile> profile);

    void update(ProxyProfile profile);

    void delete(ProxyProfile profile);

    void clearActive();

    void setActiveById(int id);

    // The remote-catalogue queries that insertAll's sync runs on.
    List<ProxyProfile> getRemoteProfiles();

    ProxyProfile getRemoteProfileByName(String name);

    void updateRemoteProfile(int id, String host, int port, String proxyType, String username,
            String password, String logo);

    void deleteRemoteProfileByName(String name);

    /**
     * Makes the remote proxies match the catalogue, keyed by profileName: remote rows no longer
     * listed are deleted, listed ones get the new connection fields and logo, new ones are
     * inserted as remote. An empty catalogue changes nothing; local proxies are never touched.
     * The Impl runs it in one transaction.
     */
    default void syncRemoteProxyProfiles(List<ProxyProfile> profiles) {
        if (profiles.isEmpty()) {
            return;
        }
        for (ProxyProfile stored : getRemoteProfiles()) {
            boolean listed = false;
            for (ProxyProfile profile : profiles) {
                listed |= profile.getProfileName() != null
                        && profile.getProfileName().equals(stored.getProfileName());
            }
            if (!listed) {
                deleteRemoteProfileByName(stored.getProfileName());
            }
        }
        for (ProxyProfile profile : profiles) {
            ProxyProfile existing = getRemoteProfileByName(profile.getProfileName());
            if (existing != null) {
                updateRemoteProfile(existing.getId(), profile.getHost(), profile.getPort(), profile.getProxyType(),
                        profile.getUsername(), profile.getPassword(), profile.getLogo());
            } else {
                profile.setSource("remote");
                profile.setDateAdded(System.currentTimeMillis());
                insert(profile);
            }
        }
    }
}
