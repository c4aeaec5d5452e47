package com.lanretro.starmobile.common.protobuf;

/**
 * An interface for objects that expose their bytes and a message provider.
 *
 */
public interface ProtoRecord {
    /**
     * @return An object that can provide a single message for this object.
     */
    MessageProvider getProvider();

    /**
     * @return The bytes of this ProtoRecord.
     */
    byte[] toBytes();

}
