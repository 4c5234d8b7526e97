/*
 * Room turns this class into a table, one column per field, and reads and writes the private
 * fields through the matching getters and setters. The field initializers fill in the defaults
 * when the no-argument constructor is used. The defaultValue of each column is the SQL default for
 * rows that are written without that column. The all-argument constructor stores every value
 * exactly as given, so passing null replaces the empty-string and "local" defaults with null.
 */
package com.galvilix.player.vpnFiles;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One IKEv2/IPsec profile row: server address, remote id and EAP credentials, where it came from
 * ("local" or "remote" catalogue), and whether it is the connected one.
 */
@Entity
public class Ikev2Profile {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String profileName;
    private String serverAddress;
    /**
     * The column is stored under the name remote_id, while the Java field keeps the name remoteId.
     */
    @ColumnInfo(name = "remote_id", defaultValue = "")
    private String remoteId = "";
    @ColumnInfo(defaultValue = "")
    private String username = "";
    @ColumnInfo(defaultValue = "")
    private String password = "";
    /**
     * The source column defaults to "local" both in SQL and in Java.
     */
    @ColumnInfo(defaultValue = "local")
    private String source = "local";
    @ColumnInfo(defaultValue = "")
    private String country = "";
    @ColumnInfo(defaultValue = "")
    private String logo = "";
    /**
     * Stored as 0 or 1 in a column named is_active; rows written without this column default to 0,
     * that is, not active.
     */
    @ColumnInfo(name = "is_active", defaultValue = "0")
    private boolean isActive;
    /**
     * Stored in a column named date_added, with 0 as the default for rows written without a value.
     */
    @ColumnInfo(name = "date_added", defaultValue = "0")
    private long dateAdded;

    public Ikev2Profile() {
    }

    public Ikev2Profile(int id, String profileName, String serverAddress, String remoteId,
                        String username, String password, String source, String country,
                        String logo, boolean isActive, long dateAdded) {
        this.id = id;
        this.profileName = profileName;
        this.serverAddress = serverAddress;
        this.remoteId = remoteId;
        this.username = username;
        this.password = password;
        this.source = source;
        this.country = country;
        this.logo = logo;
        this.isActive = isActive;
        this.dateAdded = dateAdded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * The setter name setActive, together with the getter isActive, is what pairs these accessors
     * with the isActive field.
     */
    public void setActive(boolean active) {
        this.isActive = active;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }
}
