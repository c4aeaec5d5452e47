/*
 * Computes a digest of the AndroidManifest.xml entry inside an APK, as an ApkCallback whose handle
 * delegates to digestManifest. The entry's stream is fed through the MessageDigest given at
 * construction, and the stream is closed in a finally block.
 */
package com.lanretro.starmobile.ncw.collector.device;

import com.lanretro.starmobile.ncw.collector.apk.ApkCallback;
import com.lanretro.starmobile.ncw.collector.apk.ApkFile;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;

final class ManifestDigester implements ApkCallback<byte[]> {
    /*enclosing*/ ManifestDigester(AppPackage v, MessageDigest d) {
        owner = v;
        digest = d;
    }
    @Override
    public final byte[] handle(ApkFile apk) {
        return digestManifest(apk);
    }
    private byte[] digestManifest(ApkFile apk) {
        byte[] entryHash = null;
        ZipEntry manifest = apk.getEntry("AndroidManifest.xml");
        InputStream is = null;
        try {
            is = manifest == null ? null : apk.getInputStream(manifest);
            if (is != null) {
                entryHash = CollectorUtils.digestStream(is, digest);
            }
        } catch (IOException e) {
            // On a read failure the error is logged and null is returned, never a partial hash;
            // errors while closing are ignored.
            CollectorUtils.logErrorWithException("Failed to get manifest sha2.", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) { }
            }
        }
        return entryHash;
    }

    final MessageDigest digest;
    final /*enclosing*/ AppPackage owner;
}
