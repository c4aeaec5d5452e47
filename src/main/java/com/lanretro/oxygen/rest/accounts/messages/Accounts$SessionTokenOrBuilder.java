/*
 * Read-only view of a session token, shared by the message and its builder: presence checks and
 * getters for the header and the cipher text.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Accounts$SessionTokenOrBuilder extends MessageOrBuilder
{
    ByteString getCipherText();
    
    Accounts$SessionTokenHeader getHeader();
    
    Accounts$SessionTokenHeaderOrBuilder getHeaderOrBuilder();
    
    boolean hasCipherText();
    
    boolean hasHeader();
}
