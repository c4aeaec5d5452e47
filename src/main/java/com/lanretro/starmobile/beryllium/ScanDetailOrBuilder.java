/*
 * Empty extension of MessageLiteOrBuilder that ScanDetailBuilder implements.
 */
package com.lanretro.starmobile.beryllium;

public interface ScanDetailOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
