/*
 * Parser whose partial parse builds a DecisionProperty message directly from the coded input
 * stream and extension registry, returning it as a plain Object.
 */
package com.lanretro.starmobile.common.telemetry.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class DecisionPropertyParser extends AbstractParser
{
    @Override
    public final Object parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return new MobilePingDataProtobuf$MudPing$DecisionProperty(codedInputStream, extensionRegistryLite, (byte)0);
    }
}
