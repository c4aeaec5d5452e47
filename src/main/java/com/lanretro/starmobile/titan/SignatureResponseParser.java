package com.lanretro.starmobile.titan;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The parser of SignatureResponse protobuffer object
 */
final class SignatureResponseParser extends AbstractParser<SignatureResponse> {
    /**
     * Parse a SignatureResponse object from an input stream
     *
     * @param input The input stream
     * @return The SignatureResponse object
     * @throws InvalidProtocolBufferException If the input is not in valid format,
     * this exception will be thrown
     */
    @Override
    public final SignatureResponse parsePartialFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Parsing happens in the SignatureResponse constructor; a malformed stream surfaces as
        // InvalidProtocolBufferException.
        return new SignatureResponse(input, extensionRegistry, (byte) 0);
    }

}
