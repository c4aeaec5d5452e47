/*
 * Adds nothing to MessageLiteOrBuilder; StringTablesBuilder implements it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

public  interface StringTablesOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {
}
