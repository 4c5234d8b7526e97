/*
 * Room entity for one WireGuard profile, holding plain fields with getters and setters and no
 * logic of its own. The @NonNull string fields also start at their column defaults in Java. A row
 * built with the empty constructor therefore matches what the database fills in for a missing
 * value.
 */
package com.galvilix.player.vpnFiles;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One WireGuard profile row: the wg-quick config text, where it came from ("local" import or
 * "remote" catalogue), its endpoint for display, and whether it is the connected one.
 */
@Entity
public class WgProfile {
    /**
     * Left at 0 on insert so that Room assigns the row id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String profileName;
    /**
     * The full config text is kept in the row itself, not a path to a file.
     */
    private String configData;
    /**
     * Matches the column default, so rows without a value count as local imports.
     */
    @NonNull
    @ColumnInfo(defaultValue = "local")
    private String source = "local";
    @NonNull
    @ColumnInfo(defaultValue = "")
    private String country = "";
    @NonNull
    @ColumnInfo(defaultValue = "")
    private String logo = "";
    @NonNull
    @ColumnInfo(defaultValue = "")
    private String endpoint = "";
    /**
     * Stored under is_active with 0 as the default, so a new row is not the connected one unless
     * set.
     */
    @ColumnInfo(name = "is_active", defaultValue = "0")
    private boolean isActive;
    /**
     * Defaults to 0 for rows with no recorded value.
     */
    @ColumnInfo(name = "date_added", defaultValue = "0")
    private long dateAdded;

    public WgProfile() {
    }

    /**
     * Copies each argument as given, without applying the defaults above. Callers must pass
     * non-null strings for source, country, logo and endpoint.
     */
    public WgProfile(int id, String profileName, String configData, String source, String country,
                     String logo, String endpoint, boolean isActive, long dateAdded) {
        this.id = id;
        this.profileName = profileName;
        this.configData = configData;
        this.source = source;
        this.country = country;
        this.logo = logo;
        this.endpoint = endpoint;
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

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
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

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public boolean isActive() {
        return isActive;
    }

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
