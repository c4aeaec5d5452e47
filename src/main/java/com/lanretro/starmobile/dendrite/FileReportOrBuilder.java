/*
 * Implemented by FileReportBuilder; declares nothing beyond MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.dendrite;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FileReportOrBuilder extends
    MessageLiteOrBuilder {
}
