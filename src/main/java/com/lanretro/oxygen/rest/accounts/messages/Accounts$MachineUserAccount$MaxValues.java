package com.lanretro.oxygen.rest.accounts.messages;

/**
 * Written from Accounts' descriptorData (MachineUserAccount.MaxValues) and its value map
 * MachineUserAccountValueMap: the length limits of a machine's user account fields.
 */
public enum Accounts$MachineUserAccount$MaxValues
        implements com.google.protobuf.ProtocolMessageEnum {
    USER_NAME_LENGTH(0, 128),
    USER_ID_LENGTH(1, 100),
    COMMENT_LENGTH(2, 255);

    public static final int USER_NAME_LENGTH_VALUE = 128;
    public static final int USER_ID_LENGTH_VALUE = 100;
    public static final int COMMENT_LENGTH_VALUE = 255;

    @Override
    public final int getNumber() {
        return value;
    }

    public static Accounts$MachineUserAccount$MaxValues valueOf(int value) {
        switch (value) {
            case 128: return USER_NAME_LENGTH;
            case 100: return USER_ID_LENGTH;
            case 255: return COMMENT_LENGTH;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Accounts$MachineUserAccount$MaxValues>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static com.google.protobuf.Internal.EnumLiteMap<Accounts$MachineUserAccount$MaxValues> internalValueMap =
            new MachineUserAccountValueMap();

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
        return Accounts$MachineUserAccount.getDescriptor().getEnumTypes().get(0);
    }

    private static final Accounts$MachineUserAccount$MaxValues[] VALUES = values();

    public static Accounts$MachineUserAccount$MaxValues valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private Accounts$MachineUserAccount$MaxValues(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
