/*
 * Assembles an Artifact from a page number and a nested Digest header, with presence bits 1 and 2
 * in bitField. Values come from another Artifact through mergePageIndex, or from a stream that
 * Artifact.parser parses before the result is merged the same way. buildPageIndex copies the
 * values and mask into a new Artifact, and build adds Artifact's own initialization check. A
 * header merged into an existing non-default header goes through a Digest builder's
 * mergeBlobRecord rather than replacing it.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class PageIndexBuilder extends GeneratedMessageLite.Builder implements PageIndexOrBuilder {
    private int bitField;
    private int pageNumber;
    /**
     * Begins as the shared default Digest. mergePageIndex compares against that instance to choose
     * between replacing and merging.
     */
    private Digest header;

    PageIndexBuilder() {
        this.header = Digest.getDefaultInstance();
    }

    private PageIndexBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Artifact parsedMessage = null;
        try {
            parsedMessage = Artifact.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Retrieves the partial Artifact so that the finally block merges it before the
            // exception is rethrown.
            parsedMessage = (Artifact) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Whatever was parsed is merged, even when parsing stopped early.
            if (parsedMessage != null) {
                this.mergePageIndex(parsedMessage);
            }
        }
        return this;
    }

    private PageIndexBuilder resetFields() {
        super.clear();
        this.pageNumber = 0;
        // -2 and -3 clear bits 1 and 2 respectively, leaving any other bits as they are.
        this.bitField &= -2;
        this.header = Digest.getDefaultInstance();
        this.bitField &= -3;
        return this;
    }

    private PageIndexBuilder cloneBuilder() {
        // Also works on incomplete state, since buildPageIndex does not validate.
        return (new PageIndexBuilder()).mergePageIndex(this.buildPageIndex());
    }

    private Artifact buildPageIndex() {
        int result = 0;
        Artifact result1 = new Artifact(this, (byte) 0);
        // Both values are copied whatever the mask says. With mask 1 the digest field still holds
        // the default Digest.
        int bitField = this.bitField;
        if((bitField & 1) == 1) {
            result |= 1;
        }

        result1.size = this.pageNumber;
        if((bitField & 2) == 2) {
            result |= 2;
        }

        result1.digest = this.header;
        result1.bitField0 = result;
        return result1;
    }

    public PageIndexBuilder mergePageIndex(Artifact other) {
        if(other == Artifact.getDefaultInstance()) {
            return this;
        } else {
            if(other.hasSize()) {
                int value = other.size;
                this.bitField |= 1;
                this.pageNumber = value;
            }

            if(other.hasDigest()) {
                Digest value = other.digest;
                // An existing non-default header absorbs the incoming one field by field through
                // mergeBlobRecord. buildRecord skips validation, so a partial result is kept.
                // Otherwise the incoming header is stored directly.
                if((this.bitField & 2) == 2 && this.header != Digest.getDefaultInstance()) {
                    this.header = Digest.newBuilderFrom(this.header).mergeBlobRecord(value).buildRecord();
                } else {
                    this.header = value;
                }

                this.bitField |= 2;
            }

            return this;
        }
    }

    @Override
    public MessageLite build() {
        Artifact result = this.buildPageIndex();
        if(!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public MessageLite buildPartial() {
        return this.buildPageIndex();
    }

    @Override
    public GeneratedMessageLite.Builder clear() {
        return this.resetFields();
    }
    public MessageLite.Builder clear_3() {
        return this.resetFields();
    }
    public AbstractMessageLite.Builder clone_3() {
        return this.cloneBuilder();
    }

    @Override
    public GeneratedMessageLite.Builder clone() {
        return this.cloneBuilder();
    }
    public MessageLite.Builder clone_5() {
        return this.cloneBuilder();
    }

    @Override
    public AbstractMessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(codedInputStream,extensionRegistryLite);
    }

    @Override
    public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return this.mergePageIndex((Artifact)message);
    }
    public MessageLite.Builder mergeFrom_3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return this.mergeFromStream(codedInputStream,extensionRegistryLite);
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return Artifact.getDefaultInstance();
    }
    public MessageLite getDefaultInstanceForType_2() {
        return Artifact.getDefaultInstance();
    }

    @Override
    public boolean isInitialized() {
        // Only bit 1 is required. Mask 2 (a header but no page number) gives false, mask 1 gives
        // true, and the header is never validated here.
        return (this.bitField & 1) != 1?false:true;
    }
}
