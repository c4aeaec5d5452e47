/*
 * Protobuf lite builder for Attachment, which holds an int and a nested Token. Bit 0 of bitField
 * marks the int as set and bit 1 marks the Token. mergeFromMessage overwrites the int when the
 * source has it, and folds an incoming Token into a non-default one already held using Token's own
 * builder. buildPartialMessage copies both values and maps the set bits onto the Attachment's
 * presenceBits. Parsing, clone and build go through these two methods.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class WrapperMessageBuilder extends GeneratedMessageLite.Builder implements WrapperMessageOrBuilder {
    private int bitField;
    private int value;
    private Token nested = Token.getDefaultInstance();

    WrapperMessageBuilder() {
    }

    static WrapperMessageBuilder create() {
        return new WrapperMessageBuilder();
    }

    private WrapperMessageBuilder mergeFromStream(CodedInputStream stream,
                                                  ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        Attachment attachment = null;
        try {
            attachment = (Attachment) Attachment.parser.parsePartialFrom(stream, lite);
        }catch(InvalidProtocolBufferException exception) {
            // If parsing fails midway, the finally block still merges the unfinished Attachment,
            // so fields read before the error are kept before the exception is rethrown.
            attachment = (Attachment)exception.getUnfinishedMessage();
            throw exception;
        }finally {
            if(attachment != null) {
                this.mergeFromMessage(attachment);
            }
        }
        return this;
    }
    
    private WrapperMessageBuilder clearFields() {
        super.clear();
        this.value = 0;
        // -2 clears bit 0 and -3 clears bit 1, removing both presence marks.
        this.bitField &= -2;
        this.nested = Token.getDefaultInstance();
        this.bitField &= -3;
        return this;
    }
    
    private WrapperMessageBuilder cloneBuilder(){
        // Copying goes through a built Attachment, so the clone gets kind and the Token reference
        // along with their presence bits.
        return new WrapperMessageBuilder().mergeFromMessage(this.buildPartialMessage());
    }
    
    public final WrapperMessageBuilder mergeFromMessage(Attachment attachment){
        if(attachment == Attachment.getDefaultInstance()) {
            return this;
        }
        // Kind presence is read from bit 0 of the source's presenceBits, while Token presence
        // comes from hasToken.
        if((attachment.presenceBits & 1) == 1) {
            int nestedValue = attachment.kind_;
            this.bitField |= 1;
            this.value = nestedValue;
        }
        if(attachment.hasToken()) {
            Token token = attachment.token_;
            // Merging needs both bit 1 set here and a non-default stored Token. A fresh builder,
            // for example, just takes the incoming Token as is.
            if((this.bitField & 2) == 2 && this.nested != Token.getDefaultInstance()) {
                token = Token.mergeFrom(this.nested).mergeFromMessage(token).buildPartialMessage();
            }
            this.nested = token;
            this.bitField |= 2;
        }
        return this;
    }
    
    @Override
    public final MessageLite build(){
        Attachment attachment = this.buildPartialMessage();
        if(attachment.isInitialized()) {
            return attachment;
        }
        throw newUninitializedMessageException(attachment);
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
        return Attachment.getDefaultInstance();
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
        return this.mergeFromMessage((Attachment) lite);
    }
    
    private Attachment buildPartialMessage(){
        Attachment attachment = new Attachment(this, (byte) 0);
        int presenceBits = 0;
        // Example: with bitField 2, the Attachment gets presenceBits 2, kind_ 0 and the stored
        // Token.
        int bitField = this.bitField;
        if((bitField & 1) == 1) {
            presenceBits = 1;
        }
        attachment.kind_ = this.value;
        if((bitField & 2) == 2) {
            presenceBits |= 2;
        }
        attachment.token_ = this.nested;
        attachment.presenceBits = presenceBits;
        return attachment;
    }
}
