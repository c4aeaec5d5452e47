/*
 * Holds an HTTP status code and an optional raw body. The body stays null when none was read, and
 * toString then reports its length as 0.
 */
package com.lanretro.xls;

public class XLSClientResponse {
    protected int responseCode;
    protected byte[] responseMessage;

    public XLSClientResponse(int code) {
        this(code, null);
    }

    public XLSClientResponse(int code, byte[] data) {
        this.responseCode = code;
        this.responseMessage = data;
    }

    public String toString() {
        int msgLen = responseMessage != null ? responseMessage.length : 0;
        StringBuilder sb = new StringBuilder();
        sb.append("Response Code: ").append(responseCode).append("\n");
        sb.append("Response Msg Byte Len: ").append(msgLen);
        return sb.toString();
    }

    public byte[] getResponseMessage() {
        return responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * XLSClient calls this only for an accepted status with a non-empty body.
     */
    public void setResponseMessage(byte[] data) {
        this.responseMessage = data;
    }

    public void setResponseCode(int code) {
        this.responseCode = code;
    }
}
