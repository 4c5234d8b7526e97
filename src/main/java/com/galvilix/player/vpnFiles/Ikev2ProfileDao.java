package com.galvilix.player.vpnFiles;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for stored IKEv2 profiles.
 */
public interface Ikev2ProfileDao {

    ArrayList getAll();

    void insertAll(ArrayList profileList);

    void insert(Ikev2Profile profile);

    void update(Ikev2Profile profile);

    void deleteAll();

    /**
     * Removes the profile matching this id.
     */
    void deleteById(int profileId);

    /** Clears the connected flag on every profile. */
    void deactivateAll();

    /** Marks one profile connected; run after deactivateAll so that only one is. */
    void activateProfile(int id);

    // The remote-catalogue queries that insertAll's sync runs on.
    List<Ikev2Profile> getRemoteProfiles();

    Ikev2Profile getRemoteProfileByName(String name);

    void updateRemoteProfile(int id, String serverAddress, String remoteId, String username,
            String password, String logo);

    void deleteRemoteProfileByName(String name);

    /**
     * Makes the remote IKEv2 profiles match the catalogue, keyed by profileName, as the other
     * three tunnel tables do: remote rows no longer listed are deleted, listed ones get the new
     * server, remote id, credentials and logo, new ones are inserted as remote. An empty
     * catalogue changes nothing; local profiles are never touched. The Impl runs it in one
     * transaction.
     */
    default void syncRemoteIkev2Profiles(List<Ikev2Profile> profiles) {
        if (profiles.isEmpty()) {
            return;
        }
        for (Ikev2Profile stored : getRemoteProfiles()) {
            boolean listed = false;
            for (Ikev2Profile profile : profiles) {
                listed |= profile.getProfileName() != null
                        && profile.getProfileName().equals(stored.getProfileName());
            }
            if (!listed) {
                deleteRemoteProfileByName(stored.getProfileName());
            }
        }
        for (Ikev2Profile profile : profiles) {
            Ikev2Profile existing = getRemoteProfileByName(profile.getProfileName());
            if (existing != null) {
                updateRemoteProfile(existing.getId(), profile.getServerAddress(), profile.getRemoteId(),
                        profile.getUsername(), profile.getPassword(), profile.getLogo());
            } else {
                profile.setSource("remote");
                profile.setDateAdded(System.currentTimeMillis());
                insert(profile);
            }
        }
    }
}
