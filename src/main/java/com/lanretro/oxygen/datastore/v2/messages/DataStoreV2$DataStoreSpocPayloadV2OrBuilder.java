/*
 * Read access to the optional origin string and the repeated toRevision strings, each available as
 * decoded text or raw UTF-8 bytes, plus a presence check for origin.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DataStoreV2$DataStoreSpocPayloadV2OrBuilder extends MessageOrBuilder {
    String getOrigin();

    ByteString getOriginBytes();

    String getToRevision(int i);

    ByteString getToRevisionBytes(int i);

    int getToRevisionCount();

    List<String> getToRevisionList();

    boolean hasOrigin();
}
