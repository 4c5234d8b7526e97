package com.galvilix.player.vpnFiles;

import java.util.ArrayList;

/**
 * Access to stored WireGuard profiles.
 */
public interface WgProfileDao {
    void insert(WgProfile profile);

    void insertAll(ArrayList<WgProfile> profiles);

    ArrayList<WgProfile> getAll();

    void delete(WgProfile profile);

    void deleteAll();
}
