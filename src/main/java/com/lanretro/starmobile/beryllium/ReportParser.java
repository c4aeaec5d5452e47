/*
 * Parses a Report by passing the input stream and extension registry to the Report constructor;
 * AbstractParser's other parse methods build on this one.
 */
package com.lanretro.starmobile.beryllium;

final class ReportParser extends
        com.google.protobuf.AbstractParser<Report> {
    public Report parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return new Report(input, extensionRegistry, (byte) 0);
    }
}
