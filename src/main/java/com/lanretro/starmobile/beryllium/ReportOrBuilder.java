/*
 * Empty extension of MessageLiteOrBuilder that ReportBuilder implements.
 */
package com.lanretro.starmobile.beryllium;

public interface ReportOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
