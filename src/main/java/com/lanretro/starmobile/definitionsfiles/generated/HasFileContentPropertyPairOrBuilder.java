/*
 * Shared read-side type for the pair message's builder, adding nothing to MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HasFileContentPropertyPairOrBuilder extends
        MessageLiteOrBuilder
{

}
