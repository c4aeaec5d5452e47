/*
 * A resource rule for apps whose lowercased label contains "manager": scan up to 20 entries under
 * assets/, reading the first 50 lines of each, for "/data/adb/magisk".
 */
package com.lanretro.starmobile.dendrite;

final class ManagerAssetsCheckPoint extends ResourceCheckPoint {
    final CheckPointList owner;

    ManagerAssetsCheckPoint(CheckPointList owner) {
        this.owner = owner;
        
        this.appLabel = "manager";
        this.pathPrefix = "assets/";
        this.resourceFileCheckLimit = 20;
        this.lineLimit = 50;
        this.containsList.add("/data/adb/magisk");
    }
}
