/*
 * Parses a ScanRequest from a coded input stream by handing the stream and extension registry to
 * the request's own stream constructor, which does the decoding.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ScanRequestParser extends AbstractParser<ScanRequest> {
  public ScanRequest parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new ScanRequest(input, extensionRegistry, (byte) 0);
  }
};
