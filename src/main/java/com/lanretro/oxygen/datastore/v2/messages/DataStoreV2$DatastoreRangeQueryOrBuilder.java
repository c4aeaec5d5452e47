/*
 * Read access to the optional fromRevision string and the repeated toRevision strings, as text or
 * UTF-8 bytes, with a presence check for fromRevision.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DataStoreV2$DatastoreRangeQueryOrBuilder extends MessageOrBuilder {
    String getFromRevision();

    ByteString getFromRevisionBytes();

    String getToRevision(int i);

    ByteString getToRevisionBytes(int i);

    int getToRevisionCount();

    List<String> getToRevisionList();

    boolean hasFromRevision();
}
