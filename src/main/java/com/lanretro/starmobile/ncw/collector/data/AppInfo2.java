/*
 * Serializable description of one installed application, holding its uid, package name, label, a
 * state value that starts at 1, and an optional StringRecord of extra data.
 */
package com.lanretro.starmobile.ncw.collector.data;

import java.io.Serializable;

public final class AppInfo2 implements Serializable {
    public Long uid = null;
    public String pkgName = null;
    public String label = null;
    public int state = 1;
    public StringRecord extra = null;

    public AppInfo2() {}
    /**
     * Copies uid, pkgName, label and state from the given object, but not extra, so the copy's
     * extra stays null.
     */
    public AppInfo2(AppInfo2 in) {
        this.uid = in.uid;
        this.pkgName = in.pkgName;
        this.label = in.label;
        this.state = in.state;
    }

    @Override
    public final String toString() {
        String ret = "";
        ret += "uid:[" + uid + "] ";
        ret += "pkg name:" +  pkgName;

        return ret;
    }
}
