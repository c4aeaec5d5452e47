/*
 * Marker interface for the definitions builder; it adds nothing beyond MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ThreatDefinitionsOrBuilder extends MessageLiteOrBuilder {

}
