package com.lanretro.starmobile.common.utils.xmlparser;

import com.lanretro.starmobile.common.StarMobileLog;

/**
 * An XML attribute in an XML node. Note: only support certain type of attribute values.
 */
public final class XmlAttribute {
    private String name;
    private String value;
    private int resId;

    /**
     * parsing XmlAttributes of String raw value format
     * @param data whole chunk data
     * @param baseOffset attribute data offset
     * @param stringPool parsed stringpool chunk
     * @param resourceMap parsed resourcemap chunk
     */
    public XmlAttribute(byte[] data, int baseOffset, StringPoolChunk stringPool, ResourceMapChunk resourceMap) {
        // Now, this is an attribute
        int attrNameStrRef = ByteReader.readInt(data, baseOffset + 4);
        // Record layout used here: the name string index is at +4, the raw value string index at
        // +8, the type word at +12 and the typed data at +16.
        int attrRawValueRef = ByteReader.readInt(data, baseOffset + 8);
        int attrResId = ByteReader.readInt(data, baseOffset + 12);

        int parsedValue = ByteReader.readInt(data, baseOffset + 16);
        String attrResInfo = ", attrNameStrRef == 0x" + Integer.toHexString(attrNameStrRef)
                + ", attrRawValueRef == 0x" + Integer.toHexString(attrRawValueRef)
                + ", attrResId = 0x" + Integer.toHexString(attrResId)
                + ", parsedValue = 0x" + Integer.toHexString(parsedValue);
        StarMobileLog.verbose(attrResInfo);

        // The resource id is looked up in the resource map by the name's string index; it is not
        // read from the record.
        resId = resourceMap.getResourceId(attrNameStrRef);
        String resName = stringPool.getString(attrNameStrRef);
        name = resName + "(0x" + Integer.toHexString(resId) + ")";
        // The value starts as "" so that unconverted types stay empty, and ManifestParser then
        // skips them.
        value = "";

        // A raw index of -1 means there is no raw string, so the typed data is decoded. The data
        // type is the top byte of the type word, taken with an unsigned shift, so it is always
        // 0-255.
        if (attrRawValueRef != -1) {
            value = stringPool.getString(attrRawValueRef);
        } else {
            // This typed Value:
            //  typedValue.dataType = ((attrResId>>24) & 0x000000ff)
            //  typedValue.data     = parsedValue;
            ResValueDataType type = ResValueDataType.valueOf(attrResId >>> 24);
            StarMobileLog.verbose("type is " + type.toString()
                    + "(0x" + Integer.toHexString(type.getValue())
                    + "), paredValue is 0x" + Integer.toHexString(parsedValue));

            switch (type) {
                // Only these value types are converted:
                case TYPE_INT_DEC:
                case TYPE_INT_HEX:
                    // Hex values are also rendered in decimal so that parseInt accepts them. For
                    // example, 0x1f becomes "31".
                    value = Integer.toString(parsedValue);
                    break;

                case TYPE_REFERENCE:
                    // References stay as "@0x..." text and are not resolved.
                    value = "@0x" + Integer.toHexString(parsedValue);
                    StarMobileLog.verbose("this is a reference into another resource table, "
                            + "resid is of format 0xpptteeee: " + value);
                    break;

                case TYPE_STRING:
                    value = stringPool.getString(parsedValue);
                    break;

                case TYPE_INT_BOOLEAN:
                    // Any non-zero value gives "true". A value of zero gives "false".
                    value = (parsedValue != 0) ? (Boolean.TRUE).toString() : (Boolean.FALSE).toString();
                    break;

                default:
                    StarMobileLog.debug("ingored typed value, type " + type.toString() + ", parsed value " + parsedValue);
                    break;
            }
            attrResInfo = "attrResId is 0x" + Integer.toHexString(attrResId)
                    + ", type is " + type.toString()
                    + ", parsed attrValue is " + value;
            StarMobileLog.verbose(attrResInfo);
        }
    }

    public int getResId() {
        return resId;
    }

    public String getValue() {
        return value;
    }
}
