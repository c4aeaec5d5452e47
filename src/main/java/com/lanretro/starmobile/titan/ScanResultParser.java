/*
 * Protobuf parser for ScanSettings messages. parsePartialFrom hands all decoding to ScanSettings's
 * stream constructor, and AbstractParser builds its byte-array and stream entry points on that one
 * method.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ScanResultParser extends AbstractParser<ScanSettings>
{
    ScanResultParser()
    {
    }

    @Override
    public final ScanSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return new ScanSettings(input, extensionRegistry, (byte) 0);
    }
}
