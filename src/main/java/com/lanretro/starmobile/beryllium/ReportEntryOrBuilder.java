/*
 * Empty extension of MessageLiteOrBuilder that ReportEntryBuilder implements.
 */
package com.lanretro.starmobile.beryllium;

public interface ReportEntryOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
