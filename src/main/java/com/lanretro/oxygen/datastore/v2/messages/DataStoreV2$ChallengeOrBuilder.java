/*
 * Read-only accessors that Challenge messages and builders share: presence checks and getters for
 * entity id (as text or bytes), salt, app id, decrypted challenge, session id and client data.
 */
package com.lanretro.oxygen.datastore.v2.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface DataStoreV2$ChallengeOrBuilder extends
    MessageOrBuilder {
    
    boolean hasEntityId();
    String getEntityId();
    ByteString
        getEntityIdBytes();
    
    boolean hasSalt();
    ByteString getSalt();
    
    boolean hasAppId();
    int getAppId();
    
    boolean hasDecryptedChallenge();
    ByteString getDecryptedChallenge();
    
    boolean hasSessionId();
    long getSessionId();
    
    boolean hasClientData();
    ByteString getClientData();

}
