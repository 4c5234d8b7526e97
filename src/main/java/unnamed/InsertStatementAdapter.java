/*
 * Insertion adapter for four VPN profile tables, chosen once by entityType: 0 is Ikev2Profile, 1
 * ProxyProfile, 2 ServerFile and any other value WgProfile. createQuery returns the INSERT OR
 * REPLACE statement for that table, and bind fills its numbered placeholders from one entity of
 * the matching class. The two methods are paired through entityType, so a column added to one must
 * be added at the same position in the other.
 */
package unnamed;

import com.galvilix.player.vpnFiles.Ikev2Profile;
import com.galvilix.player.vpnFiles.ProxyProfile;
import com.galvilix.player.vpnFiles.ServerFile;
import com.galvilix.player.vpnFiles.WgProfile;

public final class InsertStatementAdapter extends EntityInsertionAdapter {
    /**
     * Fixed at construction; it picks both the SQL text and the bind branch, so passing bind an
     * object of another entity class throws ClassCastException.
     */
    public final int entityType;

    public InsertStatementAdapter(AppRoomDatabase appRoomDatabase, int i) {
        super(appRoomDatabase);
        this.entityType = i;
    }

    @Override
    public final String createQuery() {
        // Every statement wraps id in nullif(?, 0), so an entity whose id is 0 binds NULL for that
        // column; OR REPLACE makes SQLite delete any existing row that conflicts on a unique key
        // before inserting the new one.
        switch (this.entityType) {
            case 0:
                return "INSERT OR REPLACE INTO `Ikev2Profile` (`id`,`profileName`,`serverAddress`,`remote_id`,`username`,`password`,`source`,`country`,`logo`,`is_active`,`date_added`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `ProxyProfile` (`id`,`profileName`,`proxyType`,`host`,`port`,`username`,`password`,`source`,`country`,`logo`,`is_active`,`date_added`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `ServerFile` (`id`,`countryName`,`ovpnUserName`,`ovpnUserPassword`,`filePath`,`is_remote_vpn`,`country`,`logo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            // Any entityType other than 0, 1 or 2 ends up here, matching the default branch of
            // bind.
            default:
                return "INSERT OR REPLACE INTO `WgProfile` (`id`,`profileName`,`configData`,`source`,`country`,`logo`,`endpoint`,`is_active`,`date_added`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(Request request, Object obj) {
        int type = entityType;
        // i encodes the single boolean column of each branch as 0 or 1; it starts at 0 and becomes
        // 1 only when that flag is true.
        int i = 0;
        switch (type) {
            // Indexes 1 to 11 follow the Ikev2Profile column list in createQuery.
            case 0:
                Ikev2Profile ikev2Profile = (Ikev2Profile) obj;
                // The id is bound as a long, and the SQL turns 0 into NULL.
                request.bindLong(1, ikev2Profile.getId());
                // Each nullable string column binds SQL NULL explicitly instead of passing null to
                // bindString.
                if (ikev2Profile.getProfileName() == null) {
                    request.bindNull(2);
                } else {
                    request.bindString(2, ikev2Profile.getProfileName());
                }
                if (ikev2Profile.getServerAddress() == null) {
                    request.bindNull(3);
                } else {
                    request.bindString(3, ikev2Profile.getServerAddress());
                }
                if (ikev2Profile.getRemoteId() == null) {
                    request.bindNull(4);
                } else {
                    request.bindString(4, ikev2Profile.getRemoteId());
                }
                if (ikev2Profile.getUsername() == null) {
                    request.bindNull(5);
                } else {
                    request.bindString(5, ikev2Profile.getUsername());
                }
                if (ikev2Profile.getPassword() == null) {
                    request.bindNull(6);
                } else {
                    request.bindString(6, ikev2Profile.getPassword());
                }
                if (ikev2Profile.getSource() == null) {
                    request.bindNull(7);
                } else {
                    request.bindString(7, ikev2Profile.getSource());
                }
                if (ikev2Profile.getCountry() == null) {
                    request.bindNull(8);
                } else {
                    request.bindString(8, ikev2Profile.getCountry());
                }
                if (ikev2Profile.getLogo() == null) {
                    request.bindNull(9);
                } else {
                    request.bindString(9, ikev2Profile.getLogo());
                }
                // is_active is stored as 1 when active and 0 otherwise.
                if (ikev2Profile.isActive()) {
                    i = 1;
                }
                request.bindLong(10, i);
                // date_added is bound last as a long with no null check.
                request.bindLong(11, ikev2Profile.getDateAdded());
                return;
            // Indexes 1 to 12 follow the ProxyProfile column list; port at index 5 is bound as a
            // number with no null branch.
            case 1:
                ProxyProfile proxyProfile = (ProxyProfile) obj;
                request.bindLong(1, proxyProfile.getId());
                if (proxyProfile.getProfileName() == null) {
                    request.bindNull(2);
                } else {
                    request.bindString(2, proxyProfile.getProfileName());
                }
                if (proxyProfile.getProxyType() == null) {
                    request.bindNull(3);
                } else {
                    request.bindString(3, proxyProfile.getProxyType());
                }
                if (proxyProfile.getHost() == null) {
                    request.bindNull(4);
                } else {
                    request.bindString(4, proxyProfile.getHost());
                }
                request.bindLong(5, proxyProfile.getPort());
                if (proxyProfile.getUsername() == null) {
                    request.bindNull(6);
                } else {
                    request.bindString(6, proxyProfile.getUsername());
                }
                if (proxyProfile.getPassword() == null) {
                    request.bindNull(7);
                } else {
                    request.bindString(7, proxyProfile.getPassword());
                }
                if (proxyProfile.getSource() == null) {
                    request.bindNull(8);
                } else {
                    request.bindString(8, proxyProfile.getSource());
                }
                if (proxyProfile.getCountry() == null) {
                    request.bindNull(9);
                } else {
                    request.bindString(9, proxyProfile.getCountry());
                }
                if (proxyProfile.getLogo() == null) {
                    request.bindNull(10);
                } else {
                    request.bindString(10, proxyProfile.getLogo());
                }
                if (proxyProfile.isActive()) {
                    i = 1;
                }
                // is_active at 11, then date_added at 12.
                request.bindLong(11, i);
                request.bindLong(12, proxyProfile.getDateAdded());
                return;
            // Indexes 1 to 8; is_remote_vpn sits at 6, between filePath and country, which matches
            // the order in the ServerFile column list.
            case 2:
                ServerFile serverFile = (ServerFile) obj;
                request.bindLong(1, serverFile.getId());
                if (serverFile.getCountryName() == null) {
                    request.bindNull(2);
                } else {
                    request.bindString(2, serverFile.getCountryName());
                }
                if (serverFile.getOvpnUserName() == null) {
                    request.bindNull(3);
                } else {
                    request.bindString(3, serverFile.getOvpnUserName());
                }
                if (serverFile.getOvpnUserPassword() == null) {
                    request.bindNull(4);
                } else {
                    request.bindString(4, serverFile.getOvpnUserPassword());
                }
                if (serverFile.getFilePath() == null) {
                    request.bindNull(5);
                } else {
                    request.bindString(5, serverFile.getFilePath());
                }
                if (serverFile.isRemoteVpn()) {
                    i = 1;
                }
                // is_remote_vpn is stored as 1 or 0 by the same rule as is_active.
                request.bindLong(6, i);
                if (serverFile.getCountry() == null) {
                    request.bindNull(7);
                } else {
                    request.bindString(7, serverFile.getCountry());
                }
                if (serverFile.getLogo() == null) {
                    request.bindNull(8);
                } else {
                    request.bindString(8, serverFile.getLogo());
                }
                return;
            // The WgProfile branch binds indexes 1 to 9, with endpoint at 7, is_active at 8 and
            // date_added at 9.
            default:
                WgProfile wgProfile = (WgProfile) obj;
                request.bindLong(1, wgProfile.getId());
                if (wgProfile.getProfileName() == null) {
                    request.bindNull(2);
                } else {
                    request.bindString(2, wgProfile.getProfileName());
                }
                if (wgProfile.getConfigData() == null) {
                    request.bindNull(3);
                } else {
                    request.bindString(3, wgProfile.getConfigData());
                }
                if (wgProfile.getSource() == null) {
                    request.bindNull(4);
                } else {
                    request.bindString(4, wgProfile.getSource());
                }
                if (wgProfile.getCountry() == null) {
                    request.bindNull(5);
                } else {
                    request.bindString(5, wgProfile.getCountry());
                }
                if (wgProfile.getLogo() == null) {
                    request.bindNull(6);
                } else {
                    request.bindString(6, wgProfile.getLogo());
                }
                if (wgProfile.getEndpoint() == null) {
                    request.bindNull(7);
                } else {
                    request.bindString(7, wgProfile.getEndpoint());
                }
                if (wgProfile.isActive()) {
                    i = 1;
                }
                request.bindLong(8, i);
                request.bindLong(9, wgProfile.getDateAdded());
                return;
        }
    }
}
