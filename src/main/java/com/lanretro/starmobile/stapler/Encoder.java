package com.lanretro.starmobile.stapler;

/**
 * Encodes the data of a Request.
 */
public interface Encoder {

    /**
     * Encodes the given data.
     *
     * @param data the unencoded data
     * @return the encoded String
     */
    String encode(String data);
}
