package com.galvilix.player.vpnFiles;

import java.util.ArrayList;

/**
 * Storage access for proxy profiles; the activity relies on clearActive followed by setActiveById
 * to keep a single active profile.
 */
public interface ProxyProfileDao {
    ArrayList<ProxyProfile> getAllProfiles();

    void insert(ProxyProfile profile);

    void insertAll(ArrayList<ProxyProfile> profile);

    void update(ProxyProfile profile);

    void clearActive();

    void setActiveById(int id);
}
