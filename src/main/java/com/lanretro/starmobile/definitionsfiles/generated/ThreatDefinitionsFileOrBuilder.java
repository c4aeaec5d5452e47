/*
 * Marker interface for the file builder; it adds nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ThreatDefinitionsFileOrBuilder extends MessageLiteOrBuilder {

}
