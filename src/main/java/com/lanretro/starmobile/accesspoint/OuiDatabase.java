/*
 * Loads a set of OUI strings once, lazily, from a zip resource on the classpath, and shares it
 * through a synchronized singleton. The constructor reads the zip's first entry line by line,
 * trimming each line, into ouiSet. If the resource is absent or the first entry has another name,
 * the set stays empty. Loading happens only in the constructor, so clearOuiSet empties the set for
 * good.
 */
package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.fileio.StreamUtils;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class OuiDatabase {

    private String ouiName = "standard_oui";
    /**
     * The first zip entry must have exactly this name for loading to go ahead.
     */
    private String ouiTextFileName = ouiName + ".txt";
    /**
     * Appears only in the read-failure log message.
     */
    private String reputationName = "ap_reputation";
    private String ouiZipPath = "/META-INF/OUI/" + ouiName + ".zip";
    public Set<String> ouiSet = new HashSet<String>();
    private static OuiDatabase instance = null;

    private OuiDatabase() {
        loadOuiSet();
    }

    /**
     * Creation happens under the class lock, so concurrent first calls build and load only one
     * instance.
     */
    public static OuiDatabase getInstance() {
        synchronized (OuiDatabase.class) {
            if (null == instance) {
                instance = new OuiDatabase();
            }
        }
        return instance;
    }

    private void loadOuiSet() {
        InputStream zip_stream = null;
        ZipInputStream is = null;
        try {
            // The leading slash makes the path absolute from the classpath root, and the resource
            // is found through PineappleApDetector's class.
            zip_stream = PineappleApDetector.class.getResourceAsStream(ouiZipPath);
            if (zip_stream != null) {
                is = new ZipInputStream(zip_stream);
                ZipEntry entry = is.getNextEntry();
                // Only the first entry is checked; any later entries in the zip are ignored.
                if (entry == null || !entry.getName().equals(ouiTextFileName)) {
                    return;
                }

                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are trimmed, and duplicate lines collapse into one set element.
                    ouiSet.add(line.trim());
                }
            }
        } catch (IOException e) {
            StarMobileLog.error("Fail to write %s to local dir %s!", ouiZipPath, reputationName);
        } finally {
            // This also runs after the early return above: the entry is closed first, then both
            // streams are closed quietly.
            if (null != is) {
                try {
                    is.closeEntry();
                } catch (IOException e) {
                    StarMobileLog.error("Close zip entry failed for file %s", ouiName);
                }
            }
            StreamUtils.closeQuietly((Closeable) zip_stream);
            StreamUtils.closeQuietly((Closeable) is);
        }
    }

    public void clearOuiSet() {
        ouiSet.clear();
    }
}
