/*
 * Empty extension of MessageLiteOrBuilder; it declares no accessors of its own.
 */
package com.lanretro.starmobile.beryllium;

public interface SummaryOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
