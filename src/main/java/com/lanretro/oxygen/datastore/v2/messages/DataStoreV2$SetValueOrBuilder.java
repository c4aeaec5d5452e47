/*
 * Read accessors shared by SetValue and its builder. Each field has a has-method, since an unset
 * field's getter returns its default, and the string can also be read as raw UTF-8 bytes.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface DataStoreV2$SetValueOrBuilder extends MessageOrBuilder {

    boolean hasType();

    DataStoreV2$SetValue$SetValueDataTypeID getType();

    boolean hasDataString();

    String getDataString();

    ByteString getDataStringBytes();

    boolean hasDataUint32();

    int getDataUint32();

    boolean hasDataUint64();

    long getDataUint64();

    boolean hasDataBinary();

    ByteString getDataBinary();

    boolean hasModifiedTime();

    long getModifiedTime();
}
