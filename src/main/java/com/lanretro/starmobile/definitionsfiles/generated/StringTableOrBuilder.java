/*
 * Adds nothing to MessageLiteOrBuilder; StringTableBuilder implements it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

public  interface StringTableOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {
}
