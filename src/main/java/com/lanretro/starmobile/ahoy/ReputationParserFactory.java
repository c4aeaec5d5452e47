/*
 * Supplies the protobuf parser for ProductInfo messages: AbstractParser's parse methods delegate
 * to parsePartialFrom, which builds a ProductInfo directly from the coded stream and extension
 * registry.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * Parser for {@link AhoyProtos.ProductInfo} messages.
 *
 */
final class ReputationParserFactory extends AbstractParser {
    /**
     * {@inheritDoc}
     */
    @Override
    public Object parsePartialFrom(CodedInputStream codedInputStream,
                                   ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return new ProductInfo(codedInputStream, extensionRegistryLite, (byte) 0);
    }
}
