package com.galvilix.player.GetterSetter;

/**
 * An external player app: the label shown and its package name.
 */
public class AppInfo {

    /**
     * Set by the constructor; the class itself never changes them.
     */
    String appName, pkgName;

    public AppInfo(String appName, String pkgName) {
        this.appName = appName;
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPkgName() {
        return pkgName;
    }
}
