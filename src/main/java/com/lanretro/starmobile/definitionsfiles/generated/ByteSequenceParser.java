/*
 * Plugs ByteSequence decoding into protobuf's AbstractParser, whose parseFrom variants call
 * parsePartialFrom. That method passes the coded stream and extension registry to a ByteSequence
 * constructor, which reads the message.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.ByteSequence;

final class ByteSequenceParser extends AbstractParser
{

    ByteSequenceParser()
    {
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws com.google.protobuf.InvalidProtocolBufferException
    {
        return new ByteSequence(codedinputstream, extensionregistrylite, (byte) 0);
    }
}
