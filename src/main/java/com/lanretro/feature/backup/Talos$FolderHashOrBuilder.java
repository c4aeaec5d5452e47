/*
 * Read access to the hash value, as String or bytes, and its presence.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Talos$FolderHashOrBuilder extends MessageOrBuilder {
    String getHashValue();

    ByteString getHashValueBytes();

    boolean hasHashValue();
}
