package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.HasFileContentPropertyPair;

/**
 * Reads HasFileContentPropertyPair messages from a CodedInputStream; AbstractParser builds its
 * other parse entry points on parsePartialFrom.
 */
final class HasFileContentPropertyPairParser extends AbstractParser<HasFileContentPropertyPair>
{
    @Override
    public final HasFileContentPropertyPair parsePartialFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException
    {
        // Decoding is left to the message's stream constructor, and the (byte) 0 argument picks
        // that overload.
        return new HasFileContentPropertyPair(input, extensionRegistry, (byte) 0);
    }
}
