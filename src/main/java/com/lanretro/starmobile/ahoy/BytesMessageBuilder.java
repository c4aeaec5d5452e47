/*
 * Protobuf lite builder for Token, a message with one bytes field. The field value is kept here
 * along with a presence mark in bit 0 of bitField. Merges copy the field only when the source
 * marks it present. buildPartialMessage turns the bit into the Token's presenceBits, so an
 * explicitly set empty value differs from an unset one. Stream merging, cloning and build all run
 * through mergeFromMessage and buildPartialMessage.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class BytesMessageBuilder extends GeneratedMessageLite.Builder implements BytesMessageOrBuilder {
    private int bitField;
    private ByteString value = ByteString.EMPTY;

    BytesMessageBuilder() {
    }

    private BytesMessageBuilder mergeFromStream(CodedInputStream stream,
                                                ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        Token token = null;
        try {
            token = (Token) Token.parser.parsePartialFrom(stream, lite);
        }catch(InvalidProtocolBufferException exception) {
            token = (Token)exception.getUnfinishedMessage();
            throw exception;
        }finally {
            // The finally block runs with the unfinished message after a parse error, so bytes
            // read before the failure are still merged before the exception reaches the caller.
            if(token != null) {
                this.mergeFromMessage(token);
            }
        }
        return this;
    }

    static BytesMessageBuilder create() {
        return new BytesMessageBuilder();
    }
    
    private BytesMessageBuilder clearFields() {
        super.clear();
        this.value = ByteString.EMPTY;
        // Masking with -2 clears only bit 0, so presence is reset together with the value.
        this.bitField &= -2;
        return this;
    }
    
    private BytesMessageBuilder cloneBuilder(){
        // Copying goes through a built Token, so the clone gets the value with its presence bit
        // and shares the same immutable ByteString.
        return new BytesMessageBuilder().mergeFromMessage(this.buildPartialMessage());
    }
    
    public final BytesMessageBuilder mergeFromMessage(Token token){
        // The shared default instance carries no fields, so it is skipped by identity.
        if(token == Token.getDefaultInstance()) {
            return this;
        }
        if(token.hasData()) {
            ByteString byteString = token.data_;
            // A field marked present but holding null is rejected rather than stored.
            if(byteString == null) {
                throw new NullPointerException();
            }
            this.bitField |= 1;
            this.value = byteString;
        }
        return this;
    }
    
    @Override
    public final MessageLite build(){
        Token token = this.buildPartialMessage();
        if(token.isInitialized()) {
            return token;
        }
        throw newUninitializedMessageException(token);
    }

    @Override
    public final MessageLite buildPartial(){
        return this.buildPartialMessage();
    }

    @Override
    public final GeneratedMessageLite.Builder clear(){
        return this.clearFields();
    }

    @Override
    public final GeneratedMessageLite.Builder clone(){
        return this.cloneBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType(){
        return Token.getDefaultInstance();
    }
    
    @Override
    public final boolean isInitialized(){
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(stream, lite);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite){
        return this.mergeFromMessage((Token) lite);
    }
    
    public final Token buildPartialMessage(){
        Token token = new Token(this, (byte) 0);
        int presenceBits = 0;
        // Example: after clearFields bitField is 0, so presenceBits stays 0 and the Token carries
        // ByteString.EMPTY marked absent.
        if((this.bitField & 1) == 1) {
            presenceBits = 1;
        }
        token.data_ = this.value;
        token.presenceBits = presenceBits;
        return token;
    }
}
