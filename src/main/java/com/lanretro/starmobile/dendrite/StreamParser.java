/*
 * Adapts protobuf's AbstractParser to Envelope: its inherited parseFrom methods call this
 * parsePartialFrom and then check that the resulting message is initialized.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class StreamParser extends AbstractParser<Envelope>
{
    @Override
    public Envelope parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return new Envelope(input, extensionRegistry, (byte)0);
    }
}
