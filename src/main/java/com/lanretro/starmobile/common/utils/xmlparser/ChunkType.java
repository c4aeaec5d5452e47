package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * ChunkType Enum, include all the xml chunk type of binary xml format.
 */
public enum ChunkType {
    /**
     * Each constant's value is the 16-bit type tag found at the start of a chunk header.
     */
    RES_NULL_TYPE(0x0000),
    RES_STRING_POOL_TYPE(0x0001),
    RES_TABLE_TYPE(0x0002),
    RES_XML_TYPE(0x0003),

    // Chunk types in RES_XML_TYPE
    RES_XML_START_NAMESPACE_TYPE(0x0100),
    RES_XML_END_NAMESPACE_TYPE(0x0101),
    RES_XML_START_ELEMENT_TYPE(0x0102),
    RES_XML_END_ELEMENT_TYPE(0x0103),
    RES_XML_CDATA_TYPE(0x0104),
    /**
     * This is matched only by its exact value. Tags between 0x0105 and 0x017e match no constant
     * and make valueOf throw.
     */
    RES_XML_LAST_CHUNK_TYPE(0x017f),
    // This contains a uint32_t array mapping strings in the string
    // pool back to resource identifiers.  It is optional.
    RES_XML_RESOURCE_MAP_TYPE(0x0180),

    RES_TABLE_PACKAGE_TYPE(0x0200), // Chunk types in RES_TABLE_TYPE
    RES_TABLE_TYPE_TYPE(0x0201),
    RES_TABLE_TYPE_SPEC_TYPE(0x0202);

    private int value;

    /**
     * Constructor to init
     *
     * @param value integer value
     */
    private ChunkType(int value) {
        this.value = value;
    }

    /**
     * Convert int to ChunkType
     *
     * @param value integer value
     * @return ChunkType
     */
    public static ChunkType valueOf(int value) {
        // Linear search. An unknown tag throws IllegalArgumentException, which ManifestParser
        // wraps as XmlParseException.
        for (ChunkType t : ChunkType.values()) {
            if (t.getValue() == value)
                return t;
        }
        throw new IllegalArgumentException("Invalid ChunkType value: " + value);
    }

    public final int getValue() {
        return this.value;
    }
}
