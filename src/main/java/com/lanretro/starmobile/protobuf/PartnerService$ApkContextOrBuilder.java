/*
 * Read access to the inferenceAttributes field, shared with ApkContext: a presence check and the
 * value.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface PartnerService$ApkContextOrBuilder extends MessageOrBuilder {
   boolean hasInferenceAttributes();

   long getInferenceAttributes();
}
