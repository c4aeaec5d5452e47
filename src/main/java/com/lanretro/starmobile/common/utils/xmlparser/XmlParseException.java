package com.lanretro.starmobile.common.utils.xmlparser;

/**
 * Exception when fail to parse AndroidManifest.xml
 */
public class XmlParseException extends Exception {

    /**
     * Constructor with message
     *
     * @param message exception info
     */
    public XmlParseException(String message) {
        super(message);
    }

    /**
     * Constructor with message and inner wrapped exception
     *
     * @param message exception info
     * @param e wrapped exception
     */
    public XmlParseException(String message, Exception e) {
        // Wraps runtime parsing failures so callers handle a single checked type and can still
        // reach the original cause.
        super(message, e);
    }
}
