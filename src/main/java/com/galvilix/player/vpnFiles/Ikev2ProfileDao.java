package com.galvilix.player.vpnFiles;

import java.util.ArrayList;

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
}
