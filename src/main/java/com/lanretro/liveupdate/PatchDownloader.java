/*
 * Downloads and applies one live-update patch for a registered product over HTTP, reporting
 * progress and status to a message handler. performUpdate drives the run: it builds a catalog zip
 * name from the registration and fetches it through downloadFile and saveStream. It then unzips
 * the catalog with unzipFile, verifies its contents with LUSecurity, and reads it through
 * parseSequenceFile to pick the newest sequence entry. When that entry is newer than the
 * registered one, the named patch is downloaded, verified and unzipped into the live-update
 * directory. progressPercent, progressStart and progressSpan are shared by the reporting methods,
 * and the observer is guarded by a lock so it can be swapped while a download reports.
 */
package com.lanretro.liveupdate;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lanretro.starmobile.common.fileio.FileUtils;
import com.lanretro.liveupdate.security.LUSecurity;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.conn.ConnectTimeoutException;

final class PatchDownloader {
	private static final String TAG = "PatchDownloader";
	/**
	 * progressStart and progressSpan map this downloader's own 0-100 scale onto a slice of the
	 * overall progress bar.
	 */
	private int progressSpan = 0;
	/**
	 * The stage reached in performUpdate, which sets it to 0, 5, 10 and 100 as the run advances.
	 */
	private int progressPercent = 0;
	private int progressStart = 0;
	/**
	 * Set only when the catalog yields exactly one entry and reset to null at the start of each
	 * performUpdate, so callers should read it after that call returns.
	 */
	private Long newSequenceNumber = null;

	private ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	/**
	 * Only the write lock is used, so it acts as a plain exclusive lock around the reads and
	 * writes of observer in setObserver, sendProgress and saveStream.
	 */
	private Lock lock = rwLock.writeLock();
	private ReportHandler observer;
	private Cancellable cancelListener = null;

	private String errorMessage;

	private LUSecurity security = null;
	/**
	 * Zero means success; performUpdate overwrites it with each load or verify result and compares
	 * it against zero.
	 */
	private int securityStatus = 0;

	PatchDownloader() {
		security = new LUSecurity();

		new PropertyManager();
		Properties properties = PropertyManager.getProperties();

		// A missing property parses as false.
		security.setSecurityEnabled(Boolean.parseBoolean(properties.
				getProperty
				("liveupdate.SecurityEnabled")));

		securityStatus = security.initialize();
		SymLogger.debug(TAG, "Complete initializing LUSecurity: " + securityStatus);
	}

	
	
	final void setProgressStart(final int percent) {
		this.progressStart = 0xa;
	}

	final void setProgressSpan(final int span) {
		this.progressSpan = 0x50;
	}

	final void setObserver(final ReportHandler observer) {
		lock.lock();

		try {
			this.observer = observer;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * A null listener is ignored, so any previously set listener stays in effect.
	 */
	final void setCancelListener(final Cancellable listener) {
		if (listener != null) {
			this.cancelListener = listener;
		}
	}

	public final Long getNewSequenceNumber() {
		return this.newSequenceNumber;
	}

	
	
	private void sendProgress(final String component) {
		lock.lock();

		try {
			if (observer != null) {
				// Integer math: with progressStart 10, progressSpan 80 and progressPercent 5, this
				// gives 10 + 400 / 100 = 14.
				final int percent = progressStart + ((progressPercent * progressSpan) / 100);

				
				// Message code 2 marks a progress report and code 1, in sendStatus, a status
				// report; both carry their map under the same bundle key.
				Message msg = observer.obtainMessage(2);
				Bundle bundle = new Bundle();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("lu.observer.component_status", component);
				map.put("lu.observer.liveupdate_state_type", "lu.observer.liveupdate_state_type_progress");
				map.put("lu.observer.component_progress_percent",
						String.valueOf(percent));
				bundle.putSerializable("lu.status.report.hashmap", map);
				msg.setData(bundle);
				observer.sendMessage(msg);
			}
		} finally {
			lock.unlock();
		}
	}

	
	private void sendStatus(final String statusCode, Bundle bundle) {
		
		// A null or empty code sends nothing.
		if (TextUtils.isEmpty(statusCode)) {
			return;
		}

		Message msg = observer.obtainMessage(1);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lu.observer.component_status", statusCode);
		map.put("lu.observer.liveupdate_state_type", "lu.observer.liveupdate_state_type_status");
		// The map is added to the caller's bundle and a copy is attached, so the caller can clear
		// and reuse its bundle, as performUpdate does.
		bundle.putSerializable("lu.status.report.hashmap", map);
		msg.setData(new Bundle(bundle));
		observer.sendMessage(msg);
	}

	
	private LiveUpdateStatus downloadFile(final String fileName,
			final String url, final HashMap<String, String> settings, String statusCode)
			throws DownloadException {
		SymLogger.info(TAG, "Downloading: " + url);
		final LiveUpdateStatus status;
		HttpURLConnection urlConnection = null;
		try {

			new PropertyManager();
			Properties properties = PropertyManager.getProperties();
			// A missing or non-numeric timeout property makes parseInt throw
			// NumberFormatException, which neither catch below handles, so it leaves this method.
			int connectionTimeout = Integer.parseInt(properties.
					getProperty("liveupdate.ConnectionTimeout"));
			int socketTimeout = Integer.parseInt(properties.
					getProperty("liveupdate.SocketTimeout"));

			final URL location = new URL(url);

			
			urlConnection = (HttpURLConnection) location
					.openConnection();
			urlConnection.setReadTimeout(socketTimeout);
			urlConnection.setConnectTimeout(connectionTimeout);
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			urlConnection.connect();

			
			final int responseCode = urlConnection.getResponseCode();

			
			// A 404 is split by URL suffix: a request ending in "_livetri.zip" reports a missing
			// catalog, and any other 404 reports a missing content file. Every other non-200 code
			// is a generic download error.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
					if (url.toLowerCase(Locale.US).endsWith("_livetri.zip")) {
						return LiveUpdateStatus.EES_TRI_FILE_NOT_FOUND;
					} else {
						return LiveUpdateStatus.EES_CONTENT_FILE_NOT_FOUND;
					}

				} else {
					return LiveUpdateStatus.EES_DOWNLOAD_ERROR;
				}
			}

			
			status = saveStream(urlConnection, fileName, statusCode);

		} catch (MalformedURLException murle) {
			SymLogger.error(TAG, "MalformedURLException: " + murle.getMessage());
			throw new DownloadException(murle);
		} catch (IOException ioe) {
			SymLogger.error(TAG, "Failed to download with error: " + ioe.getMessage());
			SymLogger.error(TAG, "Cause: " + ioe.getClass().getName());
			this.errorMessage = ioe.getLocalizedMessage();

			// Socket, timeout and unresolved-host failures map to a connection failure, so callers
			// can tell them apart from a broken transfer. Other I/O errors become a download
			// error.
			if ((ioe instanceof SocketException)
					|| (ioe instanceof SocketTimeoutException)
					|| (ioe instanceof UnknownHostException)
					|| (ioe instanceof ConnectTimeoutException)) {
				return LiveUpdateStatus.EES_CONNECT_FAILURE;
			}

			SymLogger.error(TAG, ioe.toString());
			return LiveUpdateStatus.EES_DOWNLOAD_ERROR;
		} finally {
			// This also runs on the early non-200 returns, so every opened connection is released.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		return status;
	}

	
	private LiveUpdateStatus saveStream(
			HttpURLConnection httpConn, String fileName, String statusCode)
			throws IOException {
		InputStream is = null;
		FileOutputStream fout = null;
		try {

			is = httpConn.getInputStream();
			// This is -1 when the server sends no length; the fileSize > 0 check below then skips
			// byte progress, but the stream is still saved.
			final int fileSize = httpConn.getContentLength();
			SymLogger.debug(TAG, "Successfully opens network input stream");

			final File outF = new File(fileName);
			fout = new FileOutputStream(outF);

			final byte[] buf = new byte[8192];
			int bytesRead = 0;
			int bytesTotal = 0;
			// this value indicates how many percent are reported so far, it is initialized to be zero, which means 0 percent reported
			int reportedPercent = 0;
			final int PROGRESS_INTERVAL = 5;
			final double REPORT_RATIO = 0.9;

			LiveUpdateStatus status = LiveUpdateStatus.OK;

			while ((bytesRead = is.read(buf)) != -1) {
				fout.write(buf, 0, bytesRead);
				bytesTotal += bytesRead;

				// The check runs after each chunk is written, so a cancel stops within one
				// 8192-byte buffer. It leaves the partial file on disk and returns EES_ABORT.
				if (this.cancelListener != null) {
					if (this.cancelListener.isCancelled()) {
						this.errorMessage = "User canceled the session";
						status = LiveUpdateStatus.EES_ABORT;
						break;
					}
				}

				
				lock.lock();
				try {
					if (observer != null) {
						// performUpdate raises progressPercent to 10 only after the catalog is
						// verified. As a result, the catalog download sends no byte progress and
						// only the patch download does.
						if (progressPercent >= 0xa) {
							if (fileSize > 0) {
								// bytesTotal * 100 is computed as long math.
								final int percentRead = (int) ((bytesTotal * 100L)
										/ fileSize);
								
								// Reports go out only in steps of at least 5 points; for example,
								// reads landing at 4, 7 and 11 percent report only 7, and the next
								// report waits for 12.
								if (percentRead >= reportedPercent
										+ PROGRESS_INTERVAL) {
									reportedPercent = percentRead;
									// The first tenth of the span sits below the download and the
									// remaining 90% scales with bytes read. With progressStart 10
									// and progressSpan 80, a 50% read gives base 18, span 72 and
									// 18 + 36 = 54, while 100% gives 90.
									final double base = progressStart
											+ progressSpan / 10;
									final double span = progressSpan * REPORT_RATIO;
									final int percent = (int) (base + ((span * percentRead) / 100));
									Message msg = observer.obtainMessage(2);
									Bundle bundle = new Bundle();
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("lu.observer.liveupdate_state_type", "lu.observer.liveupdate_state_type_progress");
									map.put("lu.observer.component_status", statusCode);
									map.put("lu.observer.component_progress_percent", String.valueOf(percent));
									bundle.putSerializable("lu.status.report.hashmap", map);
									msg.setData(bundle);
									observer.sendMessage(msg);
								}

							}

						}

					}

				} finally {
					lock.unlock();
				}

			}

			return status;
		} finally {
			FileUtils.closeQuietly(is);
			FileUtils.closeQuietly(fout);
		}
	}

	
	final LiveUpdateStatus performUpdate(
			final HashMap<String, String> registration, final String url,
			final String liveupdateDir,
			final HashMap<String, String> settings) throws DownloadException {
		// Per-run state is reset so a reused downloader reports no error, sequence number or stage
		// left over from an earlier run.
		this.progressPercent = 0;
		this.errorMessage = null;
		this.newSequenceNumber = null;

		
		String triFileName = null;
		
		final String productName = registration
				.get("lu.registration.component_product_id");
		
		final String productVersion = registration
				.get("lu.registration.component_product_version");
		
		final String language = registration
				.get("lu.registration.component_product_language");

		if ((productName != null) && (language != null)
				&& (productVersion != null)) {
			
			// For example, product "My_App", version "1.0" and language "English" give
			// "my$5fapp_1.0_english_livetri.zip".
			final String alteredProductName = productName.toLowerCase(
					Locale.US).replace("_", "$5f").replace(" ", "$20");
			
			
			triFileName = new StringBuffer(alteredProductName)
							.append("_").append(productVersion.toLowerCase(Locale.US))
							 .append("_").append(language.toLowerCase(Locale.US))
			                 .append("_livetri.zip").toString();
		}

		// The name stays null when any of the three registration values is missing.
		if (triFileName == null) {
			return LiveUpdateStatus.EES_TRI_FILE_NOT_FOUND;
		}

		// This is a per-product working folder, such as "my_app_1.0/" under liveupdateDir; the
		// version is not lowercased here, unlike in the catalog name. The folder is emptied so
		// that loadFromDirectory2 below sees only files from this run.
		String temLiveupdateDir = liveupdateDir + productName.toLowerCase(Locale.US) + '_'
				+ productVersion + File.separator;
		File file = new File(temLiveupdateDir);
		if (file.exists() == true) {
			FileUtils.deleteDirectory(file.getAbsolutePath());

		}
		file.mkdirs();

		String verifyFolder = file.getAbsolutePath() + File.separator;
		SymLogger.debug(TAG, "verifyFolder = " + verifyFolder);

		
		final String triFilePath = verifyFolder + triFileName;
		// Stage 5 is what sendProgress reports as the start of the download.
		this.progressPercent = 5;

		
		Bundle bundle = new Bundle();
		bundle.putString("lu.observer.component_description",
				registration.get("lu.registration.component_product_description"));
		sendStatus("lu.observer.status.component_start_download", bundle);
		sendProgress("lu.observer.status.component_start_download");

		final String correctedUrl;

		// This guarantees one slash between the base URL and each file name appended to it.
		if (url.endsWith("/") == false) {
			correctedUrl = url + "/";
		} else {
			correctedUrl = url;
		}

		
		LiveUpdateStatus status = downloadFile(triFilePath, correctedUrl
				+ triFileName, settings,
				"lu.observer.status.component_downloading_catalog");
		SymLogger.debug(TAG, "Download TRI file completes....");

		
		
		if (LiveUpdateStatus.OK != status) {
			SymLogger.debug(TAG, "LiveUpdateStatus : " + status);
			return status;
		}
		
		// The catalog zip is extracted into the folder it was saved in, where the verifiers are
		// loaded from and liveupdt.tri is expected.
		if (!unzipFile(triFilePath, verifyFolder)) { 
			return LiveUpdateStatus.EES_UNABLE_TO_UNZIP_TRI_FILE;
		
		}
		SymLogger.debug(TAG, "Unzip tri file success! Start verifying it...");
		// Verify GRD/SIG and Tri files
		//load all verifiers in folder liveupdate
		securityStatus = security.loadFromDirectory2(new File(verifyFolder));
		SymLogger.debug(TAG, "Loading grd/sig pairs from: " + verifyFolder
				+ " Security status: " + securityStatus);
		// if loading verifiers failure
		if (securityStatus != 0) {
			return LiveUpdateStatus.EES_UNTRUSTED_GUARD;
		}
		//verify tri file
		securityStatus = security.verifyPackage2(new File(verifyFolder
				+ "liveupdt.tri"));
		SymLogger.debug(TAG, "Complete verifying tri file: " + verifyFolder
				+ "liveupdt.tri Security status: " + securityStatus);
		// if verifying tri file failure
		if (securityStatus != 0) { 
			return LiveUpdateStatus.EES_UNTRUSTED_TRI;
		}	
	
		// Clearing drops the map that sendStatus added last time before the bundle is refilled.
		bundle.clear();
		bundle.putString("lu.observer.component_description",
				registration.get("lu.registration.component_product_description"));
		sendStatus("lu.observer.status.component_prepares_update_list", bundle);
		this.progressPercent = 10;

		
		final File triF = new File(verifyFolder + "liveupdt.tri");
		SymLogger.debug(TAG, "Getting sequence data from:" + triF.getPath());

		// An empty list means the catalog had no complete entry with a positive sequence number.
		final List<SequenceEntry> seqList = parseSequenceFile(triF);

		if (seqList.size() == 0) {
			return LiveUpdateStatus.EES_UNABLE_TO_UNZIP_TRI_FILE;
		} else if (seqList.size() == 1) {
			final SequenceEntry entry = seqList.get(0);
			
			SymLogger.debug(TAG, "New sequence number: " + entry.sequenceNumber
					+ ", old sequence number: "
					+ registration.get("lu.registration.component_sequence_number")
					+ ", sequence type: " + entry.sequenceName);

			// parseSequenceFile already parsed this value with parseLong, so it is numeric here.
			final long newSeqNumLong = Long.parseLong(entry.sequenceNumber);
			newSequenceNumber = newSeqNumLong;

			
			// An equal or lower number means nothing newer. For example, catalog 120 against
			// registered 120 gives EES_NO_UPDATE, with newSequenceNumber still set to 120.
			if (newSeqNumLong <= Long.valueOf(registration
					.get("lu.registration.component_sequence_number"))) {
				return LiveUpdateStatus.EES_NO_UPDATE;
			}

			final String checkOnly = settings.get("lu.settings.check_update_only");

			// check update only, don't actually download
			if (checkOnly != null ? Boolean.parseBoolean(checkOnly) : false) {
				return LiveUpdateStatus.HAS_UPDATE;
			}

			
			final String fileName = entry.fileName;
			final String updateFileURL = correctedUrl + fileName;
			// The patch is saved directly in liveupdateDir, not in the product working folder, and
			// is later extracted there.
			final String filePath = liveupdateDir + fileName;

			bundle.clear();
			bundle.putString("lu.observer.component_description", registration
					.get("lu.registration.component_product_description"));
			sendStatus("lu.observer.status.component_downloading_update",bundle);
			sendProgress("lu.observer.status.component_downloading_update");

			status = downloadFile(filePath, updateFileURL, settings, "lu.observer.status.component_downloading_update");

			if (LiveUpdateStatus.OK != status) {
				return status;
			}
				
			// before unzip patch file, verify the file
			securityStatus = security.verifyPackage2(new File(filePath));
			SymLogger.debug(TAG, "Complete verifying patch file: " + filePath 
					      + " Security status: " + securityStatus);
				
			// The reset runs before the result is checked, so it clears this run's verifiers on
			// both outcomes of the check.
			security.reset();

			if (securityStatus != 0) {
				return LiveUpdateStatus.EES_UNTRUSTED_PACKAGE;
			}

			if (!unzipFile(filePath, liveupdateDir)) {
				return LiveUpdateStatus.EES_UNZIP_READ_FAILURE;
			}
						
			this.progressPercent = 100;

			return LiveUpdateStatus.OK;
		} else {
			SymLogger.debug(TAG, "Not implemented yet.");
			return LiveUpdateStatus.EES_INVALID_TRI_FILE;
		}
	}

	
	/**
	 * Scans an INI-style catalog in which each "[Item" or "[ExItem" line starts a new entry. The
	 * value of each key line is the text after the key plus one separator character. Once all
	 * three fields are set, an entry replaces the current winner only if its number is strictly
	 * larger, so ties keep the first entry and numbers of 0 or below are never chosen. The result
	 * holds the single winner or is empty.
	 */
	private static List<SequenceEntry> parseSequenceFile(final File triFile)
			throws DownloadException {
		SequenceEntry current = null;
		SequenceEntry largest = null;

		final List<SequenceEntry> ret = new ArrayList<SequenceEntry>();

		BufferedReader bufReader = null;

		try {
			long largestValue = 0;

			bufReader = new BufferedReader(new FileReader(triFile), 8192);

			String line = null;
			line = bufReader.readLine();

			while (line != null) {
				if (line.startsWith("[Item") || line.startsWith("[ExItem")) {
					current = new SequenceEntry();
				}

				// Lines before the first header are ignored because current is still null.
				if (current != null) {
					if (line.startsWith("ItemSeqName")) {
						current.sequenceName = line.substring(12);
					} else if (line.startsWith("ItemSeqData")) {
						current.sequenceNumber = line.substring(12);
					} else if (line.startsWith("FileName")) {
						current.fileName = line.substring(9);
					}

					if ((current.sequenceNumber != null)
							&& (current.fileName != null)
							&& (current.sequenceName != null)) {
						// A non-numeric ItemSeqData throws NumberFormatException, which neither
						// catch below handles.
						if (Long.parseLong(current.sequenceNumber) > largestValue) {
							largestValue = Long
									.parseLong(current.sequenceNumber);
							largest = current;
						}
					}
				}

				line = bufReader.readLine();
			}//end while readline..

			if (largest != null) {
				ret.add(largest);
			}
		} catch (java.io.FileNotFoundException fnfe) {
			SymLogger.error(TAG, fnfe.toString());
			throw new DownloadException(fnfe);
		} catch (java.io.IOException ioe) {
			SymLogger.error(TAG, ioe.toString());
			throw new DownloadException(ioe);
		} finally {
			FileUtils.closeQuietly(bufReader);
		}//end try catch finally..

		return ret;
	}//end function


	/**
	 * Extracts every entry of zipFile and returns false on an I/O error, on more than 1024
	 * entries, or on more than 100 MB of extracted data in total. errorMessage is set only for I/O
	 * errors.
	 */
	private boolean unzipFile(final String zipFile, final String outputPath) {
		ZipFile zipF = null;
		int unzipedFileNum = 0;
		// total size of all unzipped entries, limited to 100MB
		int unzipedFileSize = 0;

		BufferedOutputStream bufferedFileStream = null;
		InputStream ios = null;

		try {
			zipF = new ZipFile(zipFile);

			final Enumeration<? extends ZipEntry> entries = zipF.entries();
			String simpleFileName = null;

			final byte[] buf = new byte[8192];

			while (entries.hasMoreElements()) {
				unzipedFileNum++;
				//only allow up to 1024 files 
				if (unzipedFileNum > 1024) {
					SymLogger.debug(TAG, "Too many files to unzip");
					FileUtils.closeQuietly(ios);
					FileUtils.closeQuietly(bufferedFileStream);
					try {
						zipF.close();
					} catch (IOException ioe) {
						SymLogger.error(TAG, "Close stream error:"+ioe.getMessage());
					}

					return false;
				}

				final ZipEntry zE = entries.nextElement();

				ios = zipF.getInputStream(zE);
				
				// Reject entries whose canonical path leaves the working directory
				simpleFileName = zE.getName();
				// The entry name is resolved against the process working directory, not
				// outputPath, and must canonicalize to a path starting with that directory's
				// canonical path. Otherwise an IllegalStateException is thrown; it is not caught
				// here and leaves through performUpdate.
				final File file = new File(simpleFileName);
				final String canonicalID = file.getCanonicalPath();
				String canonicalDIR = new File(".").getCanonicalPath();
				
				// If the canonical path of "." still ends in '.', the dot is dropped, so "/data/."
				// becomes "/data/" before the prefix test.
				if(! TextUtils.isEmpty(canonicalDIR) && (canonicalDIR.charAt(canonicalDIR.length() - 1) == '.'))
				{					
					SymLogger.debug(TAG, "find a un-format canonicalID = " + canonicalDIR);
					canonicalDIR = canonicalDIR.substring(0, canonicalDIR.length() - 1);					
				}				
				if (!canonicalID.startsWith(canonicalDIR)) {
					SymLogger.error(TAG,"canonical file path = " + canonicalID);
					SymLogger.error(TAG,"canonical directory = " + canonicalDIR);
					throw new IllegalStateException( "File is outside extraction target directory.");
				}			
				SymLogger.debug(TAG,"canonical file path = " + canonicalID);
				SymLogger.debug(TAG,"canonical directory = " + canonicalDIR);

				// Write the entry below the output path, creating missing parent folders
				final File of = new File(outputPath,canonicalID);
				// Directory entries only create the folder, and their stream is closed before the
				// loop moves on.
				if (zE.isDirectory()) {
					of.mkdirs();
					FileUtils.closeQuietly(ios);
					continue;
				}
				if (!of.getParentFile().exists()) {
					of.getParentFile().mkdirs();
				}

				bufferedFileStream = new BufferedOutputStream(new FileOutputStream(of));
				
				int bytesRead;
				while ((bytesRead = ios.read(buf)) != -1) {
					// The counter runs across all entries, so the 100 MB limit covers the whole
					// archive, not each file.
					unzipedFileSize += bytesRead;

					if (unzipedFileSize > 104857600) {   //100*1024*1024 bytes = 100MB
						SymLogger.debug(TAG, "File being unzipped is too big");
						FileUtils.closeQuietly(ios);
						FileUtils.closeQuietly(bufferedFileStream);
						try {
							zipF.close();
						} catch (IOException ioe) {
							SymLogger.error(TAG, "Close stream error:"+ioe.getMessage());
						}

						return false;
					}//end if..

					bufferedFileStream.write(buf, 0, bytesRead);
				}//end while read inputstream..
				// Each entry's streams are flushed and closed here so the next entry can reuse the
				// variables; the finally block closes whatever an error left open.
				bufferedFileStream.flush();
				FileUtils.closeQuietly(ios);
				FileUtils.closeQuietly(bufferedFileStream);
				
				SymLogger.debug(TAG, "Entry " + zE.getName()+ " has been unzipped successfully!");
				
			}//end while.. for every entry inside

		} catch (IOException ex) {
			SymLogger.error(TAG, ex.getMessage());
			this.errorMessage = ex.getLocalizedMessage();
			return false; 

		} finally {
			
			FileUtils.closeQuietly(ios);
			FileUtils.closeQuietly(bufferedFileStream);
			if (zipF != null) {
				try {
					zipF.close();
				} catch (IOException ex) {					
					SymLogger.error(TAG, "Close stream error:" +ex.getMessage());
				}
			}
		}//end try catch ..
		return true;
	}//end unzipFile..

}//end class..
