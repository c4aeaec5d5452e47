/*
 * Adds nothing to MessageLiteOrBuilder; ThreatDefinitionBuilder implements it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

public  interface ThreatDefinitionOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {

}
