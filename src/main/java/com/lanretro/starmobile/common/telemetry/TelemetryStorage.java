package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.protobuf.EncryptedProtoWriter;

import java.io.File;
import java.util.List;

/**
 * An interface to store and retrieve telemetry information.
 */
public interface TelemetryStorage {

    /**
     * Stores an {@link EncryptedProtoWriter} to storage.
     *
     * @param message the message to write
     * @return the file stored in the storage
     */
    public File store(EncryptedProtoWriter message);

    /**
     * Gets the files saved locally in the storage.
     *
     * @return the files
     */
    public List<File> getFiles();

    /**
     * Deletes files from storage.
     *
     * @param files to be deleted from the storage
     */
    public void deleteFiles(List<File> files);
}
