/*
 * Wraps a GfsVerify verifier that checks package files against signed guard files, and reports
 * each outcome as an int code where 0 means success. A caller loads guard/signature pairs with
 * loadFromDirectory2, which first runs initialize once to load the root certificate and set
 * certificate restrictions. The caller then checks packages with verifyPackage2, which refuses
 * with 232 until at least one pair has loaded. The initialized and guardLoaded flags carry state
 * between these calls. When security is disabled, every checking method returns 0 without touching
 * the verifier.
 */
package com.lanretro.liveupdate.security;

import com.lanretro.gfs.BadDataException;
import com.lanretro.gfs.FileExpiredException;
import com.lanretro.gfs.FileIoException;
import com.lanretro.gfs.FileNotTrustedException;
import com.lanretro.gfs.FlagsValueMap;
import com.lanretro.gfs.GfsRuntimeException;
import com.lanretro.gfs.GfsVerify;
import com.lanretro.gfs.SecurityLibException;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Locale;

public final class LUSecurity {

    /**
     * Set to the verifier's result by each successful verifyPackage2 call; a failed verification
     * leaves the previous value.
     */
    private String signature;
    private GfsVerify gfsVerify;
    /**
     * Stored negated, so the default false means security is on until setSecurityEnabled(false) is
     * called.
     */
    private boolean securityDisabled;
    /**
     * Set by initialize and never cleared, so the root certificate setup runs at most once per
     * successful initialization.
     */
    private boolean initialized;
    /**
     * Cumulative across loadFromDirectory2 calls; only reset clears it.
     */
    private boolean guardLoaded;

    /**
     * If GfsVerify construction throws, gfsVerify stays null, and the load methods then return 233
     * instead of throwing.
     */
    public LUSecurity() {
        signature = null;
        gfsVerify = null;
        securityDisabled = false;
        initialized = false;
        guardLoaded = false;

        try {
            gfsVerify = new GfsVerify();
        } catch (SecurityLibException e) {
            SymLogger.error("LUSecurity", (new StringBuilder()).append("LUSecurity() - Exception while create GfsVerify object: ").append(e.toString()).toString());
            gfsVerify = null;
        } catch (BadDataException e) {
            SymLogger.error("LUSecurity", (new StringBuilder()).append("LUSecurity() - Exception while create GfsVerify object: ").append(e.toString()).toString());
            gfsVerify = null;
        }
    }

    /**
     * Loads every .grd file in dir that has a matching .sig file. A pair that fails to load is
     * only logged and does not stop the scan. Returns 232 if no pair has loaded since the last
     * reset, otherwise the code of the last pair attempted. For example, if a.grd loads and then
     * b.grd returns 234, the result is 234, so it depends on dir.list order.
     */
    public final int loadFromDirectory2(File dir) {
        int retValue;
        if (securityDisabled) {
            SymLogger.debug("LUSecurity", "loadFromDirectory(File) - Security turned off. Return SUCCESS");
            return 0;
        }
        if (gfsVerify == null) {
            SymLogger.debug("LUSecurity", "loadFromDirectory(File) - Empty GfsVerify object.");
            return 233;
        }
        // Stays 0 when no pair is attempted, so a directory with no matching pairs reaches the
        // guardLoaded check.
        retValue = 0;
        if (!initialized) {
            retValue = initialize();
            if (retValue != 0) {
                return retValue;
            }
        }
        // dir.list() returns null when dir is not a readable directory, which is treated as an
        // empty listing.
        String files[] = dir.list();
        if (files == null) {
            files = new String[0];
        }
        for (int i = 0; i < files.length; i++) {
            // Lowercased with Locale.US so the ".grd" test does not depend on the device's default
            // locale.
            String ext = files[i].toLowerCase(Locale.US);
            if (!ext.endsWith(".grd")) {
                continue;
            }
            // Each guard file is paired with the signature file of the same base name
            ext = (new StringBuilder()).append(ext.substring(0, ext.lastIndexOf(".grd"))).append(".sig").toString();
            boolean fileAuth = false;
            // Scans the whole listing, so names that differ only in case each get loaded as a
            // separate pair.
            for (int j = 0; j < files.length; j++) {
                if (!files[j].equalsIgnoreCase(ext)) {
                    continue;
                }
                retValue = loadGuardSigPair2(new File(dir, files[i]), new File(dir, files[j]));
                if (retValue != 0) {
                    SymLogger.debug("LUSecurity", (new StringBuilder()).append("loadFromDirectory(File) - Failed to authenticate grd: ").append(files[i]).toString());
                }
                // Marks that a signature file was found even when loading it failed, so the log
                // below fires only when no .sig exists.
                fileAuth = true;
            }

            if (!fileAuth) {
                SymLogger.debug("LUSecurity", (new StringBuilder()).append("loadFromDirectory(File) - Failed to authenticate grd: ").append(files[i]).toString());
            }
        }

        // guardLoaded may be true from an earlier call, so this passes even when every pair in
        // this directory failed.
        if (!guardLoaded) {
            SymLogger.debug("LUSecurity", "loadFromDirectory(File) - No valid Guard file loaded.");
            return 232;
        } else {
            return retValue;
        }
    }

    /**
     * Maps verifier exceptions to codes: expired gives 236 and a general library error gives 233.
     * An untrusted file or an IO error falls through to 235.
     */
    public final int verifyPackage2(File pkgFile) {
        if (securityDisabled) {
            SymLogger.debug("LUSecurity", "verifyPackage(File) - Security turned off. Return SUCCESS");
            return 0;
        }
        if (!guardLoaded) {
            SymLogger.debug("LUSecurity", "verifyPackage(File) - No valid Guard files loaded.");
            return 232;
        }
        try {
            SymLogger.debug("LUSecurity", "verifyPackage(File) - Verifying Package...");
            // signature is assigned only when verify returns without throwing.
            signature = gfsVerify.verify(pkgFile.getAbsolutePath(
            ));
            return 0;
        } catch (FileNotTrustedException fte) {
            SymLogger.error("LUSecurity", (new StringBuilder()).append("verifyPackage(File) - Package not trusted: ").append(fte.getMessage()).toString());
        } catch (FileExpiredException fee) {
            SymLogger.error("LUSecurity", (new StringBuilder()).append("verifyPackage(File) - Package expired: ").append(fee.getMessage()).toString());
            return 236;
        } catch (FileIoException fioe) {
            SymLogger.error("LUSecurity", (new StringBuilder()).append("verifyPackage(File) - Package IO Error: ").append(fioe.getMessage()).toString());
        } catch (SecurityLibException sle) {
            SymLogger.error("LUSecurity", (new StringBuilder()).append("verifyPackage(File) - General security lib error: ").append(sle.getMessage()).toString());
            return 233;
        }
        // Reached only after a FileNotTrustedException or FileIoException, since every other path
        // returns earlier.
        return 235;
    }

    public final void setSecurityEnabled(boolean val) {
        securityDisabled = !val;
    }

    /**
     * Does nothing when the verifier was never built. initialized is left as is, so the next
     * loadFromDirectory2 does not call initialize again.
     */
    public final void reset() {
        if (null != gfsVerify) {
            gfsVerify.clear();
            guardLoaded = false;
        }
    }

    /**
     * guardLoaded becomes true only after loadGuardFiles returns normally; a GfsRuntimeException
     * gives 234 and leaves the flag unchanged.
     */
    private int loadGuardSigPair2(File grdFile, File sigFile) {
        if (securityDisabled) {
            SymLogger.debug("LUSecurity", "loadGuardSigPair(File, File) - Security turned off. Return SUCCESS");
            return 0;
        }
        if (gfsVerify == null) {
            SymLogger.debug("LUSecurity", "loadGuardSigPair(File, File) - Empty GfsVerify object.");
            return 233;
        }
        try {
            SymLogger.debug("LUSecurity", "loadGuardSigPair(File, File) - Loading Guard files...");
            gfsVerify.loadGuardFiles(grdFile.getAbsolutePath(), sigFile.getAbsolutePath());
            guardLoaded = true;

        } catch (GfsRuntimeException ge) {
            SymLogger.error("LUSecurity", (new StringBuilder()).append("loadGuardSigPair(File, File) - Guard files Authentication failure: ").append(ge.getMessage()).toString());
            return 234;
        }
        return 0;
    }

    /**
     * Returns 237 if loading the root certificate or setting restrictions throws. initialized then
     * stays false, so the next loadFromDirectory2 retries the whole setup. Restrictions are
     * applied only after the root certificate has loaded.
     */
    public final int initialize() {
        if (securityDisabled) {
            SymLogger.debug("LUSecurity", "init() - Security turned off. Return SUCCESS");
            initialized = true;
            return 0;
        }
        try {
            SymLogger.debug("LUSecurity", "init() - Loading Root Cert...");
            gfsVerify.loadRootCert(CertMgr.ROOT_CERT);

            SymLogger.debug("LUSecurity", "init() - Setting up Cert Restrictions...");
            FlagsValueMap certR = new FlagsValueMap();
            certR.populate("Product Group - LiveUpdate");
            gfsVerify.setCertRestrictions(certR);

            initialized = true;

        } catch (GfsRuntimeException e) {
            SymLogger.error("LUSecurity", (new StringBuilder()).append("init() - Exception while loading Root Cert: ").append(e.getMessage()).toString());

        } catch (CertificateException e) {
            SymLogger.error("LUSecurity", (new StringBuilder()).append("init() - Exception while loading Root Cert: ").append(e.getMessage()).toString());

        } catch (NoSuchProviderException e) {
            SymLogger.error("LUSecurity", (new StringBuilder()).append("init() - Exception while loading Root Cert: ").append(e.getMessage()).toString());
        }
        if (!initialized) {
            return 237;
        } else {
            return 0;
        }
    }

}
