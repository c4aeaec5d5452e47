/*
 * Plugs BehaviorGroup decoding into protobuf's AbstractParser, whose parseFrom variants call
 * parsePartialFrom. That method passes the coded stream and extension registry to a BehaviorGroup
 * constructor, which reads the message.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroup;

final class BehaviorGroupParser extends AbstractParser
{

    BehaviorGroupParser()
    {
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws com.google.protobuf.InvalidProtocolBufferException
    {
        return new BehaviorGroup(codedinputstream, extensionregistrylite, (byte) 0);
    }
}
