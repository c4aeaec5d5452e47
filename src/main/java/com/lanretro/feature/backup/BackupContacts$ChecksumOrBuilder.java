package com.lanretro.feature.backup;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder. Each has-method reports presence separately
 * from the value, which defaults to 0.
 */
public interface BackupContacts$ChecksumOrBuilder extends
        MessageOrBuilder {

    // optional int32 checksumForiOS = 1;
    /**
     * <code>optional int32 checksumForiOS = 1;</code>
     */
    boolean hasChecksumForiOS();

    /**
     * <code>optional int32 checksumForiOS = 1;</code>
     */
    int getChecksumForiOS();

    // optional int32 checksumForAndroid = 2;
    /**
     * <code>optional int32 checksumForAndroid = 2;</code>
     */
    boolean hasChecksumForAndroid();

    /**
     * <code>optional int32 checksumForAndroid = 2;</code>
     */
    int getChecksumForAndroid();

    // optional int32 checksumForWinphone = 3;
    /**
     * <code>optional int32 checksumForWinphone = 3;</code>
     */
    boolean hasChecksumForWinphone();

    /**
     * <code>optional int32 checksumForWinphone = 3;</code>
     */
    int getChecksumForWinphone();
}
