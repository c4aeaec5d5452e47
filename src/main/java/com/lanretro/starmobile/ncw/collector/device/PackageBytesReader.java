/*
 * An ApkCallback that returns the digest CollectorUtils.sha256OfFile computes over the APK's whole
 * underlying file; the owner field is only stored.
 */
package com.lanretro.starmobile.ncw.collector.device;

import com.lanretro.starmobile.ncw.collector.apk.ApkCallback;
import com.lanretro.starmobile.ncw.collector.apk.ApkFile;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

final class PackageBytesReader implements ApkCallback<byte[]> {
    /*enclosing*/ PackageBytesReader(AppPackage v) {
        owner = v;
    }
    @Override
    public final byte[] handle(ApkFile apk) {
        return CollectorUtils.sha256OfFile(apk.file);
    }
    final /*enclosing*/ AppPackage owner;
}
