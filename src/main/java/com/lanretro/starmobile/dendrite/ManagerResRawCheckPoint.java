/*
 * The same rule as ManagerAssetsCheckPoint, but over entries under res/raw/: label containing
 * "manager", 20 entries, 50 lines, one required string.
 */
package com.lanretro.starmobile.dendrite;

final class ManagerResRawCheckPoint extends ResourceCheckPoint{
    final CheckPointList owner;

    ManagerResRawCheckPoint(CheckPointList owner) {
        this.owner = owner;
        
        this.appLabel = "manager";
        this.pathPrefix = "res/raw/";
        this.resourceFileCheckLimit = 20;
        this.lineLimit = 50;
        this.containsList.add("/data/adb/magisk");
    }
}
