/*
 * Read-only view of the five header fields, shared by the built header message and its builder;
 * each has method reports presence, each get method returns the value or default.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Accounts$SessionTokenHeaderOrBuilder extends MessageOrBuilder
{
    ByteString getIv();
    
    int getKeyIndex();
    
    ByteString getSignature();
    
    int getSignatureIndex();
    
    int getVersion();
    
    boolean hasIv();
    
    boolean hasKeyIndex();
    
    boolean hasSignature();
    
    boolean hasSignatureIndex();
    
    boolean hasVersion();
}
