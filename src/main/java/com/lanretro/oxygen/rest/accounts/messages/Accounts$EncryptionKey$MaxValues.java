/*
 * Protobuf enum holding one limit constant, CLIENTKEY_LENGTH with number 32, nested under the
 * EncryptionKey message descriptor. Wire numbers map to constants through valueOf(int).
 * Descriptors map to constants through the VALUES array, indexed by declaration position, so
 * getValueDescriptor and valueOf(descriptor) convert in both directions through the same index.
 */
package com.lanretro.oxygen.rest.accounts.messages;

public enum Accounts$EncryptionKey$MaxValues
        implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>CLIENTKEY_LENGTH = 32;</code>
     */
    CLIENTKEY_LENGTH(0, 32);

    /**
     * <code>CLIENTKEY_LENGTH = 32;</code>
     */
    public static final int CLIENTKEY_LENGTH_VALUE = 32;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Looks up by wire number, not by position: 32 gives CLIENTKEY_LENGTH, and any other number,
     * including 0, returns null rather than throwing.
     */
    public static Accounts$EncryptionKey$MaxValues valueOf(int value) {
        switch (value) {
            case 32:
                return CLIENTKEY_LENGTH;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Accounts$EncryptionKey$MaxValues>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static com.google.protobuf.Internal.EnumLiteMap<Accounts$EncryptionKey$MaxValues> internalValueMap =
            new EncryptionKeyValueMap();

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Uses index, the declaration position 0, to pick the matching entry from the enum
        // descriptor's value list.
        return getDescriptor().getValues().get(index);
    }

    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        return Accounts$EncryptionKey.getDescriptor().getEnumTypes().get(0);
    }

    private static final Accounts$EncryptionKey$MaxValues[] VALUES = values();

    public static Accounts$EncryptionKey$MaxValues valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Descriptors of any other enum type are rejected before indexing, since their index would
        // address this array with an unrelated position.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private Accounts$EncryptionKey$MaxValues(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
