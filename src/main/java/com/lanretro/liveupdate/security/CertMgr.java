package com.lanretro.liveupdate.security;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the LiveUpdate root certificate (DER or PEM), read from the class path resource
 * ROOT_CERT_RESOURCE. When the resource is missing ROOT_CERT is null and loading it fails, so
 * no guard file is trusted.
 */
final class CertMgr {

    static final String ROOT_CERT_RESOURCE = "/com/lanretro/liveupdate/security/lu_root.cer";

    static final byte[] ROOT_CERT = readResource(ROOT_CERT_RESOURCE);

    private CertMgr() {
    }

    private static byte[] readResource(String name) {
        InputStream in = CertMgr.class.getResourceAsStream(name);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
