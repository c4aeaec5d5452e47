/*
 * Protobuf lite builder for ResultItem, which holds three ints and a nested ProductInfo. Bits 0 to
 * 3 of bitField mark, in field order, which of the four is set. mergeFromMessage copies each field
 * the source marks present: it overwrites the ints but combines the nested ProductInfo with one
 * already held. buildPartialMessage copies all four values and converts the set bits into the
 * item's presenceBits. Stream parsing, clone and build reuse those two methods.
 */
package com.lanretro.starmobile.ahoy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class NestedMessageBuilder extends GeneratedMessageLite.Builder implements NestedMessageOrBuilder {
    private int bitField;
    private int primaryValue;
    private int secondaryValue;
    private int tertiaryValue;
    private ProductInfo nestedInfo = ProductInfo.getDefaultInstance();

    NestedMessageBuilder() {
    }

    static NestedMessageBuilder create() {
        return new NestedMessageBuilder();
    }

    private NestedMessageBuilder mergeFromStream(CodedInputStream stream,
                                                 ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        ResultItem item = null;
        try {
            item = ResultItem.parser.parsePartialFrom(stream, lite);
        }catch(InvalidProtocolBufferException exception) {
            // On a parse error, the partly read item is still merged by the finally block before
            // the exception propagates.
            item = (ResultItem)exception.getUnfinishedMessage();
            throw exception;
        }finally {
            if(item != null) {
                this.mergeFromMessage(item);
            }
        }
        return this;
    }
    
    private NestedMessageBuilder clearFields() {
        super.clear();
        this.primaryValue = 0;
        // Each mask clears one bit: -2, -3, -5 and -9 drop bits 0, 1, 2 and 3, so 0b1111 becomes 0
        // after all four.
        this.bitField &= -2;
        this.secondaryValue = 0;
        this.bitField &= -3;
        this.tertiaryValue = 0;
        this.bitField &= -5;
        this.nestedInfo = ProductInfo.getDefaultInstance();
        this.bitField &= -9;
        return this;
    }
    
    private NestedMessageBuilder cloneBuilder(){
        // Copying goes through a built item, so the clone receives only fields flagged present,
        // and later changes to this builder's ints do not reach it.
        return new NestedMessageBuilder().mergeFromMessage(this.buildPartialMessage());
    }
    
    public final NestedMessageBuilder mergeFromMessage(ResultItem item){
        if(item == ResultItem.getDefaultInstance()) {
            return this;
        }
        // Only present fields overwrite. For example, with primaryValue 3 set, merging an item
        // whose presenceBits is 2 keeps 3 and sets only secondaryValue.
        if((item.presenceBits & 1) == 1) {
            int primary = item.scanCount_;
            this.bitField |= 1;
            this.primaryValue = primary;
        }
        if((item.presenceBits & 2) == 2) {
            int secondary = item.riskLevel_;
            this.secondaryValue = secondary;
            this.bitField |= 2;
        }
        if((item.presenceBits & 4) == 4) {
            int tertiary = item.timestamp_;
            this.tertiaryValue = tertiary;
            this.bitField |= 4;
        }
        if((item.presenceBits & 8) == 8) {
            ProductInfo nestedValue = item.product_;
            // An already set, non-default ProductInfo is merged field by field with the incoming
            // one; otherwise the incoming value simply replaces it.
            if((this.bitField & 8) == 8 && this.nestedInfo != ProductInfo.getDefaultInstance()) {
                nestedValue = ProductInfo.mergeFrom(this.nestedInfo).mergeInfo(nestedValue).buildPartialInfo();
            }
            this.nestedInfo = nestedValue;
            this.bitField |= 8;
        }
        return this;
    }
    
    @Override
    public final MessageLite build(){
        ResultItem item = this.buildPartialMessage();
        if(item.isInitialized()) {
            return item;
        }
        throw newUninitializedMessageException(item);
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
        return ResultItem.getDefaultInstance();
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
        return this.mergeFromMessage((ResultItem) lite);
    }
    
    private ResultItem buildPartialMessage(){
        ResultItem item = new ResultItem(this, (byte) 0);
        int presenceBits = 0;
        // Values are copied whether set or not. Unset ones hold zero or the default ProductInfo,
        // and presenceBits tells readers which ones count.
        int bitField = this.bitField;
        if((bitField & 1) == 1) {
            presenceBits = 1;
        }
        item.scanCount_ = this.primaryValue;
        if((bitField & 2) == 2) {
            presenceBits |= 2;
        }
        item.riskLevel_ = this.secondaryValue;
        if((bitField & 4) == 4) {
            presenceBits |= 4;
        }
        item.timestamp_ = this.tertiaryValue;
        if((bitField & 8) == 8) {
            presenceBits |= 8;
        }
        item.product_ = this.nestedInfo;
        item.presenceBits = presenceBits;
        return item;
    }
}
