/*
 * Schedules downloads of remote data files through WorkManager, all under one unique work name, so
 * each new request either keeps or replaces the chain already queued. syncFile enqueues a single
 * DownloadWorker, while cleanAndDownload runs a CleanWorker first and then a forced
 * DownloadWorker. DownloadWorker reads its URLs and a force flag from its input Data and updates
 * each file through RemoteFileDownloader. It verifies each updated file, then promotes ".tmp"
 * files, unzips archives into a per-file directory and sends a local broadcast. On failure it puts
 * a "retry" flag in its output data, which callers can read from the returned LiveData<WorkInfo>.
 */
package com.lanretro.nlt.internal.productinstance

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanretro.symlog.Logger
import com.lanretro.nlt.internal.ComponentProvider
import com.lanretro.product.core.data.ConnectionSettings
import com.lanretro.product.core.data.DataFile
import com.lanretro.product.core.data.FileRepository
import com.lanretro.product.core.data.FileVerificationClient
import com.lanretro.product.core.data.RemoteFileDownloader
import com.lanretro.nlt.internal.PingBuilder
import dagger.Lazy
import dagger.internal.DoubleCheck
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import javax.inject.Inject

/**
 * file sync client for sync local files with remote urls
 */
internal class FileSyncClient @Inject constructor(
    private val context: Context
) {
    /**
     * sync remote urls with local data file
     * @param remoteUrls a list of url of remote data files
     * @param restartDownloader true: force to restart file download worker, false: enqueue download file work
     * @return a live data object to monitor work state.
     */
    fun syncFile(remoteUrls: List<String>, restartDownloader: Boolean): LiveData<WorkInfo> {
        Logger.debug("", "Enter FileSyncClient::syncFile, remoteUrls = $remoteUrls, restartDownloader = $restartDownloader")
        val workManager = WorkManager.getInstance(context)
        // The force flag is false here, so restartDownloader only decides whether an existing
        // chain is replaced; it does not make unchanged files download again.
        val workRequest = DownloadWorker.buildRequest(remoteUrls, false)

        // The class name serves as the unique work name, so syncFile and cleanAndDownload share
        // one queue. KEEP leaves an unfinished chain of that name in place and drops this request,
        // while REPLACE cancels that chain and enqueues this one.
        workManager.beginUniqueWork(FileSyncClient::class.java.name,
                if (restartDownloader) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
                listOf(workRequest))
                .enqueue()

        // The LiveData tracks only this request's id, not the whole unique chain.
        return workManager.getWorkInfoByIdLiveData(workRequest.id)
    }

    /**
     * deletes all local data files, then downloads the given remote urls
     * @param remoteUrls a list of url of remote data files
     * @return a live data object to monitor the download work state.
     */
    fun cleanAndDownload(remoteUrls: List<String>): LiveData<WorkInfo> {
        val workManager = WorkManager.getInstance(context)
        val workRequest = DownloadWorker.buildRequest(remoteUrls, true)
        // REPLACE cancels any pending sync. then() makes the download depend on CleanWorker, so it
        // starts only after the clean step succeeds.
        workManager.beginUniqueWork(FileSyncClient::class.java.name, ExistingWorkPolicy.REPLACE,
                CleanWorker.buildRequest())
                .then(workRequest)
                .enqueue()
        // This observes the download step, not the clean step that runs before it.
        return workManager.getWorkInfoByIdLiveData(workRequest.id)
    }

    /**
     * downloader worker for downloading data file from remote url
     */
    internal class DownloadWorker(context: Context, workerParams: WorkerParameters)
        : Worker(context, workerParams) {

        /**
         * These fields are filled in init from ComponentProvider's component.
         */
        @Inject
        lateinit var fileRepository: FileRepository

        @Inject
        lateinit var fileDownloader: RemoteFileDownloader

        @Inject
        lateinit var fileVerificationClient : Lazy<FileVerificationClient>

        /**
         * Set when a download or verification step fails, and reported as the "retry" output value
         * when the worker fails; it stays false otherwise.
         */
        var retry = false

        init {
            val component = ComponentProvider.instance.getComponent(context)
            // The downloader is built here with default ConnectionSettings rather than taken from
            // the component.
            fileDownloader = RemoteFileDownloader(ConnectionSettings())
            fileRepository = component.fileRepository()
            // DoubleCheck.lazy creates the verification client on the first get() and reuses it
            // after that.
            fileVerificationClient = DoubleCheck.lazy(component.fileVerificationClientProvider)
        }

        override fun doWork(): Result {
            // success becomes true only when every URL is handled without an IOException or a
            // failed verification. A worker that is already stopped skips the whole block and
            // returns failure with retry false.
            var success = false
            // The labelled run lets return@downloadFiles leave the whole block, including the
            // promote and unzip steps, and still reach the result at the end.
            if (!isStopped) run downloadFiles@{
                val downloadedFiles = mutableListOf<DataFile>()
                // A missing array becomes empty, so an empty URL list ends in success and no
                // broadcast.
                val urls = inputData.getStringArray("file_urls") ?: arrayOf()
                for (url in urls) {
                    try {
                        Logger.debug("", "DownloadWorker::downloadFiles, start update data file! " +
                                "forceUpdate = ${inputData.getBoolean("force_update", false)}, url = $url")
                        val dataFile = fileRepository.dataFileFor(url)
                        // The return value tells whether the local file changed; force_update asks
                        // for an update even when the file is current.
                        val dataUpdated = fileDownloader.updateDataFile(dataFile, inputData.getBoolean("force_update", false))

                        if (dataUpdated) {
                            Logger.debug("", "DownloadWorker::downloadFiles, local data file is successfully updated! url = $url")
                            // A failed verification ends processing for the remaining URLs. Files
                            // already downloaded in this run are not promoted, because the promote
                            // loop is skipped.
                            if(!fileVerificationClient.get().verify(dataFile.getLocalFile())) {
                                Logger.error("", "Verification error: " + dataFile.getLocalFile().name)
                                retry = true
                                return@downloadFiles
                            } else {
                                downloadedFiles.add(dataFile)
                                PingBuilder(applicationContext)
                                    .setAction("file download")
                                    .setResult("success")
                                    .sendPing()
                            }


                        } else {
                            Logger.debug("", "DownloadWorker::downloadFiles, local data file is current. url = $url")
                        }
                    } catch (ex: IOException) {
                        // Any IOException ends the run. Both the exception and its direct cause
                        // are checked, so a FileNotFoundException wrapped once also disables
                        // retry.
                        Logger.log(Log.ERROR, "", "DownloadWorker::downloadFiles, failed to download file!. url = $url isWorkStopped = $isStopped", ex)
                        // No retry when the remote file is missing.
                        retry = !(ex is FileNotFoundException || ex.cause is FileNotFoundException)
                        PingBuilder(applicationContext)
                            .setAction("file download")
                            .setResult("failure")
                            .setActionDetail(url)
                            .sendPing()
                        return@downloadFiles
                    }
                }
                //unzip the downloaded files if any
                //all files are successfully downloaded and verified
                success = true
                // For each updated file, "<fileName>.tmp" replaces the archive, which is then
                // unzipped into unzipDirName() and deleted. Separately, "<targetFileName>.tmp" is
                // promoted over the target file.
                for (downloadedFile in downloadedFiles) {
                    val tmpFile = File(downloadedFile.directory,
                        "${downloadedFile.fileName}.tmp")
                    if (tmpFile.exists()) {
                        val dataFile = File(downloadedFile.directory, downloadedFile.fileName)
                        // The old file is deleted before renameTo because renameTo's behaviour
                        // with an existing destination depends on the platform.
                        dataFile.delete()
                        tmpFile.renameTo(dataFile)
                        // unzip data file from part to directory
                        val outputDir = File(downloadedFile.directory, downloadedFile.unzipDirName())
                        // clear a previous version if any
                        if (outputDir.exists()) {
                            DataFile.deleteDirectory(outputDir)
                        }
                        outputDir.mkdir()
                        var zipInputStream: ZipInputStream? = null
                        try {
                            // Each entry is copied in 1024-byte chunks.
                            val buffer = ByteArray(1024)
                            zipInputStream = ZipInputStream(FileInputStream(File(downloadedFile.directory, downloadedFile.fileName)))
                            // The trailing separator keeps the prefix check exact. For example,
                            // with outputDir "/d/x", an entry that resolves to "/d/xy/a" would
                            // pass a bare startsWith("/d/x") but fails against "/d/x/".
                            val outputDirPath = outputDir.canonicalPath + File.separator
                            var zipEntry = zipInputStream.nextEntry
                            while (zipEntry != null) {
                                val newUnzipedFile = File(outputDir.toString() +
                                        File.separator + zipEntry.name)
                                // Entries such as "../a" whose canonical path leaves outputDir are
                                // rejected before anything is written (zip slip).
                                if (!newUnzipedFile.canonicalPath.startsWith(outputDirPath)) {
                                    throw IOException("Zip entry is outside of the target directory: ${zipEntry.name}")
                                }
                                if (zipEntry.isDirectory) {
                                    newUnzipedFile.mkdirs()
                                } else {
                                    // Parent directories are created because an archive may list a
                                    // file before its directory entry, or leave that entry out.
                                    File(newUnzipedFile.parent).mkdirs()
                                    FileOutputStream(newUnzipedFile).use {fos ->
                                        while (true) {
                                            // read returns -1 at the end of the current entry, not
                                            // the end of the archive.
                                            val length = zipInputStream.read(buffer)
                                            if (length < 0) {
                                                break
                                            }
                                            fos.write(buffer, 0, length)
                                        }
                                    }
                                }
                                zipInputStream.closeEntry()
                                zipEntry = zipInputStream.nextEntry
                            }
                        } catch (ex: IOException) {
                            // Partial output is removed and the exception is rethrown. It
                            // propagates out of doWork, because this code lies outside the
                            // download try block.
                            DataFile.deleteDirectory(outputDir)
                            throw ex
                        } finally {
                            // Closing in finally releases the archive stream on both success and
                            // error.
                            zipInputStream?.closeEntry()
                            zipInputStream?.close()
                        }
                        // Once unzipped, the archive is deleted, leaving only the extracted
                        // directory.
                        dataFile.delete()
                    }
                    // This runs for every downloaded file, whether or not it had an archive
                    // ".tmp".
                    val newVersion = File(downloadedFile.directory, downloadedFile.targetFileName() + ".tmp")
                    if (newVersion.exists()) {
                        val oldVersion = File(downloadedFile.directory, downloadedFile.targetFileName())
                        oldVersion.delete()
                        newVersion.renameTo(oldVersion)
                    }
                }
                // Broadcast local change
                if (downloadedFiles.isNotEmpty()) {
                    LocalBroadcastManager.getInstance(applicationContext)
                            .sendBroadcast(Intent("com.pritario.nlt.action.FILE_CHANGED"))
                }
            }
            // The retry flag is attached only on failure; success carries no output data.
            return if (success) {
                Result.success()
            } else {
                Result.failure(Data.Builder()
                        .apply {
                            putBoolean("retry", retry)
                        }
                        .build())
            }
        }

        override fun onStopped() {
            super.onStopped()
            Logger.debug("", "DownloadWorker::onStopped, download worker has been stopped")
        }

        companion object {
            /**
             * builds the download work request
             * @param remoteUrls a list of remote urls.
             * @param force force to update a local data file.
             */
            fun buildRequest(remoteUrls: List<String>, force: Boolean): OneTimeWorkRequest {
                val dataBuilder = Data.Builder()
                val urlArray: Array<String> = remoteUrls.toTypedArray()
                val workData = dataBuilder.apply {
                    putStringArray("file_urls", urlArray)
                    putBoolean("force_update", force)
                }.build()

                val workRequestBuilder = OneTimeWorkRequestBuilder<DownloadWorker>().apply {
                    setInputData(workData)
                    addTag(FileSyncClient::class.java.simpleName)
                }

                return workRequestBuilder.build()
            }
        }
    }

    /**
     * clean worker for deleting all local files
     */
    internal class CleanWorker(context: Context, workerParams: WorkerParameters)
        : Worker(context, workerParams) {

        @Inject
        lateinit var fileRepository: FileRepository

        init {
            fileRepository = ComponentProvider.instance.getComponent(context).fileRepository()
        }

        override fun doWork(): Result {
            Logger.debug("", "CleanWorker::doWork, delete all files in file repository")
            // Removes the "nlt_product_data" directory under the repository root.
            val dataFile = File(fileRepository.rootDir, "nlt_product_data")

            // A missing directory is created before the delete call.
            if (!dataFile.exists()) {
                dataFile.mkdirs()
            }

            DataFile.deleteDirectory(dataFile)

            // Success is returned without checking the result of the deletion.
            return Result.success()
        }

        override fun onStopped() {
            super.onStopped()
            Logger.debug("", "CleanWorker::onStopped, clean worker has been stopped")
        }

        companion object {
            /**
             * default work builder for clean worker
             */
            fun buildRequest(): OneTimeWorkRequest {
                val workRequestBuilder = OneTimeWorkRequestBuilder<CleanWorker>()
                return workRequestBuilder
                        .apply {
                            addTag(FileSyncClient::class.java.simpleName)
                        }
                        .build()
            }
        }
    }

    companion object {}
}
