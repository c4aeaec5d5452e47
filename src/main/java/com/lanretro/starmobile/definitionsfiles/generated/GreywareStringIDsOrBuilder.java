/*
 * Declares no methods of its own, only those inherited from MessageLiteOrBuilder.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.MessageLiteOrBuilder;

public  interface GreywareStringIDsOrBuilder extends
    MessageLiteOrBuilder {
}
