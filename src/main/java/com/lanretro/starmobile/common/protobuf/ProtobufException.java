/*
 * Checked exception for protobuf failures; its four constructors pass message and cause straight
 * to Exception.
 */
package com.lanretro.starmobile.common.protobuf;

/**
 * A general exception for the protobuf library.
 *
 */
public class ProtobufException extends Exception {
    public ProtobufException() {
        super();
    }

    public ProtobufException(String message) {
        super(message);
    }

    public ProtobufException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProtobufException(Throwable cause) {
        super(cause);
    }
}
