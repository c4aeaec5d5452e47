package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by SiloInfo and its builder.
 */
public interface Accounts$SiloInfoOrBuilder extends MessageOrBuilder {

    // required uint64 id = 1;
    boolean hasId();

    /**
     * Unsigned on the wire; large values read as negative.
     */
    long getId();

    // required string guid = 2;
    boolean hasGuid();

    String getGuid();

    ByteString
    getGuidBytes();

    // required string version = 3;
    boolean hasVersion();

    String getVersion();

    ByteString
    getVersionBytes();

    // optional string name = 4;
    boolean hasName();

    String getName();

    ByteString
    getNameBytes();

    // optional bytes silo_key = 5;
    boolean hasSiloKey();

    ByteString getSiloKey();
}
