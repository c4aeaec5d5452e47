package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The parser of ScanResult2 protobuffer object
 */
final class SignatureResponseParser extends AbstractParser<ScanResult2> {
    /**
     * Parse a ScanResult2 object from an input stream
     *
     * @param input The input stream
     * @return The ScanResult2 object
     * @throws InvalidProtocolBufferException If the input is not in valid format,
     * this exception will be thrown
     */
    @Override
    public final ScanResult2 parsePartialFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Parsing happens in the ScanResult2 constructor; a malformed stream surfaces as
        // InvalidProtocolBufferException.
        return new ScanResult2(input, extensionRegistry, (byte) 0);
    }

}
