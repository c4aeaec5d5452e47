/*
 * Holds a protocol buffer message with an unsigned code (1), a Status enum (2), and two repeated
 * message lists: details of Detail (3) and artifacts of Artifact (4). The parsing constructor
 * appends each repeated element as it arrives, creates a list only on the first element, and makes
 * each list unmodifiable once parsing ends, even on failure. Lists with no elements on the wire
 * stay as the empty lists from initFields. getSerializedSize and writeTo emit the two scalars
 * according to their presence bits, then every list element in order. isInitialized requires code,
 * and requires every Detail and Artifact to pass its own check; status is not required.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Report extends GeneratedMessageLite implements ReportOrBuilder {
    public static Parser<Report> parser = new ReportParser();

    private static final Report defaultInstance;

    private int memoizedSerializedSize;

    private byte memoizedIsInitialized;

    public final int getArtifactsCount() {
        return this.artifacts.size();
    }

    private Report() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Report(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Local bits record which lists were created during this parse: 0x4 for details and 0x8
        // for artifacts. They are separate from bitField0, which covers only code and status.
        int n = 0;
        this.initFields();
        // Reads fields until the end tag or an unknown field that cannot be skipped
        boolean b = false;
        try {
            while (!b) {
                final int tag = input.readTag();
                switch (tag) {
                    default: {
                        // Unknown fields are copied to a discarded stream and dropped.
                        if (this.parseUnknownField(input, CodedOutputStream.newInstance(ByteString.newOutput()), extensionRegistryLite, tag)) {
                            continue;
                        }
                        b = true;
                        continue;
                    }
                    case 0: {
                        b = true;
                        continue;
                    }
                    // Tag 8 is field 1, varint.
                    case 8: {
                        this.bitField0 |= 0x1;
                        this.code = input.readUInt32();
                        continue;
                    }
                    case 16: {
                        // An enum number with no Status constant is skipped: status keeps its
                        // default and the presence bit stays clear.
                        final int readEnum = input.readEnum();
                        final Status forNumber = Status.forNumber(readEnum);
                        if (forNumber == null) {
                            continue;
                        }
                        this.bitField0 |= 0x2;
                        this.status = forNumber;
                        continue;
                    }
                    // Tag 26 is (3 << 3) | 2: field 3, length-delimited. Each occurrence parses
                    // one whole Detail and appends it, so the wire order is kept.
                    case 26: {
                        // Replaces the empty list from initFields with a mutable one before the
                        // first add.
                        if ((n & 0x4) != 0x4) {
                            this.details = new ArrayList<Detail>();
                            n |= 0x4;
                        }
                        this.details.add(input.readMessage(Detail.parser, extensionRegistryLite));
                        continue;
                    }
                    // Tag 34 is (4 << 3) | 2: field 4. Each occurrence is one Artifact, parsed
                    // with the same extension registry.
                    case 34: {
                        if ((n & 0x8) != 0x8) {
                            this.artifacts = new ArrayList<Artifact>();
                            n |= 0x8;
                        }
                        this.artifacts.add(input.readMessage(Artifact.parser, extensionRegistryLite));
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs whether parsing finished or threw, so the unfinished message attached to an
            // exception also holds unmodifiable lists.
            if ((n & 0x4) == 0x4) {
                this.details = Collections.unmodifiableList(this.details);
            }
            if ((n & 0x8) == 0x8) {
                this.artifacts = Collections.unmodifiableList(this.artifacts);
            }
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Package-visible route to the private parsing constructor; the byte argument is ignored.
     */
    Report(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite, final byte unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistryLite);
    }

    private Report(final GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    Report(final GeneratedMessageLite.Builder builder, final byte unused) {
        this(builder);
    }

    public static Report getDefaultInstance() {
        return Report.defaultInstance;
    }

    /**
     * Reads a Report from the stream through the static parser. Parse failures surface as
     * InvalidProtocolBufferException.
     */
    public static Report parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return Report.parser.parseFrom(inputStream);
    }

    private void initFields() {
        this.code = 0;
        // status defaults to UNKNOWN, number 0. Both lists start empty.
        this.status = Status.UNKNOWN;
        this.details = Collections.emptyList();
        this.artifacts = Collections.emptyList();
    }

    public static ReportBuilder newBuilder() {
        return new ReportBuilder();
    }

    public final boolean hasCode() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    public final boolean hasStatus() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    public final MessageLite getDefaultInstanceForType() {
        return Report.defaultInstance;
    }

    public final Parser<Report> getParserForType() {
        return Report.parser;
    }

    /**
     * Example: code = 5, status absent and two details of serialized size 10 each give 2 + 2 × (1
     * tag + 1 length + 10) = 26.
     */
    public final int getSerializedSize() {
        int n = 0;
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            size2 = (0 + CodedOutputStream.computeUInt32Size(1, this.code));
        }
        int size3 = size2;
        if ((this.bitField0 & 0x2) == 0x2) {
            // The enum is sized by its number. For example, SERVER_ERROR adds 1 tag byte plus 1
            // byte for the value 4.
            size3 = size2 + CodedOutputStream.computeEnumSize(2, this.status.getNumber());
        }
        for (int n2 = 0; n2 < this.details.size(); ++n2) {
            size3 += CodedOutputStream.computeMessageSize(3, this.details.get(n2));
        }
        while (n < this.artifacts.size()) {
            size3 += CodedOutputStream.computeMessageSize(4, this.artifacts.get(n));
            ++n;
        }
        return this.memoizedSerializedSize = size3;
    }

    /**
     * A Report that has code set but holds one uninitialized Artifact is rejected. Details are
     * checked before artifacts, and the first failure caches 0.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasCode()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.details.size(); ++i) {
            if (!this.details.get(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int j = 0; j < this.getArtifactsCount(); ++j) {
            if (!this.artifacts.get(j).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return new ReportBuilder();
    }

    public final MessageLite.Builder toBuilder() {
        return new ReportBuilder().mergeFrom(this);
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Caches the total size before writing. Each nested message's own size is used for its
        // length prefix.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutputStream.writeUInt32(1, this.code);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            codedOutputStream.writeEnum(2, this.status.getNumber());
        }
        // Repeated elements are written after the scalars, each under its own tag 3 or 4, in list
        // order.
        for (int i = 0; i < this.details.size(); ++i) {
            codedOutputStream.writeMessage(3, this.details.get(i));
        }
        for (int j = 0; j < this.artifacts.size(); ++j) {
            codedOutputStream.writeMessage(4, this.artifacts.get(j));
        }
    }

    static {
        final Report instance = new Report();
        instance.initFields();
        defaultInstance = instance;
    }

    int bitField0;
    /**
     * code is package-visible, unlike the other data fields.
     */
    int code;
    public Status status;
    public List<Detail> details;
    public List<Artifact> artifacts;
}
