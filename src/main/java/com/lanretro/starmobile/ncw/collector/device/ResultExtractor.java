/*
 * An ApkCallback that returns the digest list from ApkFile.getSha256Digests for the given APK; the
 * owner field is only stored.
 */
package com.lanretro.starmobile.ncw.collector.device;

import com.lanretro.starmobile.ncw.collector.apk.ApkCallback;

import java.util.List;
import com.lanretro.starmobile.ncw.collector.apk.ApkFile;

final class ResultExtractor implements ApkCallback<List<byte[]>> {
    /*enclosing*/ ResultExtractor(AppPackage v) {
        owner = v;
    }
    @Override
    public final List<byte[]> handle(ApkFile apk) {
        return apk.getSha256Digests();
    }
    final /*enclosing*/ AppPackage owner;
}
