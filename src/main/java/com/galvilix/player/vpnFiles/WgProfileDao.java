package com.galvilix.player.vpnFiles;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to stored WireGuard profiles.
 */
public interface WgProfileDao {
    void insert(WgProfile profile);

    void insertAll(ArrayList<WgProfile> profiles);

    ArrayList<WgProfile> getAll();

    void delete(WgProfile profile);

    void deleteAll();

    // The queries that WgProfileDao_Impl (the generated code) implements.
    void insertProfile(WgProfile profile);

    void deleteProfile(WgProfile profile);

    void updateRemoteProfile(int id, String configData, String logo, String endpoint);

    void deleteRemoteProfileByName(String name);

    void deactivateAll();

    void activateProfile(int id);

    List<WgProfile> getAllProfiles();

    WgProfile getProfileById(int id);

    List<WgProfile> getRemoteProfiles();

    List<WgProfile> getLocalProfiles();

    WgProfile getRemoteProfileByName(String name);

    /**
     * Makes the remote profiles match the catalogue, keyed by profileName: remote rows no longer
     * listed are deleted, listed ones get the new config, logo and endpoint, new ones are inserted
     * as remote. An empty catalogue changes nothing; local profiles are never touched. The Impl
     * runs it in one transaction.
     */
    default void syncRemoteWgProfiles(List<WgProfile> serverList) {
        if (serverList.isEmpty()) {
            return;
        }
        for (WgProfile stored : getRemoteProfiles()) {
            boolean listed = false;
            for (WgProfile profile : serverList) {
                listed |= profile.getProfileName() != null
                        && profile.getProfileName().equals(stored.getProfileName());
            }
            if (!listed) {
                deleteRemoteProfileByName(stored.getProfileName());
            }
        }
        for (WgProfile profile : serverList) {
            WgProfile existing = getRemoteProfileByName(profile.getProfileName());
            if (existing != null) {
                updateRemoteProfile(existing.getId(), profile.getConfigData(), profile.getLogo(), profile.getEndpoint());
            } else {
                profile.setSource("remote");
                profile.setDateAdded(System.currentTimeMillis());
                insertProfile(profile);
            }
        }
    }
}
