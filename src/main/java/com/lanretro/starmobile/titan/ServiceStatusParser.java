/*
 * Protobuf parser for DetectionRecord messages. parsePartialFrom hands all decoding to
 * DetectionRecord's stream constructor, and AbstractParser builds its byte-array and stream entry
 * points on that one method.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ServiceStatusParser extends AbstractParser<DetectionRecord>
{
    ServiceStatusParser()
    {
    }

    @Override
    public final DetectionRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        return new DetectionRecord(input, extensionRegistry, (byte) 0);
    }
}
