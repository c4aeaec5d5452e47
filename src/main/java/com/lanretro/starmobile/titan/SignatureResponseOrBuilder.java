package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The interface of SignatureResponse protobuffer object
 */
public interface SignatureResponseOrBuilder extends MessageLiteOrBuilder {
}
