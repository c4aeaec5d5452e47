package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The interface of ScanResult2 protobuffer object
 */
public interface SignatureResponseOrBuilder extends MessageLiteOrBuilder {
}
