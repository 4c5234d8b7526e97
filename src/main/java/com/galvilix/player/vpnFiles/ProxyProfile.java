/*
 * Holds one proxy row that Room maps to the ProxyProfile table, storing the flag and the timestamp
 * under the column names is_active and date_added. ProxyProfileDao_Impl builds these objects with
 * the no-arg constructor and the setters when it reads rows, and it reads every field through the
 * getters when it writes them.
 */
package com.galvilix.player.vpnFiles;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One HTTP(S) proxy row: type, host, port and optional credentials, where it came from ("local"
 * or "remote" catalogue), and whether it is the enabled one.
 */
@Entity
public class ProxyProfile {
    /**
     * An id of 0 means the object is not yet stored. The DAO's insert turns 0 into NULL so that
     * SQLite assigns the next rowid, and this object's id stays 0 afterwards.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String profileName;
    private String proxyType;
    private String host;
    /**
     * A column default only applies to inserts that leave the column out. The DAO's insert names
     * every column, so the values it writes come from the fields.
     */
    @ColumnInfo(defaultValue = "0")
    private int port;
    /**
     * The empty-string initializers fill these fields for objects built with the no-arg
     * constructor. The full constructor and the setters store whatever they are given, null
     * included.
     */
    @NonNull
    @ColumnInfo(defaultValue = "")
    private String username = "";
    @NonNull
    @ColumnInfo(defaultValue = "")
    private String password = "";
    @NonNull
    @ColumnInfo(defaultValue = "local")
    private String source = "local";
    @NonNull
    @ColumnInfo(defaultValue = "")
    private String country = "";
    @NonNull
    @ColumnInfo(defaultValue = "")
    private String logo = "";
    @ColumnInfo(name = "is_active", defaultValue = "0")
    private boolean isActive;
    @ColumnInfo(name = "date_added", defaultValue = "0")
    private long dateAdded;

    /**
     * Used by the DAO when reading rows; the text fields keep their initial values until the
     * setters run.
     */
    public ProxyProfile() {
    }

    /**
     * Copies each argument as given, with no checks and no defaults applied.
     */
    public ProxyProfile(int id, String profileName, String proxyType, String host, int port,
                        String username, String password, String source, String country,
                        String logo, boolean isActive, long dateAdded) {
        this.id = id;
        this.profileName = profileName;
        this.proxyType = proxyType;
        this.host = host;
        this.port = port;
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

    public String getProxyType() {
        return proxyType;
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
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
     * Named setActive to pair with isActive(); the DAO maps the is_active column through this
     * pair.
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
