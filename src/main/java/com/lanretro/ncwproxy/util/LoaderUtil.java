/*
 * Copies collector files from bundled resources or from given file paths into the app's private
 * "loader" directory, then hands each file to a loader picked by its file name. loadAllLibs is the
 * entry point. With no path list, it first tries the cached jar if the stored update sequence is
 * above the built-in baseline. Otherwise it clears the loader directory, resets the sequence and
 * copies the default bundle. With a path list, each file is staged in a fresh temp directory and
 * loaded there, then copied into the cache. Static fields hold a collector reference and the
 * temp-directory counter, shared across all calls.
 */
package com.lanretro.ncwproxy.util;

import android.content.Context;
import android.util.Log;

import com.lanretro.ncwproxy.smrs.collector.CollectorSettings;
import com.lanretro.starmobile.ncw_if.CollectorInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LoaderUtil {
    static CollectorInterface m_collector = null;
    private static String OPTION_UPDATE_FLAG = "update_flag";
    /**
     * Suffix counter for temp directory names; only formTempDir changes it.
     */
    private static int m_nTempSuffixCnt = 1;

    public static final String TEMP_DIR_RELATIVE_PATH = "collector_tempdir";
    public static final String COLLECTOR_DAEMON_NAME = "smrsd";
    public static final String COLLECTOR_DAEMON_NAME_PIE = "smrsd.pie";
    public static final String COLLECTOR_JAR_NAME = "collector.jar";
    public static final String COLLECTOR_CORE_NAME = "collector.dat";
    public static final String COLLECTOR_SETTINGS_NAME = "collector.settings";

    public LoaderUtil() {
    }

    public static CollectorInterface getCollector() {
        return m_collector;
    }

    /**
     * Always uses JarLoader whatever the file name; loadCachedFiles relies on this for the cached
     * jar.
     */
    private static boolean loadDynLib(Context context, String sLibPath) {
        LibraryLoader jarLoader = new JarLoader();
        return jarLoader.load(context, sLibPath);
    }

    /**
     * The core name comes first, but loadAllLibs rewrites it to the jar name before use. The list
     * from Arrays.asList has a fixed size.
     */
    private static List<String> getDefaultPatches() {
        List<String> dPathList = Arrays.asList(new String[] { COLLECTOR_CORE_NAME,COLLECTOR_SETTINGS_NAME, COLLECTOR_DAEMON_NAME, COLLECTOR_DAEMON_NAME_PIE});
        return dPathList;
    }

    /**
     * For file input, the stream goes to the temp path and is loaded there, and the destination is
     * written only after that load succeeds. For resource input, an existing destination is loaded
     * as it stands and not recopied. Callers close the input stream.
     */
    private static boolean loadFile(Context context, InputStream is, String sDestPath, String sTempFilePath,
            boolean bFromFile) {
        LibraryLoader loader = null;

        // The type is chosen by the destination suffix, so collector.dat arrives here already
        // renamed and takes the jar branch.
        if (sDestPath.endsWith(COLLECTOR_JAR_NAME)) {
            loader = new JarLoader();
        } else if (sDestPath.endsWith(COLLECTOR_SETTINGS_NAME)) {
            loader = new SettingsLoader();
        } else if (sDestPath.endsWith(COLLECTOR_DAEMON_NAME) || sDestPath.endsWith(COLLECTOR_DAEMON_NAME_PIE)) {
            loader = new DaemonLoader();
        } else {
            // Not a known file type.
            loader = null;
        }

        boolean bResult = false;
        if (loader != null) {
            if (bFromFile) {
                if (moveFileStream(context, is, sTempFilePath) && loader.load(context, sTempFilePath)) {
                    if (moveFile(context, sTempFilePath, sDestPath)) {
                        bResult = true;
                    }
                }
            } else {
            	//If destination file not exist, move stream to destination path
            	if (!new File(sDestPath).exists()) {
               		if (!moveFileStream(context, is, sDestPath)) {
               			return false;
               		}
               	} 

                if (loader.load(context, sDestPath)) {
                    bResult = true;
                }
            }
        } else {
            // Unknown names count as success, so they never stop the loop in loadAllLibs.
            bResult = true; // don't fail on unknown file.
        }

        return bResult;
    }

    /**
     * Baseline update sequence: the default for getUpdateSeq and the value stored after a reset.
     */
    static final long HarikeraVersionNumber = 30380003; 
    
    /**
     * Returns false on any exception or on the first file that fails. Files before the failure
     * stay copied and loaded.
     */
    public static boolean loadAllLibs(Context context, List<String> pathList) {
        boolean bResult = false;
        try {
            boolean bFromList = false;
            if (pathList != null && !pathList.isEmpty()) {
                // Load patch using file path.
                bFromList = true;
            } else {
                // Need load default path;
                long updateNo = getUpdateSeqLong(context);
                // Example: a stored value of 30380004 tries the cached jar, and success returns
                // true without touching the settings or daemon files. A stored 30380003, or 0 from
                // a parse failure, goes straight to the reset below.
                if (updateNo > HarikeraVersionNumber) {
                	boolean check_result = loadCachedFiles(context);
                	if (check_result)
                		return true;
                	// Cached files failed to load: clear the running collector state.
                	CollectorSettings.removeRunningSmrsd(context);
                	CollectorSettings.removeRunningCollector(context);
                }
                // Emptying the loader directory matters because loadFile only copies a resource
                // when its destination is missing; without it, stale cached files would be loaded.
                CommonUtil.deleteLoaderDir(context);
                setUpdateSeq(context, Long.toString(HarikeraVersionNumber));

                pathList = getDefaultPatches();
            }
            
            Iterator<String> pathIter = pathList.iterator();
            boolean bAllLoaded = true;

            while (pathIter.hasNext()) {
                String sCurrentPath = pathIter.next();
                // This runs before the resource lookup too, so the core is read from the bundle
                // under the jar name.
                sCurrentPath = replacePossibleLibName(sCurrentPath);

                File targetFile = new File(sCurrentPath);
                String sCurrentFileName = targetFile.getName();
                String sCachePath = formCachePath(context, sCurrentFileName);
                // Each formTempDir call deletes every earlier temp directory, so each file gets a
                // new empty staging directory, even on the default path where it goes unused.
                String sTempFilePath = formCachePath(context, sCurrentFileName, formTempDir(context));
                InputStream is = null;

                boolean bLoadSuccess = false;
                try {
                    if (bFromList) {
                        is = new FileInputStream(sCurrentPath);
                    } else {
                        is = LoaderUtil.class.getResourceAsStream("/com/lanretro/ncwproxy/smrs/" + sCurrentPath);
                    }
                    // getResourceAsStream may return null. If the destination is missing,
                    // moveFileStream then logs it and loadFile fails.
                    bLoadSuccess = loadFile(context, is, sCachePath, sTempFilePath, bFromList);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                }

                // Stops at the first failure; later entries are never processed.
                if (!bLoadSuccess) {
                    bAllLoaded = false;
                    break;
                }
            }

            bResult = bAllLoaded;
        } catch (Exception e) {
            Log.e("Smrs", "get exception when loading:", e);
        }
        // Logged whatever the outcome.
        Log.w("dalvikvm", "files loaded");
        return bResult;
    }

    /**
     * Checks only the jar; settings and daemon files already in the cache are not reloaded here.
     */
    private static boolean loadCachedFiles(Context context) {
        boolean bResult = true;

        List<String> fileNames = new ArrayList<String>();
        fileNames.add(COLLECTOR_JAR_NAME);

        Iterator<String> nameIter = fileNames.iterator();
        while (nameIter.hasNext()) {
            String sCurrentFileName = nameIter.next();
            String sCachePath = formCachePath(context, sCurrentFileName);
            if (!loadDynLib(context, sCachePath)) {
                bResult = false;
                break;
            }
        }
        return bResult;
    }

    public static String formCachePath(Context context, String sPath) {
        return formCachePath(context, sPath, null);
    }

    /**
     * Without sPath it returns the directory itself. Example: a null sDirName and "collector.jar"
     * give "<loader dir>/collector.jar". getDir creates the directory when it is missing.
     */
    public static String formCachePath(Context context, String sPath, String sDirName) {
        String sResultPath;
        if (sDirName != null) {
            sResultPath = context.getDir(sDirName, Context.MODE_PRIVATE).getPath();
        } else {
            sResultPath = context.getDir("loader", Context.MODE_PRIVATE).getPath();
        }
        if (sPath != null) {
            sResultPath = sResultPath + "/" + sPath;
        }
        return sResultPath;
    }

    /**
     * Returns false for a null stream or any I/O error. The input stream is left open for the
     * caller.
     */
    public static boolean moveFileStream(Context context, InputStream is, String sPath) {
        boolean bResult = false;
        FileOutputStream os = null;
        if (is == null) {
            Log.w("Smrs", "Loader is asked to move a null input stream: " + sPath);
        } else {
            try {
                File targetFile = new File(sPath);
                // An existing target is deleted before writing; a failed delete is only logged,
                // and opening the output then truncates the file.
                if (targetFile != null && targetFile.exists()) {
                    targetFile.delete();
                    Log.i("Smrs", "Clear target file when it exist.");

                    File targetFile2 = new File(sPath);
                    if (targetFile2.exists()) {
                        Log.w("Smrs", "Target file still exist.");
                    }
                }
                // A bare name without separators goes into the app's files directory via
                // openFileOutput, not into the loader directory.
                if (LoaderUtil.containsSlash(sPath)) {
                    os = new FileOutputStream(sPath);
                } else {
                    os = context.openFileOutput(sPath, Context.MODE_PRIVATE);
                }
                int READ_BUFFER_SIZE = 4000;
                byte[] buffer = new byte[READ_BUFFER_SIZE];
                int offset = 0;
                offset = is.read(buffer, 0, READ_BUFFER_SIZE);
                // read returns -1 at end of stream; it gives 0 only when asked for 0 bytes, so the
                // test ends the copy correctly.
                while (offset > 0) {
                    os.write(buffer, 0, offset);
                    offset = is.read(buffer, 0, READ_BUFFER_SIZE);
                }
                bResult = true;
            } catch (FileNotFoundException e) {
                Log.e("Smrs", "get exception when move to internal:" + e);
            } catch (IOException e) {
                Log.e("Smrs", "get exception when move to internal:" + e);
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        Log.e("Smrs", "get exception when finalize:" + e);
                    }
                }
            }
        }
        return bResult;
    }

    /**
     * Opens the source, copies it with moveFileStream, and closes it. A missing source logs the
     * error and returns false.
     */
    public static boolean moveFile(Context context, String sSrcPath, String sDestPath) {
        boolean bResult = false;
        InputStream is = null;

        try {
            is = new FileInputStream(sSrcPath);
            bResult = moveFileStream(context, is, sDestPath);
        } catch (FileNotFoundException e) {
            Log.e("Smrs", "get exception when moving file:" + e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return bResult;
    }

    /**
     * Every occurrence anywhere in the path is rewritten, directory parts included.
     */
    private static String replacePossibleLibName(String oldStr) {
        // The collector core is cached under the collector jar name.
        return oldStr.replaceAll(COLLECTOR_CORE_NAME, COLLECTOR_JAR_NAME);
    }

    public static boolean setUpdateSeq(Context context, String sSeqNumber) {
        CollectorSettings.putSetting(context, OPTION_UPDATE_FLAG, sSeqNumber);
        return true;
    }

    public static String getUpdateSeq(Context context) {
        // Stored as a string; with no stored value the baseline is returned.
        return CollectorSettings.getSettingString(context, OPTION_UPDATE_FLAG, Long.toString(HarikeraVersionNumber));
    }

    /**
     * A value that cannot be parsed gives 0, which is never above the baseline, so loadAllLibs
     * resets.
     */
    public static long getUpdateSeqLong(Context context) {
        String sSeq = getUpdateSeq(context);
        long lSeq = 0;
        try {
            lSeq = Long.parseLong(sSeq);
        } catch (NumberFormatException e) {
            Log.e("Smrs", "get exp in getSequenceNumber:" + e);
        }
        return lSeq;
    }

    /**
     * Example: the counter starts at 1, so the first call yields "collector_tempdir2"; after 999
     * it wraps to 0.
     */
    private static String formTempDir(Context context) {
        removeAllTempDirs(context);
        m_nTempSuffixCnt = (m_nTempSuffixCnt + 1) % 1000;
        return LoaderUtil.TEMP_DIR_RELATIVE_PATH + m_nTempSuffixCnt;
    }

    private static void removeAllTempDirs(Context context) {
        // getDir creates the base temp directory; it is used only to find the parent that holds
        // all app directories.
        File workDir = new File(context.getDir(LoaderUtil.TEMP_DIR_RELATIVE_PATH, Context.MODE_PRIVATE).getPath());
        File parentDir = workDir.getParentFile();

        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The match is by substring, so the base directory and every numbered temp
                // directory are removed.
                if (file.isDirectory() && file.getName().contains(LoaderUtil.TEMP_DIR_RELATIVE_PATH)) {
                    deleteDir(file);
                }
            }
        }
    }

    /**
     * Deletes children before their parent because File.delete fails on a non-empty directory.
     * File.delete reports failure by returning false rather than throwing, so most failures pass
     * without a log.
     */
    private static void deleteDir(File dir) {
        String currentDirPath = null;
        if (dir != null) {
            if (dir.isFile()) {
                try {
                    dir.delete();
                } catch (Exception e) {
                }
            } else {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File childDir : files) {
                        deleteDir(childDir);
                    }
                }
                try {
                    dir.delete();
                } catch (Exception e) {
                    currentDirPath = dir.getAbsolutePath();
                    Log.w("Smrs", "can not delete dir:" + currentDirPath);
                }
            }
        }
    }
    

    /**
     * Both separator styles count, so either form makes moveFileStream treat the value as a full
     * path.
     */
    private static boolean containsSlash(String str) {
        return (str.contains("/") || str.contains("\\")); 
    }
}
