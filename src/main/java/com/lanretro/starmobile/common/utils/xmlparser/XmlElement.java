package com.lanretro.starmobile.common.utils.xmlparser;

import java.util.ArrayList;
import java.util.List;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * An XML node representing an XML tag. Note: only support certain type of tag values.
 */
public final class XmlElement extends XmlNode {

    private String name;
    private List<XmlAttribute> attributes;
    private StringPoolChunk stringPool;
    private ResourceMapChunk resourceMap;

    /**
     * Constructor with data array, offset and stringpool and resourcemap array
     *
     * @param data array found xmlchunk data
     * @param offset xmlnode offset
     * @param stringPool parsed stringpool chunk
     * @param resourceMap parsed resourcemap chunk
     */
    public XmlElement(byte[] data, int offset, StringPoolChunk stringPool, ResourceMapChunk resourceMap) {
        super(data, offset);
        this.stringPool = stringPool;
        this.resourceMap = resourceMap;
        // element name is 4 bytes later than data offset
        name = this.stringPool.getString(readInt(getBodyOffset() + 4));

        // A missing or empty name becomes a placeholder so that name checks never see null. The
        // placeholder matches no supported tag, so such an element is skipped.
        if (name == null || name.length() == 0) {
            name = "null_element_name";
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Attributes are parsed on the first call, and later calls return the same cached list.
     */
    public List<XmlAttribute> getAttributes() {
        if (attributes != null)
            return attributes;

        attributes = new ArrayList<>();

        //    uint32_t nameNamespace;      // The string pool index of the element name, or
        //                                 // 0xFFFFFFFF for null.
        //  uint16_t numberOfAttrs;      // the # of attrArray elements following
        int dataOffset = getOffset() + 7 * 4;
        int headerSize = getHeaderSize();

        // numberOfAttrsOffset is same as dataOffset
        String elementInfo = "offset is " + getOffset()
                + ", data offset is " + getBodyOffset()
                + ", headerSize is " + headerSize
                + ", numberOfAttrsOffset is " + dataOffset
                + ", attributesOffset is " + (dataOffset + 8);
        StarMobileLog.verbose(elementInfo);

        // The count is a 16-bit value at chunk offset + 28. Attributes start 8 bytes later, at
        // offset + 36, and each takes 20 bytes, so the third one is at offset + 76. These
        // positions are fixed from the chunk start, and headerSize is only logged.
        int numberOfAttrs = readShort(dataOffset);
        int attrOffset = dataOffset + 8;

        // Each attribute takes 20 bytes
        for (int i = 0; i < numberOfAttrs; i++) {
            XmlAttribute attr = new XmlAttribute(getData(), attrOffset + i * 20, stringPool, resourceMap);
            attributes.add(attr);
        }
        return attributes;
    }
}
