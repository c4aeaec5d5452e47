package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser behind BackupContacts$PhoneNumber.PARSER: reads one message from the wire through the parsing constructor.
 */
final class BackupContacts$PhoneNumber$1 extends AbstractParser<BackupContacts$PhoneNumber> {
    @Override
    public BackupContacts$PhoneNumber parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new BackupContacts$PhoneNumber(input, extensionRegistry);
    }
}
