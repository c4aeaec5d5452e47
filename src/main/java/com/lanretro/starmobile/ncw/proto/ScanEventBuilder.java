package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Builder for ScanEvent. bitField bits 1 to 2048 mark the twelve fields in order; the field names
 * here do not match the message's.
 */
public final class ScanEventBuilder extends GeneratedMessageLite.Builder implements ScanEventOrBuilder {

    public int bitField;
    private long timestampMillis;
    public FileInfo app;
    private long durationMillis;
    public Object host;
    private Verdict kind;
    private int status;
    public Object path;
    private int errorCode;
    public Object sourceName;
    private int retryCount;
    private int priority;
    private int flags;

    ScanEventBuilder() {
        super();
        // The nested message starts as the FileInfo default instance, never null.
        app = FileInfo.getDefaultInstance();
        sourceName = "";
        host = "";
        path = "";
        kind = Verdict.UNKNOWN;
    }

    static ScanEventBuilder create() {
        return new ScanEventBuilder();
    }

    /**
     * Resets every field and clears its bit, from 1 up to 2048.
     */
    private ScanEventBuilder clearAll() {
        super.clear();
        app = FileInfo.getDefaultInstance();
        bitField &= (~1);
        timestampMillis = 0L;
        bitField &= (~2);
        durationMillis = 0L;
        bitField &= (~4);
        sourceName = "";
        bitField &= (~8);
        host = "";
        bitField &= (~16);
        path = "";
        bitField &= (~32);
        kind = Verdict.UNKNOWN;
        bitField &= (~64);
        status = 0;
        bitField &= (~128);
        errorCode = 0;
        bitField &= (~256);
        retryCount = 0;
        bitField &= (~512);
        priority = 0;
        bitField &= (~1024);
        flags = 0;
        bitField &= (~2048);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return clearAll();
    }

    public final MessageLite.Builder clear_3() {
        return clearAll();
    }

    private ScanEventBuilder copy() {
        // Goes through an unchecked build, so a clone of an incomplete builder still succeeds.
        return new ScanEventBuilder().mergeReport(buildUnchecked());
    }

    public final AbstractMessageLite.Builder clone_3() {
        return copy();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return copy();
    }

    public final MessageLite.Builder clone_5() {
        return copy();
    }


    @Override
    public final MessageLite build() {
        return buildChecked();
    }

    @Override
    public final MessageLite buildPartial() {
        return buildUnchecked();
    }

    /**
     * Returns the default instance of this message type.
     * @return The default instance of this message type.
     */
    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return ScanEvent.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType_2() {
        return ScanEvent.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return mergeFromStream(input, extRegistry);
    }

    private ScanEventBuilder mergeFromStream(CodedInputStream input,
                                          ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        ScanEvent parsedMessage = null;
        try {
            parsedMessage = ScanEvent.parser.parsePartialFrom(input, extRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Merges the partial message from a failed parse before rethrowing, so fields read
            // before the error are kept.
            parsedMessage = (ScanEvent) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) mergeReport(parsedMessage);
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeReport((ScanEvent) other);
    }

    public final MessageLite.Builder mergeFrom_3(CodedInputStream input,
                                                 ExtensionRegistryLite extRegistry) throws InvalidProtocolBufferException {
        return mergeFromStream(input, extRegistry);
    }

    public final ScanEventBuilder mergeReport(ScanEvent other) {
        if (other == ScanEvent.getDefaultInstance()) return this;

        // If app is already set and not the default, the two FileInfo values are merged field by
        // field. Otherwise other's app replaces it.
        if ((other.bitField0_ & 1) == 1) {
            FileInfo otherApp = other.app_;
            if ((bitField & 1) == 1 && (app != FileInfo.getDefaultInstance()))
                app = FileInfo.newBuilder(app).mergeRecord(otherApp).buildUnchecked();
            else app = otherApp;
            bitField |= 1;
        }
        // message.size_ goes into timestampMillis and message.timestamp_ into durationMillis.
        // buildUnchecked maps them back the same way, so a round trip keeps them.
        if ((other.bitField0_ & 2) == 2) setTimestampMillis(other.size_);
        if ((other.bitField0_ & 4) == 4) setDurationMillis(other.timestamp_);
        if ((other.bitField0_ & 8) == 8) {
            bitField |= 8;
            sourceName = other.path_;

        }
        if ((other.bitField0_ & 16) == 16) {
            bitField |= 16;
            host = other.hash_;

        }
        if ((other.bitField0_ & 32) == 32) {
            bitField |= 32;
            path = other.signer_;

        }
        // setKind rejects null. This only works if a present verdict is never null.
        if ((other.bitField0_ & 64) == 64) setKind(other.verdict_);
        if ((other.bitField0_ & 128) == 128) setStatus(other.priority_);
        if ((other.bitField0_ & 256) == 256) setErrorCode(other.severity_);
        if ((other.bitField0_ & 512) == 512) setRetryCount(other.category_);
        if ((other.bitField0_ & 1024) == 1024) setPriority(other.ruleId_);
        if ((other.bitField0_ & 2048) == 2048) setFlags(other.sequence_);

        return this;
    }

    /**
     * Builds the message and checks that it is initialized.
     * @return the newly built message.
     */
    public final ScanEvent buildChecked() {
        ScanEvent message = buildUnchecked();
        if (message.isInitialized()) return message;
        throw newUninitializedMessageException(message);
    }

    private ScanEvent buildUnchecked() {
        ScanEvent message = new ScanEvent(this, (byte) 0);
        int from = bitField;
        int to = 0;

        // All values are copied; only the bits in to mark them present. For example, bitField 0x41
        // yields bitField0_ 0x41, meaning app and verdict are set.
        if ((from & 1) == 1) to |= 1;
        message.app_ = app;
        if ((from & 2) == 2) to |= 2;
        message.size_ = timestampMillis;
        if ((from & 4) == 4) to |= 4;
        message.timestamp_ = durationMillis;
        if ((from & 8) == 8) to |= 8;
        message.path_ = sourceName;
        if ((from & 16) == 16) to |= 16;
        message.hash_ = host;
        if ((from & 32) == 32) to |= 32;
        message.signer_ = path;
        if ((from & 64) == 64) to |= 64;
        message.verdict_ = kind;
        if ((from & 128) == 128) to |= 128;
        message.priority_ = status;
        if ((from & 256) == 256) to |= 256;
        message.severity_ = errorCode;
        if ((from & 512) == 512) to |= 512;
        message.category_ = retryCount;
        if ((from & 1024) == 1024) to |= 1024;
        message.ruleId_ = priority;
        if ((from & 2048) == 2048) to |= 2048;
        message.sequence_ = flags;

        message.bitField0_ = to;
        return message;
    }

    public final ScanEventBuilder setDurationMillis(long value) {
        bitField |= 4;
        durationMillis = value;
        return this;
    }

    public final ScanEventBuilder setErrorCode(int value) {
        bitField |= 256;
        errorCode = value;
        return this;
    }

    public final ScanEventBuilder setFlags(int value) {
        bitField |= 2048;
        flags = value;
        return this;
    }

    /**
     * Null is rejected, so kind always holds a Verdict.
     */
    public final ScanEventBuilder setKind(Verdict value) {
        if (value == null) throw new NullPointerException();
        bitField |= 64;
        kind = value;
        return this;
    }

    public final ScanEventBuilder setPriority(int value) {
        bitField |= 1024;
        priority = value;
        return this;
    }

    public final ScanEventBuilder setRetryCount(int value) {
        bitField |= 512;
        retryCount = value;
        return this;
    }

    public final ScanEventBuilder setStatus(int value) {
        bitField |= 128;
        status = value;
        return this;
    }

    public final ScanEventBuilder setTimestampMillis(long value) {
        bitField |= 2;
        timestampMillis = value;
        return this;
    }

}
