/*
 * Protobuf enum of length limits nested under the Machine message descriptor: MACHINE_NAME_LENGTH
 * is 200, and OS_NAME_LENGTH and OS_VERSION_LENGTH share 50. Because two names share a number,
 * there are only two Java constants, and OS_VERSION_LENGTH is a static alias for OS_NAME_LENGTH.
 * VALUES still keeps three descriptor positions, so lookups by descriptor reach the right constant
 * for every position.
 */
package com.lanretro.oxygen.rest.accounts.messages;

public enum Accounts$Machine$MaxValues
        implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>MACHINE_NAME_LENGTH = 200;</code>
     */
    MACHINE_NAME_LENGTH(0, 200),
    /**
     * <code>OS_NAME_LENGTH = 50;</code>
     */
    OS_NAME_LENGTH(1, 50),
            ;

    /**
     * <code>MACHINE_NAME_LENGTH = 200;</code>
     */
    public static final int MACHINE_NAME_LENGTH_VALUE = 200;
    /**
     * <code>OS_NAME_LENGTH = 50;</code>
     */
    public static final int OS_NAME_LENGTH_VALUE = 50;
    /**
     * <code>OS_VERSION_LENGTH = 50;</code>
     */
    public static final int OS_VERSION_LENGTH_VALUE = 50;
    /**
     * <code>OS_VERSION_LENGTH = 50;</code> shares its number with OS_NAME_LENGTH.
     */
    public static final Accounts$Machine$MaxValues OS_VERSION_LENGTH = OS_NAME_LENGTH;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Maps numbers to constants: 200 gives MACHINE_NAME_LENGTH, and 50 gives OS_NAME_LENGTH, the
     * same object as OS_VERSION_LENGTH. Any other number returns null.
     */
    public static Accounts$Machine$MaxValues valueOf(int value) {
        switch (value) {
            case 200:
                return MACHINE_NAME_LENGTH;
            case 50:
                return OS_NAME_LENGTH;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Accounts$Machine$MaxValues>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static com.google.protobuf.Internal.EnumLiteMap<Accounts$Machine$MaxValues> internalValueMap =
            new MachineValueMap();

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // index is the declaration position, so OS_NAME_LENGTH, whether reached by its own name or
        // as OS_VERSION_LENGTH, resolves to the descriptor at position 1.
        return getDescriptor().getValues().get(index);
    }

    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        return Accounts$Machine.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Listed explicitly rather than taken from values(), which has only two entries, so that
     * position 2 exists. A descriptor with index 2 therefore maps to the alias and so to
     * OS_NAME_LENGTH.
     */
    private static final Accounts$Machine$MaxValues[] VALUES = {
            MACHINE_NAME_LENGTH, OS_NAME_LENGTH, OS_VERSION_LENGTH,
    };

    public static Accounts$Machine$MaxValues valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private Accounts$Machine$MaxValues(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
