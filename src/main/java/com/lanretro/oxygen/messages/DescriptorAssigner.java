/*
 * Receives the built file descriptor from protobuf's builder and stores it in
 * BaseConsts.descriptor; returning null supplies no extension registry.
 */
package com.lanretro.oxygen.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
   @Override
   public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
      BaseConsts.descriptor = root;
      return null;
   }
}
