/*
 * Marker interface for ReportMessage builders with no methods of its own.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ReportMessageOrBuilder extends MessageLiteOrBuilder {
}
