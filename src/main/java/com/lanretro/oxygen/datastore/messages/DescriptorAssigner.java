/*
 * Stores the file descriptor that protobuf's builder passes in into
 * DataStoreConsts.fileDescriptor, and returns null so that no extension registry is handed back.
 */
package com.lanretro.oxygen.datastore.messages;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements FileDescriptor.InternalDescriptorAssigner {
  @Override
  public ExtensionRegistry assignDescriptors(
      FileDescriptor root) {
    DataStoreConsts.fileDescriptor = root;
    return null;
  }
}
