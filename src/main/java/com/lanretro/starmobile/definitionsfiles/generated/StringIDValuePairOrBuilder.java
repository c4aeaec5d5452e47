/*
 * Adds nothing to MessageLiteOrBuilder; StringIDValuePairBuilder implements it.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

public  interface StringIDValuePairOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {

}
