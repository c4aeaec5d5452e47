package com.lanretro.starmobile.definitionsfiles;

/**
 * Defines constants for the type attribute values for the definition file.
 */
public enum DefinitionFileType {
    /**
     * The numbers are the type attribute values stored in the file; valueOf(int) looks them up, so
     * changing one breaks files already written.
     */
    RESPONSE_BLOCK_LIST(1), CUSTOM_BLOCK_LIST(2), CUSTOM_ALLOW_LIST(3);

    private int value;

    DefinitionFileType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Get the enum value based on int value.
     *
     * @param input the value for enum.
     * @return the enum for the mapping value.
     */
    public static DefinitionFileType valueOf(int input) {
        for (DefinitionFileType e : values()) {
            if (e.getValue() == input) {
                return e;
            }
        }
        // Unknown codes are rejected rather than defaulted; DefinitionFileBuilder.fromProto turns
        // this into a ProtobufException.
        throw new IllegalArgumentException("Invalid DefinitionFileType value: " + input);
    }
}
