package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind BackupContacts$Website.PARSER: reads one message from the wire through the parsing constructor.
 */
final class BackupContacts$Website$1 extends AbstractParser<BackupContacts$Website> {
    @Override
    public BackupContacts$Website parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new BackupContacts$Website(input, extensionRegistry);
    }
}
