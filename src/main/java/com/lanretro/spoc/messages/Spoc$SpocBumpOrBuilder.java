package com.lanretro.spoc.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the built SpocBump message and its builder. A has method reports whether
 * the field is present. When the field is absent, the matching getter returns the proto default:
 * an empty string, 0, empty bytes or the default ServiceData.
 */
public abstract interface Spoc$SpocBumpOrBuilder extends
        MessageOrBuilder {

    // required string entity = 1;
    /**
     * <code>required string entity = 1;</code>
     */
    public abstract boolean hasEntity();
    /**
     * <code>required string entity = 1;</code>
     */
    public abstract String getEntity();
    /**
     * <code>required string entity = 1;</code>
     */
    public abstract ByteString
    getEntityBytes();

    // required int32 channel = 2;
    /**
     * <code>required int32 channel = 2;</code>
     */
    public abstract boolean hasChannel();
    /**
     * <code>required int32 channel = 2;</code>
     */
    public abstract int getChannel();

    // optional bytes payload = 3;
    /**
     * <code>optional bytes payload = 3;</code>
     */
    public abstract boolean hasPayload();
    /**
     * <code>optional bytes payload = 3;</code>
     */
    public abstract ByteString getPayload();

    // optional string applicationID = 4;
    /**
     * <code>optional string applicationID = 4;</code>
     */
    public abstract boolean hasApplicationID();
    /**
     * <code>optional string applicationID = 4;</code>
     */
    public abstract String getApplicationID();
    /**
     * <code>optional string applicationID = 4;</code>
     */
    public abstract ByteString
    getApplicationIDBytes();

    // optional .com.lanretro.spoc.messages.ServiceData serviceData = 5;
    /**
     * <code>optional .com.lanretro.spoc.messages.ServiceData serviceData = 5;</code>
     */
    public abstract boolean hasServiceData();
    /**
     * <code>optional .com.lanretro.spoc.messages.ServiceData serviceData = 5;</code>
     */
    public abstract Spoc$ServiceData getServiceData();
    /**
     * <code>optional .com.lanretro.spoc.messages.ServiceData serviceData = 5;</code>
     */
    public abstract Spoc$ServiceDataOrBuilder getServiceDataOrBuilder();
}
