/*
 * Room entity for one OpenVPN server, with plain fields and getters and setters. Room fills it
 * from a table row, or VpnConnectionActivity builds it through the full constructor from the
 * VPNPreference keys on each resume. The connection screen reads the config location, the
 * credentials and the display name from it. Nothing here checks or derives a value.
 */
package com.galvilix.player.vpnFiles;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One OpenVPN server row. filePath holds the content URI of an imported .ovpn file, or the config
 * text itself for a server from the remote catalogue (isRemoteVpn).
 */
@Entity
public class ServerFile {
    /**
     * With autoGenerate, an id of 0 on insert lets Room assign the next row id. The connection
     * screen builds its copy with 0 and never writes it back.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The display name. The connection screen shows it and compares it with connected_server_name
     * to decide whether to offer a switch.
     */
    private String countryName;
    /**
     * The literal "NA" here or in the password means no credentials, and startOpenVpn passes an
     * empty string instead.
     */
    private String ovpnUserName;
    private String ovpnUserPassword;
    private String filePath;
    /**
     * The column default of 0 gives rows without a value a false flag, so they are treated as
     * imported files.
     */
    @ColumnInfo(name = "is_remote_vpn", defaultValue = "0")
    private boolean isRemoteVpn;
    @NonNull
    @ColumnInfo(defaultValue = "")
    private String country = "";
    @NonNull
    @ColumnInfo(defaultValue = "")
    private String logo = "";

    public ServerFile() {
    }

    public ServerFile(int id, String countryName, String ovpnUserName, String ovpnUserPassword,
                      String filePath, boolean isRemoteVpn, String country, String logo) {
        this.id = id;
        this.countryName = countryName;
        this.ovpnUserName = ovpnUserName;
        this.ovpnUserPassword = ovpnUserPassword;
        this.filePath = filePath;
        this.isRemoteVpn = isRemoteVpn;
        this.country = country;
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getOvpnUserName() {
        return ovpnUserName;
    }

    public void setOvpnUserName(String ovpnUserName) {
        this.ovpnUserName = ovpnUserName;
    }

    public String getOvpnUserPassword() {
        return ovpnUserPassword;
    }

    public void setOvpnUserPassword(String ovpnUserPassword) {
        this.ovpnUserPassword = ovpnUserPassword;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isRemoteVpn() {
        return isRemoteVpn;
    }

    public void setRemoteVpn(boolean remoteVpn) {
        this.isRemoteVpn = remoteVpn;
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
}
