/*
 * Runs one update attempt on a worker thread: the Runnable first checks battery, network type,
 * roaming and free storage against the caller's settings, then creates a rotating temp folder and
 * hands the download to a PatchDownloader. Every outcome is turned into string-keyed HashMaps and
 * sent as Messages to the ReportHandler, which is both the downloader's observer and the target of
 * every status, progress and completion report. Each path through run ends with a completion
 * report (progress 100 plus a complete status) and then posts a CancelTask for this worker on the
 * same handler, so it is queued after all reports already sent.
 */
package com.lanretro.liveupdate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lanretro.starmobile.common.fileio.FileUtils;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;
import com.lanretro.util.network.NetworkUtils;

import java.io.File;
import java.util.HashMap;

final class UpdateWorker implements Runnable{

	/**
	 * Base folder on internal app storage, built once per worker and ending in a separator;
	 * createTempFolder compares against this exact string to decide which space check applies.
	 */
	private final String privateTempDir;
	/**
	 * Set only in run, to the folder createTempFolder returned; it stays null until then, and the
	 * report and cancel paths read it.
	 */
	private String patchFolder;
	private Context context;
	private HashMap<String, String> componentData;
	private ReportHandler reporter;
	/**
	 * Does the actual download; it reports through the same ReportHandler and stops through the
	 * same canceller as this worker.
	 */
	private PatchDownloader progress;
	private HashMap<String, String> settings;
	Cancellable canceller;

	UpdateWorker(Context ctx, HashMap<String, String> aComponent,
			ReportHandler handler, Cancellable canceller, HashMap<String, String> settings) {

		// The trailing separator matters because createTempFolder appends a sequence digit
		// directly, giving for example ".../symantec_update_temp/3/".
		this.privateTempDir = ctx.getFilesDir().getAbsoluteFile() + File.separator
				+ "symantec_update_temp" + File.separator;
		this.context = ctx;
		this.componentData = aComponent;
		this.reporter = handler;
		this.settings = settings;

		this.canceller = canceller;
		progress = new PatchDownloader();
		progress.setObserver(handler);
		progress.setCancelListener(canceller);
	}

	/**
	 * Builds the external base folder the same way as privateTempDir, but on each call, and
	 * returns null when the app has no external files dir; callers treat null as "no external
	 * storage".
	 */
	private String externalTempDir() {
		File fl = context.getExternalFilesDir(null);
		String file = null;
		if (fl != null) {
			SymLogger.debug(TAG, "External storage directory is : " + fl);
			file = fl.getAbsolutePath() + File.separator
					+ "symantec_update_temp" + File.separator;
		}
		return file;
	}

	@Override
	public final void run() {
    String productID = null;
    // Cleared by any failed precheck; when it ends false, only reportComplete(null) is sent.
    boolean proceedUpdate = true;

    if (isBatteryLow()) {
			SymLogger.debug(TAG, "LU is stopped due to battery is too low");
      reportStatus(
          "lu.observer.status.error_battery_too_low",
          null);
      proceedUpdate = false;
    } else { // check battery low

      boolean isWifiOnly = true;
      // A missing key keeps the defaults of Wi-Fi only and no roaming; any value other than "true"
      // (ignoring case) parses as false.
      String isWifiOnlyString = this.settings.get("lu.settings.wifi_only");
      if (isWifiOnlyString != null) {
        isWifiOnly = Boolean.parseBoolean(isWifiOnlyString);
      }

      boolean enableRoaming = false;
      String enableRoamingString = this.settings.get("lu.settings.enable_roaming");
      if (enableRoamingString != null) {
        enableRoaming = Boolean.parseBoolean(enableRoamingString);
      }

      // check if network is available
      if (!NetworkUtils.isNetworkAvailable(this.context, false)) {
        SymLogger.debug(TAG, "LU is stopped due to network not available");
        reportStatus("lu.observer.status.error_network_not_available", null);
        proceedUpdate = false; // no network, stop live update
      } else {

        // check Wifi settings only
        NetworkInfo networkInfo;
        ConnectivityManager cm = (ConnectivityManager) this.context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = cm.getActiveNetworkInfo();

        // With no active network info the type is -1, which counts as non-Wi-Fi, so a Wi-Fi-only
        // run stops here.
        int currentNetworkType = networkInfo == null ? -1 : networkInfo.getType();

        if (currentNetworkType != ConnectivityManager.TYPE_WIFI) {
          // if wifi only but the network is not wifi, stop and report back
          if (isWifiOnly) {
            SymLogger.debug(TAG, "LU is stopped due to wifi off");
            reportStatus("lu.observer.status.error_wifi_off",
                null);
            proceedUpdate = false;
            // check roaming only if network is not Wifi
          } else { // DATA network connection
            // if network is roaming and not enable roaming, stop and report back
            if (!enableRoaming && NetworkUtils.isRoaming(this.context)) {
              SymLogger.debug(TAG, "LU is stopped due to network roaming");
              reportStatus("lu.observer.status.error_network_roaming",
                  null);
              proceedUpdate = false;
            }
          }
        }

        // check storage settings only when the network checks passed
        if (proceedUpdate) {
        String tempFolder = null;
        boolean isOnInternalStorageOnly = true;
        String isOnInternalStorageOnlyString = this.settings
            .get("lu.settings.internal_storage_only");
        if (isOnInternalStorageOnlyString != null) {
          isOnInternalStorageOnly = Boolean
              .parseBoolean(isOnInternalStorageOnlyString);
        }

        // Internal-only mode has no fallback; external mode falls back to internal storage when
        // the external folder cannot be made, for example when no external dir exists or it has
        // under 20 MB free.
        if (isOnInternalStorageOnly) {
          tempFolder = createTempFolder(this.privateTempDir);
          if (tempFolder == null) {
            SymLogger.error(TAG, "Create private LiveUpdate temp folder on internal storage failed!");
          }
        } else {
          tempFolder = createTempFolder(this.externalTempDir());
          if (tempFolder == null) {
            SymLogger.error(TAG, "Create private LiveUpdate temp folder on SDCard failed! try to create on internal storage");
            tempFolder = createTempFolder(this.privateTempDir);
            if (tempFolder == null) {
              SymLogger.error(TAG, "Create private LiveUpdate temp folder on external storage failed!");
            }
          }
        }

        // Any of the storage failures above ends here with a null folder and the
        // error_create_folder report.
        patchFolder = tempFolder;

        if(patchFolder == null) {
          SymLogger.debug(TAG, "LU is stopped due to can not create folder");
          reportStatus("lu.observer.status.error_create_folder",
              null);
          proceedUpdate = false;
        }
        }
      }
    } // check battery low
		if (proceedUpdate) {
			HashMap<String, String> data = new HashMap<String, String>();
			try {
				String serverAddr;
                // The PropertyManager is constructed before properties are read statically; the
                // server address property must be present, as endsWith is called on it directly.
                new PropertyManager();
                serverAddr = PropertyManager.getProperties().getProperty("liveupdate.ServerAddress");
				// A value without a trailing slash gets one, so the downloader can append paths to
				// it.
				if (!serverAddr.endsWith("/")) {
					serverAddr = serverAddr + "/";
				}
				SymLogger.debug(TAG, "LiveUpdate session starts, server address:" + serverAddr);
				// Progress start and span are handed to the downloader; this worker itself reports
				// 90 after a finished download and 100 on completion.
				progress.setProgressStart(10);
				progress.setProgressSpan(80);
				productID = this.componentData.get("lu.registration.component_product_id");
				// parseBoolean returns false for a missing key, so a component without
				// component_need_upgrade set to "true" is reported as needing no upgrade and
				// nothing is downloaded.
				boolean needUpgrade = Boolean.parseBoolean(this.componentData
						.get("lu.registration.component_need_upgrade"));
				if (!needUpgrade) {
					fillComponentInfo(data);
					reportStatus(
							"lu.observer.status.component_no_need_upgrade",
							data);
          reportComplete(data);
				} else {
					// start to download
					LiveUpdateStatus status = progress.performUpdate(componentData,
							serverAddr, patchFolder, this.settings);

          // Cancellation is checked after performUpdate returns and takes priority over its
          // status; the patch folder is deleted so a cancelled run leaves no partial files.
          if (canceller.isCancelled()) {
            fillComponentInfo(data);
            reportStatus("lu.observer.status.liveupdate_cancelled", data);
            reportComplete(data);
            FileUtils.deleteDirectory(patchFolder);
          } else {
            Long sequenceNumber = progress.getNewSequenceNumber();

            // Statuses in this list go on to the switch; any other status is reported as a
            // download exception. Listed EES errors other than NO_UPDATE and CONNECT_FAILURE reach
            // the default branch.
            boolean result = status == LiveUpdateStatus.OK
                || status == LiveUpdateStatus.HAS_UPDATE
                || status == LiveUpdateStatus.EES_NO_UPDATE
                || status == LiveUpdateStatus.EES_TRI_FILE_NOT_FOUND
                || status == LiveUpdateStatus.EES_INVALID_TRI_FILE
                || status == LiveUpdateStatus.EES_CONTENT_FILE_NOT_FOUND
                || status == LiveUpdateStatus.EES_UNZIP_READ_FAILURE
                || status == LiveUpdateStatus.EES_UNABLE_TO_UNZIP_TRI_FILE
                || status == LiveUpdateStatus.EES_UNTRUSTED_TRI
                || status == LiveUpdateStatus.EES_UNTRUSTED_GUARD
                || status == LiveUpdateStatus.EES_CONNECT_FAILURE
                || status == LiveUpdateStatus.EES_UNTRUSTED_PACKAGE;
            if (!result) {
              SymLogger.error(TAG, productID + " Download exception!");
              fillComponentInfo(data);
              reportStatus(
                  "lu.observer.status.error_download_exception",
                  data);
              reportComplete(data);
            } else {
              switch (status) {
                case OK:
                  SymLogger.debug(TAG, "download component "
                      + this.componentData
                      .get("lu.registration.component_product_id") + " OK !");
                  fillComponentInfo(data);
                  data.put(
                      "lu.observer.component_patch_folder",
                      patchFolder);

                  // The sequence number is read from the downloader after the update; if it is
                  // null the string "null" is sent.
                  data.put("lu.observer.component_sequence_number", String.valueOf(sequenceNumber));
                  data.put(
                      "lu.observer.component_patch_folder_on_sdcard",
                      String.valueOf(this.isPatchFolderOnSdCard()));

                  reportStatus(
                      "lu.observer.status.component_finish_download",
                      data);
                  reportProgress(
                      90,
                      "lu.observer.status.component_finish_download");
                  // fillComponentInfo clears data first, so the completion report carries only
                  // description and version, not the folder and sequence keys sent in the status
                  // above.
                  fillComponentInfo(data);
                  reportComplete(data);
                  break;
                case HAS_UPDATE:
                  SymLogger.debug(TAG, "has new update");
                  fillComponentInfo(data);
                  data.put(
                      "lu.observer.component_patch_folder",
                      patchFolder);

                  data.put("lu.observer.component_sequence_number",
                      String.valueOf(sequenceNumber));
                  data.put(
                      "lu.observer.component_patch_folder_on_sdcard",
                      String.valueOf(this.isPatchFolderOnSdCard()));

                  reportStatus(
                      "lu.observer.status.component_has_update",
                      data);
                  reportProgress(
                      90,
                      "lu.observer.status.component_has_update");
                  fillComponentInfo(data);
                  reportComplete(data);
                  break;
                // No folder is reported here because nothing new was downloaded; only the sequence
                // number is added.
                case EES_NO_UPDATE:
                  SymLogger.debug(TAG, productID + " is already up to date!");
                  fillComponentInfo(data);
                  data.put(
                      "lu.observer.component_sequence_number",
                      String.valueOf(sequenceNumber));
                  reportStatus(
                      "lu.observer.status.component_already_latest",
                      data);
                  fillComponentInfo(data);
                  reportComplete(data);
                  break;
                case EES_CONNECT_FAILURE:
                  // This status is sent without component data, unlike the other branches.
                  reportStatus(
                      "lu.observer.status.error_connect_server_fail",
                      null);
                  SymLogger.debug(TAG, "Failed to connect to server.");
                  fillComponentInfo(data);
                  reportComplete(data);
                  break;
                default:
                  fillComponentInfo(data);
                  // The status name is used both as the error message and as the state code.
                  data.put(
                      "lu.observer.component_error_message",
                      status.toString());
                  data.put(
                      "lu.observer.component_return_state_code",
                      status.toString());
                  reportStatus(
                      "lu.observer.status.error_component_while_update",
                      data);
                  SymLogger.debug(TAG, "Error while downloading component "
                      + componentData
                      .get("lu.registration.component_product_name"));
                  SymLogger.debug(TAG,
                      "EXTRA_COMPONENT_ERROR_MESSAGE"
                          + status);
                  SymLogger.debug(TAG, "EXTRA_STATE_CODE"
                      + status);
                  SymLogger.debug(TAG, "Error while processing " + productID + ":"
                      + status);
                  fillComponentInfo(data);
                  reportComplete(data);
              }

            }
          }
			}
			} catch (DownloadException e) {
				SymLogger.error(TAG,
						"Exception occurred while executing LiveUpdate: "
								+ e.getMessage());
				fillComponentInfo(data);
				data.put(
						"lu.observer.component_error_message",
						e.toString());
				reportStatus("lu.observer.status.error_lu_exception",
						data);
				fillComponentInfo(data);
        reportComplete(data);
			}
		} else {
      reportComplete(null);
    }
    // Runs on every path, after all reports for this run have been queued on the same handler.
    reporter.post(new CancelTask(this));
  } // run

	/**
	 * Clears the map before filling it, so each call resets data to just the component description
	 * and version taken from the registration keys.
	 */
	private void fillComponentInfo(HashMap<String, String> data) {
		data.clear();
		data.put(
				"lu.observer.component_description",
				this.componentData
						.get("lu.registration.component_product_description"));
		data.put("lu.observer.component_version",
				this.componentData.get("lu.registration.component_product_version"));
	}

	/**
	 * Decided by path prefix: a folder that began under the external base dir counts as on the SD
	 * card, so a run that fell back to internal storage reports false.
	 */
	private boolean isPatchFolderOnSdCard() {
		String externalTempDir = externalTempDir();
		return this.patchFolder != null && externalTempDir != null
				&& this.patchFolder.startsWith(externalTempDir);
	}

	/**
	 * Reads the sticky battery broadcast by registering a null receiver; with no sticky intent the
	 * battery is treated as not low so the update can run.
	 */
	private boolean isBatteryLow() {
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent batteryStatus = this.context.registerReceiver(null, ifilter);

		if (batteryStatus == null) {
			SymLogger.debug(TAG, "Sticky intent does not found");
			return false;
		}

		int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		// Any nonzero plugged value means charging, and a charging device is never treated as low.
		boolean isCharging = (status != 0);

		if (!isCharging) {

			int levelData = batteryStatus.getIntExtra(
					BatteryManager.EXTRA_LEVEL, -1);
			int scaleData = batteryStatus.getIntExtra(
					BatteryManager.EXTRA_SCALE, -1);

			// Level over scale gives a fraction, for example 15 / 100 = 0.15, which is below the
			// default 0.2 and stops the update. Missing extras give -1 / -1 = 1.0, so not low.
			float percentage = (float) levelData / scaleData;
			SymLogger.debug(TAG, "Battery percentage is: " + percentage);

			float BATERRY_TRESHOLD = 0.2F;
			String batteryThresholdValue = this.settings
					.get("lu.settings.battery_threshold_level");
			if (batteryThresholdValue != null) {
				try {
					// The setting is compared directly with that fraction, so it must be given in
					// the same 0 to 1 range; an unparseable value keeps 0.2.
					BATERRY_TRESHOLD = Float.parseFloat(batteryThresholdValue);
				} catch (NumberFormatException nfE) {
					SymLogger.error(
							TAG,
							"Error in getting battery threshold value. Let's use default value. Exception: "
									+ nfE.getMessage());
				}
			} else {
				SymLogger.debug(TAG,
						"Battery threshold data is not given. Let's use default value.");
			}

			return percentage < BATERRY_TRESHOLD;
		} else {
			return false;
		}
	}

	/**
	 * Progress reports use the progress message type and tag the map with the progress state type;
	 * the percentage is sent as a string.
	 */
	private void reportProgress(int percentage, String messageName) {
		Message msg = this.reporter.obtainMessage(ReportHandler.REPORT_TYPE_PROGRESS);
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("lu.observer.component_status",
				messageName);
		data.put(
				"lu.observer.component_progress_percent",
				String.valueOf(percentage));
		data.put("lu.observer.liveupdate_state_type",
				"lu.observer.liveupdate_state_type_progress");

		Bundle bundle = new Bundle();
		bundle.putSerializable(
				"lu.status.report.hashmap", data);
		msg.setData(bundle);
		this.reporter.sendMessage(msg);

	}

	/**
	 * Copies the caller's map so that later clear and put calls on data, as in fillComponentInfo,
	 * do not change a message already queued; a null map yields a report holding only the status
	 * and state type.
	 */
	private void reportStatus(String statusCode, HashMap<String, String> oldData) {
		Message msg = this.reporter.obtainMessage(ReportHandler.REPORT_TYPE_STATUS);
		Bundle bundle = new Bundle();
		HashMap<String, String> data = null;
		if (oldData == null) {
			data = new HashMap<String, String>();
		} else {
			data = new HashMap<String, String>(oldData);
		}
		data.put("lu.observer.component_status",
				statusCode);
		data.put("lu.observer.liveupdate_state_type",
				"lu.observer.liveupdate_state_type_status");
		bundle.putSerializable(
				"lu.status.report.hashmap", data);
		msg.setData(bundle);
		this.reporter.sendMessage(msg);
		}

	/**
	 * Returns the new folder path, or null on a null base path, too little space, or a failed
	 * mkdirs.
	 */
	private String createTempFolder(String folderPath) {
		if (folderPath == null){
			SymLogger.warn(TAG, "Cannot create file with null path");
			return null;
		}
		// External SD-Card not have enough space
		if (TextUtils.equals(folderPath, externalTempDir())
				&& availableSpaceMb(this.context.getExternalFilesDir(null)) < 20L) {
			SymLogger.warn(TAG, "External SD-Card not have enough space !");
			return null;
		}

		// Device not have enough internal space
		if (TextUtils.equals(folderPath, this.privateTempDir)
				&& availableSpaceMb(Environment.getDataDirectory()) < 20L) {
			SymLogger.warn(TAG, "Device not have enough internal space !");
			return null;
		}

		SharedPreferences preferenceSettings = PreferenceManager.getDefaultSharedPreferences(this.context);
		// A per-app counter in default shared preferences picks one of ten slot folders, so runs
		// rotate through them instead of growing without limit.
		int value = preferenceSettings.getInt("preference_int_value_folder_sequence", 0);

		value++;
		// For example a stored 9 becomes 10, then 0, so the folder is the base path plus "0/" and
		// 0 is saved for the next run.
		value = value % 10; // value in 0 ~ 9
		// commit writes synchronously, so the next run reads the updated slot even if this one
		// fails later.
		PreferenceManager.getDefaultSharedPreferences(this.context).edit()
     .putInt("preference_int_value_folder_sequence", value).commit();

		String tempPath = folderPath + value + File.separator;

		File fPath = new File(tempPath);

		// A slot left from an earlier run is removed first, so mkdirs creates an empty folder;
		// without this, mkdirs returns false on an existing directory and the run would fail.
		if (fPath.exists()) {
			FileUtils.deleteDirectory(fPath.getAbsolutePath());
		}

		if (fPath.mkdirs()) {
			return tempPath;
		} else {
			SymLogger.debug("LiveUpdate", "create LiveUpdate temp folder failed!");
			return null;
		}
	}

	/**
	 * Returns the available space on the file system at the given path in
	 * megabytes
	 */
	@SuppressWarnings("deprecation")
	private static long availableSpaceMb(File path) {
		long space = 0;
		// A null or missing path and a path StatFs rejects both yield 0, which fails the 20 MB
		// checks.
		if (path != null && path.exists()) {
			StatFs statFs = null;
			try {
				statFs = new StatFs(path.getPath());
			} catch (IllegalArgumentException iae) {
				SymLogger.debug(TAG, "Unable to stat path: " + path.getPath()
						+ " in file system: " + iae.getMessage());
				return space;
			}
			// Get available space
			long bytes = -1;
			long blockSize = -1;
			// API levels below 18 only have the int-based block getters, so the long versions are
			// used from 18 on.
			if (Build.VERSION.SDK_INT < 18) {
				blockSize = (long)statFs.getBlockSize();
			} else {
				blockSize = statFs.getBlockSizeLong();
			}
			if (Build.VERSION.SDK_INT < 18) {
				bytes = blockSize * statFs.getAvailableBlocks();
			} else {
				bytes = blockSize * statFs.getAvailableBlocksLong();
			}
			// For example 4096-byte blocks with 262144 available give 1073741824 bytes, which is
			// 1024 MB.
			space = (bytes / 1024 / 1024);
		}
		return space;
	}

	private static final String TAG = "LiveUpdateWorker";

  /**
   * Sends progress 100 and then the complete status; with null data the status carries only the
   * status code and state type.
   */
  private void reportComplete(HashMap<String, String> data) {
    reportProgress(100,
        "lu.observer.status.liveupdate_complete");
    if (data != null) {
      reportStatus("lu.observer.status.liveupdate_complete", data);
    } else {
      reportStatus("lu.observer.status.liveupdate_complete", null);
    }
  }
}
