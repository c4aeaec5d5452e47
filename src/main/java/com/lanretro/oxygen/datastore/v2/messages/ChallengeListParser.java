package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind {@code DataStoreV2$ChallengeList.PARSER}.
 */
final class ChallengeListParser extends AbstractParser<DataStoreV2$ChallengeList> {
  public DataStoreV2$ChallengeList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataStoreV2$ChallengeList(input, extensionRegistry);
  }
}
