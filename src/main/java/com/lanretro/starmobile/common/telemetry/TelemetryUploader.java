package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.network.UrlConnectionWrapper;

import java.io.File;
import java.util.List;

/**
 * An interface to define how the telemetry information is actually uploaded
 * to the backend server.
 */
public interface TelemetryUploader {

    /**
     * If it is enabled.
     * @return if it is enabled
     */
    boolean isEnabled();

    /**
     * Schedules an upload task in a background thread.
     *
     * @param storage a {@link TelemetryStorage} for storing files to be uploaded
     * @param uploader a {@link UrlConnectionWrapper} used for
     *                 {@link TelemetryUploader#uploadFiles} in the background
     *
     * @return whether an upload task is scheduled successfully
     */
    boolean scheduleUpload(TelemetryStorage storage, UrlConnectionWrapper uploader);

    /**
     * Gets the initial delay before the background upload task executed in milliseconds.
     * @return the initial delay for upload task in milliseconds
     */
    long getInitialDelay();

    /**
     * Zips the files in {@code storage} into archives and uploads them.
     * Each archive includes at most {@link #getMaxFilesPerUpload} files.
     *
     * @param storage a {@link TelemetryStorage} for storing files to be uploaded
     * @param uploader a {@link UrlConnectionWrapper} used to upload the archives
     *
     * @return a list of files that already uploaded
     */
    List<File> uploadFiles(TelemetryStorage storage, UrlConnectionWrapper uploader);

    /**
     * Gets the delay after the initial delay before the idle upload thread is stopped.
     *
     * @return the delay in milliseconds
     */
    long getRepeatDelay();


    /**
     * Gets the maximum total uncompressed size in bytes of the files
     * included in one upload request.
     */
    long getMaxUploadSize();

    /**
     * Gets the maximum number of files included in one upload request,
     * if it is zero, then no file will be included.
     */
    int getMaxFilesPerUpload();

    /**
     * Gets the compression level of upload files.
     * 
     * @return compression level
     */
    int getCompressionLevel();

    /**
     * Record the file count for successful upload.
     * 
     * @param count the file count
     */
    void recordUploaded(int count);
    
}
