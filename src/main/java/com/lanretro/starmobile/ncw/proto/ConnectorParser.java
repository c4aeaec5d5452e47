/*
 * Reads a PlugStatus from a coded stream by passing the stream to PlugStatus's stream constructor.
 * AbstractParser builds its other parse entry points on top of this method.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ConnectorParser extends AbstractParser<PlugStatus> {
    @Override
    public final PlugStatus parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
            throws InvalidProtocolBufferException {
        return new PlugStatus(stream, lite, (byte) 0);
    }
}
