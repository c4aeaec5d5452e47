/*
 * Marker interface extending MessageLiteOrBuilder; it declares no members of its own.
 */
package com.lanretro.starmobile.titan;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SignatureOrBuilder extends MessageLiteOrBuilder {}
