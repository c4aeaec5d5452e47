package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * A chunk of the XML tree: a namespace, element or CDATA start or end.
 */
public class XmlNode extends Chunk {
    public XmlNode(byte[] data, int offset) {
        super(data, offset);
    }
}
