package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The parser of MetricsInfo protobuffer object
 */
final class VersionInfoParser extends AbstractParser<MetricsInfo> {
    /**
     * Parse a MetricsInfo object from given input stream
     *
     * @param input the input stream
     * @return the parsed MetricsInfo object
     * @throws InvalidProtocolBufferException
     */
    @Override
    public final MetricsInfo parsePartialFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
        // Parsing happens in the MetricsInfo constructor; a malformed stream surfaces as
        // InvalidProtocolBufferException.
        return new MetricsInfo(input, extensionRegistry, (byte) 0);
    }
}
