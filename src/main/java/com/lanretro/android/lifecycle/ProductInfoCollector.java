/*
 * Gathers facts about the running app package through PackageManager: the package name, the
 * version name and code, the major and minor version parts, a hash of the signing certificates and
 * the installer package name. collect fills the shared facts map in a fixed order and returns a
 * read-only view of it. When the package lookup fails, the version name, version code and
 * signature keys get an exception fact. addSignatureHash, toHex and versionPart are helpers used
 * only by collect.
 */
package com.lanretro.android.lifecycle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ProductInfoCollector {
    
    private final Context context;
    /**
     * Shared across calls, so a second collect overwrites the same keys, and every returned view
     * shows the same map.
     */
    private final Map<String, String> facts = new HashMap<>();
    
    ProductInfoCollector(Context ctx) {
        this.context = ctx;
    }
    
    final Map<String, String> collect() {
        final String packageName = context.getPackageName();
        FactWriter.addStringFact(facts, "pPiCtxPn", packageName);
        PackageInfo packageInfo = null;
        PackageManager.NameNotFoundException exception = null;
        try {
            final PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException packageNFEx) {
            exception = packageNFEx;
            SymLogger.error("ProductInfo", "NameNotFoundException occurred " + exception.getMessage());
        }
        // Stays empty when the lookup fails, so both version parts below fall back to the error
        // fact "er=0".
        String versionName = "";
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
            FactWriter.addStringFact(facts, "pPiCtxPmPiVn", packageInfo.versionName);
        } else {
            FactWriter.addExceptionFact(facts, "pPiCtxPmPiVn", exception);
        }
        
        addSignatureHash(packageInfo, exception);
        
        if (packageInfo != null) {
            FactWriter.addStringFact(facts, "pPiCtxPmPiVc", Integer.toString(packageInfo.versionCode));
        } else {
            FactWriter.addExceptionFact(facts, "pPiCtxPmPiVc", exception);
        }
        
        // Example: versionName "4.91.2" gives major "4" and minor "91"; a name without a dot such
        // as "5" gives major "5" and an empty minor, which is stored as "er=0".
        String mjVN = versionPart(versionName, 0);
        if (TextUtils.isEmpty(mjVN)) {
            FactWriter.addErrorFact(facts, "pPiCtxPmPiMjVn", Integer.toString(0));
        } else {
            FactWriter.addStringFact(facts, "pPiCtxPmPiMjVn", mjVN);
        }
        
        String mnVN = versionPart(versionName, 1);
        if (TextUtils.isEmpty(mnVN)) {
            FactWriter.addErrorFact(facts, "pPiCtxPmPiMnVn", Integer.toString(0));
        } else {
            FactWriter.addStringFact(facts, "pPiCtxPmPiMnVn", mnVN);
        }
        
        // A null installer name is stored as "er=0".
        String installerPkgName = context.getPackageManager().getInstallerPackageName(packageName);
        if (installerPkgName != null) {
            FactWriter.addStringFact(facts, "pPiCtxPmIpn", installerPkgName);
        } else {
            FactWriter.addErrorFact(facts, "pPiCtxPmIpn", "0");
        }
        
        return Collections.unmodifiableMap(facts);
    }
    
    private void addSignatureHash(PackageInfo pkgInfo, PackageManager.NameNotFoundException exception) {
        if (pkgInfo == null) {
            FactWriter.addExceptionFact(facts, "pPiCtxPmPiSigSortCatMD5", exception);
            return;
        }
        
        try {
            final Signature[] signatures = pkgInfo.signatures;
            final StringBuilder sigString = new StringBuilder();
            
            if (signatures != null) {
                final List<String> sigs = new ArrayList<>();
                for (Signature sig : signatures) {
                    sigs.add(sig.toCharsString());
                }
                // Sorting first makes the hash independent of the order in which the platform
                // lists the signatures.
                Collections.sort(sigs);
                
                for (String sig : sigs) {
                    sigString.append(sig);
                }
                
                // The sorted, concatenated signature strings are hashed with MD5; its 16 bytes
                // become 32 hex characters through toHex.
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] messageDigest = sigString.toString().getBytes(Charset.defaultCharset());
                md.update(messageDigest);
                FactWriter.addStringFact(facts, "pPiCtxPmPiSigSortCatMD5", toHex(md.digest()));
            } else {
                // A package with no signature array gets "er=MissingSignature" instead of a hash.
                FactWriter.addErrorFact(facts, "pPiCtxPmPiSigSortCatMD5", "MissingSignature");
            }
        } catch (NoSuchAlgorithmException noSuchAlgEx) {
            FactWriter.addExceptionFact(facts, "pPiCtxPmPiSigSortCatMD5", noSuchAlgEx);
            SymLogger.error("ProductInfo", noSuchAlgEx.getMessage());
        }
        
    }
    
    private static String toHex(byte[] raw) {
        StringBuilder sb = new StringBuilder();
        String cur;
        
        for (byte b : raw) {
            // Masking with 0xff reads the byte as unsigned, so -1 becomes "ff" and not "ffffffff";
            // one-digit values get a leading zero, so 10 becomes "0a".
            cur = Integer.toHexString(b & 0xff);
            
            if (cur.length() == 1) {
                sb.append('0');
            }
            
            sb.append(cur);
        }
        
        return sb.toString();
    }
    
    private static String versionPart(String versionName, int part) {
        String result = "";
        if (!TextUtils.isEmpty(versionName)) {
            // split takes a regular expression, so the dot is escaped; asking for a part past the
            // end of the array gives "".
            String[] parts = versionName.split("\\.");
            if (parts.length > part)
                result = parts[part];
        }
        
        return result;
    }
    
}
