package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * OsChecker implementation using sqlite
 * 1. Initial snapshot
 * 2.Monitor file change
 */
public final class OsTamperSnapshotStore {

  /**
   * This list is mutable, and getDefaultMonitorDirs does not return it.
   */
  public static final List<String> defaultMonitorDirs = new ArrayList<String>() {{
    add("/system");
  }};

  public BehaviorGroups systemInfo;

  private Context context;

  public SharedPreferences preferences;

  /**
   * cache for saved file information
   */
  private FileMetaDataCache snapshotDb;

  /**
   * Cache for scanned file information
   * Object used temporary when scanning files
   */
  private FileMetaDataCache currentSnapshot;

  public OsTamperSnapshotStore(final Context context) throws StaplerException {
    this.systemInfo = new BehaviorGroups(context);
    this.context = context;
    this.preferences = this.context.getSharedPreferences("dendrite-preferences", Context.MODE_PRIVATE);

    snapshotDb = new FileMetaDataCache(BehaviorGroups.dbHelper);
    currentSnapshot = new InMemoryFileMetaDataCache(this, BehaviorGroups.dbHelper);

  }

  /**
   * Helper function to count files
   */
  private long countFiles(String path) {

    File root = new File(path);
    if (!root.exists()) {
      StarMobileLog.debug("empty directory/ or not exist file: "+ path);
      return 0;
    }
    if (root.isFile()) {
      return 1;
    }

    long count = 0;
    File[] files = root.listFiles();
    if (files != null && files.length > 0) {
      for (File f : files) {
        if (f.isDirectory()) {
          count += countFiles(f.getPath());
        } else if (f.exists()) {
          count++;
        }
      }
    }

    return count;
  }

  public static List<String> getDefaultMonitorDirs() {
    return ListConstants.defaultList;
  }

  /**
   * [Shared by scanning,snapshot] Unit logic to snapshot file system information to given directories, please be noted:
   * <1> This function does not guarantee transactional, caller must do that.
   * <2> This function will go over all passed in directories and hand each file to the checker.
   *
   * @param dirs    list of directory to snapshot
   * @param checker implementation of OsChecker
   */
  private static void takeSnapshot(Collection<String> dirs, FileVisitor checker)
      throws StaplerException {
    if (dirs == null || dirs.size() == 0) {
      throw new StaplerException("invalid monitor dir list when doing snapshot");
    }
    for (String dir : dirs) {
      FileTreeWalker.walk(new File(dir), checker, new AtomicBoolean(false), Boolean.FALSE);
    }
  }


  /*
   * Snapshot will do following things:
   * <list> Clear file snapshot table and os property table
   * <list> Add os properties into table
   * <list> Get real file list based on given input list
   * <list> Take snapshot, save to sqlite (as a transaction)
   * <list> Save parameter for future usage
   * @param monitorDirs List of directory to check before taking snapshot
   * @param comment Comment about this snapshot
   **/
  public final void snapshot(List<String> monitorDirs, String comment)
      throws StaplerException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
      InvocationTargetException {
    StarMobileLog.debug(comment);

    OsTamperDatabase dbHelper = BehaviorGroups.dbHelper;

    // Clear fileMetaData table before taking a new snapshot
    SQLiteDatabase fileDatabase = dbHelper.database;
    // A failed clear is only logged, so old rows may remain and be mixed into the new snapshot.
    try {
      fileDatabase.delete("fileMetaData", null, null);
    } catch (Exception e) {
      StarMobileLog.error("Exception while clearing fileMetaData table", e);
    }
    SQLiteDatabase propertyDatabase = dbHelper.database;
    try {
      propertyDatabase.delete("osProperty", null, null);
    } catch (Exception e) {
      StarMobileLog.error("Exception while clearing osProperty table", e);
    }

    // Synchronously add OS properties (version, kernel) to db,
    String osVersion = BehaviorGroups.getOsRelease();
    String kernelVersion = BehaviorGroups.getOsVersion();
    String securityPatchVersion = BehaviorGroups.getSecurityPatch();
    long lastUpdatedTime = System.currentTimeMillis();
    if (!TextUtils.isEmpty(osVersion)) {
      OsProperty osProperty = new OsProperty(
          OsPropertyKey.OS_VERSION.toString(),
          osVersion, lastUpdatedTime);
      BehaviorGroups.dbHelper.insertOsProperty(osProperty);
    }

    if (!TextUtils.isEmpty(kernelVersion)) {
      OsProperty kernelProperty = new OsProperty(
          OsPropertyKey.KERNEL_VERSION.toString(),
          kernelVersion, lastUpdatedTime);
      BehaviorGroups.dbHelper.insertOsProperty(kernelProperty);
    }

    if (!TextUtils.isEmpty(securityPatchVersion)) {
      OsProperty securityPatchProperty = new OsProperty(
          OsPropertyKey.SECURITY_PATCH_VERSION.toString(),
          securityPatchVersion, lastUpdatedTime);
      BehaviorGroups.dbHelper.insertOsProperty(securityPatchProperty);
    }

    // Normalize user input file dir list, keeping only dirs that fit into the file limit
    BehaviorGroups.dbHelper.database.beginTransaction();
    List<String> validDirs = new ArrayList<String>();
    long count = 0;
    for (String dir : monitorDirs) {
      long fileCnt = countFiles(dir);
      if (fileCnt == 0) {
        // this dir may not exist on current device
        continue;
      }
      // Directories are taken in input order until the total reaches 8000 files. With counts of
      // 5000, 4000 and 2000, the first and third are kept.
      if (count + fileCnt > 8000) {
        // adding this dir would exceed the file limit for one snapshot, skip it
        continue;
      }
      validDirs.add(dir);
      count += fileCnt;
    }
    if (validDirs.size() == 0) {
      BehaviorGroups.dbHelper.database.endTransaction();
      throw new StaplerException(
          "invalid monitor dir, empty monitor dir size after the validation, this might caused by "
              + "too large file list on the device");
    }

    try {
      takeSnapshot(validDirs, this.snapshotDb);
      // Marked successful only after the walk finishes, so an exception rolls back the partial
      // inserts.
      BehaviorGroups.dbHelper.database.setTransactionSuccessful();
    } catch (Exception e) {
      throw new StaplerException("unexpected error met when creating snapshot, abort.", e);
    } finally {
      BehaviorGroups.dbHelper.database.endTransaction();
    }

    // Save into SP for future checking on scanning
    SharedPreferences.Editor editor = this.preferences.edit();
    // scanChanges walks only the real dirs. The requested list is stored separately so the two
    // sets can be compared later.
    editor.putStringSet("os_tamper_real_dirs", new HashSet<String>(validDirs));
    editor.putStringSet("os_tamper_monitor_dirs", new HashSet<String>(monitorDirs));
    editor.apply();

  }




  /*
   * Compare current files information to previous snapshot, return true if any change found
   */

  public synchronized boolean scanChanges(DendriteMarker listener) throws StaplerException {
    Set<String> dirSet = this.preferences.getStringSet("os_tamper_real_dirs", null);

    if (dirSet == null || dirSet.size() == 0) {
      throw new StaplerException("invalid monitor dir list when fetching current files");
    }

    List<String> newPaths = new ArrayList<String>();
    List<String> deletedPaths = new ArrayList<String>();
    List<String> changedPaths = new ArrayList<String>();

    //use an in-memory cache for current scanning
    if (this.currentSnapshot.metaDataMap == null) {
      throw new StaplerException("files already closed, null object reference", 2);
    }
    // Clears results left from the previous scan so they cannot count as current files.
    this.currentSnapshot.metaDataMap.clear();

    // refuse to scan when the saved snapshot holds too many files
    if (BehaviorGroups.dbHelper.getSnapshotCount() > 8000) {
      throw new StaplerException("OSTamper too many files to be scanned.");
    }

    // get all file metadata from database
    Map<String, FileMetaData> previousData = FileMetaDataQuery.getAllFileMetaData(BehaviorGroups.dbHelper.database);

    // check if input data is corrupted or not
    if (previousData.size() == 0) {
      throw new StaplerException("Empty previous file list, fatal error, we should have snapthot before doing this.");
    }

    // scan the current state into the in-memory cache
    takeSnapshot(dirSet, this.currentSnapshot);

    if (this.currentSnapshot.metaDataMap == null) {
      this.currentSnapshot.metaDataMap = new HashMap<>();
    }
    Map<String, FileMetaData> currentData = this.currentSnapshot.metaDataMap;

    // check if current data is corrupted or not (lost permission to read system partition)
    if (currentData.size() == 0) {
      throw new StaplerException("Empty current file list, fatal error, no permission to read system partition?");
    }

    // all possible key set
    Set<String> totalSet = new HashSet<String>();
    totalSet.addAll(currentData.keySet());
    totalSet.addAll(previousData.keySet());

    StarMobileLog.debug("OSTamper Current size: " + currentData.size());

    boolean ret = false;
    int count = 0;
    for (String key : totalSet) {
      if (!previousData.containsKey(key)) {
        //newly added file
        newPaths.add(key);
        ret = true;
        count++;

      } else if (!currentData.containsKey(key)) {
        //delete file
        deletedPaths.add(key);
        ret = true;
        count++;

      } else {
        //compare
        FileMetaData current = currentData.get(key);
        FileMetaData former = previousData.get(key);

        // A file counts as unchanged only when its name, modified time and size all match. Content
        // is not compared.
        boolean isSame = current.name.equals(former.name) &&
            current.lastModified == former.lastModified &&
            current.size == former.size;
        if (!isSame) {
          //changed file
          changedPaths.add(key);
          ret = true;
          count++;
        }
      }

      // stop collecting once 100 changes were found
      if (count >= 100) {
        ret = true;
        break;
      }
    }

    listener.put(1, newPaths);
    listener.put(2, changedPaths);
    listener.put(3, deletedPaths);

    return ret;
  }

}
