/*
 * Plain holder that ApkRecords.getApkInfo fills with an APK's md5, its name and whether it was
 * uploaded.
 */
package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

public final class ApkInfo {
    String md5;
    String name;
    boolean uploaded;

    public ApkInfo() {
        md5 = null;
        name = null;
        uploaded = false;
    }
}
