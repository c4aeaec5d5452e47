package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind BackupContacts$Organization.PARSER: reads one message from the wire through the parsing constructor.
 */
final class BackupContacts$Organization$1 extends AbstractParser<BackupContacts$Organization> {
    @Override
    public BackupContacts$Organization parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new BackupContacts$Organization(input, extensionRegistry);
    }
}
