/*
 * Holds a message with one optional unsigned 32-bit field, evilTwinThreshold (field 1), plus any
 * unknown fields. The parsing constructor reads varint tag 8 into the field and sets bit 0 of
 * bitField0; other tags go to the unknown-field set. getSerializedSize counts the field, and
 * writeTo writes it, only when that bit is set. An absent value and an explicit 0 both read as 0
 * from the getter but differ on the wire, and hasEvilTwinThreshold tells them apart. The size and
 * the initialized flag are memoized after their first call.
 */
package com.lanretro.starmobile.common.mobconfig.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class MobConfigProtobuf$EvilTwin extends GeneratedMessage implements EvilTwinOrBuilder
{
    public static final int EVIL_TWIN_THRESHOLD_FIELD_NUMBER = 1;
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload and behind
     * getParserForType.
     */
    public static Parser<MobConfigProtobuf$EvilTwin> PARSER = new EvilTwinParser();
    /**
     * Shared empty instance; the static block at the end sets its threshold to 0.
     */
    private static final MobConfigProtobuf$EvilTwin defaultInstance = new MobConfigProtobuf$EvilTwin();
    private final UnknownFieldSet unknownFields;
    /**
     * -1 until isInitialized first runs, then 1.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs; then it holds the byte count reused by later calls
     * and by writeTo.
     */
    private int memoizedSerializedSize;
    /**
     * Holds the uint32 in a Java int, so a wire value above 2147483647 reads back negative while
     * keeping the same bits.
     */
    int evilTwinThreshold;
    /**
     * Bit 0 (value 1) marks evilTwinThreshold as present in the input.
     */
    int bitField0;

    private MobConfigProtobuf$EvilTwin()
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until tag 0 (end of input) or an end-group tag. Tag 8 is field 1 with wire type 0
     * (varint), since 1 << 3 | 0 = 8.
     */
    MobConfigProtobuf$EvilTwin(CodedInputStream stream, ExtensionRegistryLite lite)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Starts the field at 0 so that a message without tag 8 reads as 0.
        evilTwinThreshold = 0;
        try{
        UnknownFieldSet.Builder unknownFields$Builder = UnknownFieldSet.newBuilder();
        try{
            for(int done = 0; done == 0;){
                int tag = stream.readTag();
                if(tag == 0)
                    done = 1;
                else
                if(tag == 8){
                    // Each tag 8 overwrites the last value, so the final occurrence wins.
                    bitField0 |= 1;
                    evilTwinThreshold = stream.readUInt32();
                } else{
                    // Unknown fields are stored so writeTo emits them again. A false return means
                    // an end-group tag, which ends the loop.
                    if(!parseUnknownField(stream, unknownFields$Builder, lite, tag))
                        done = 1;
                    continue;
                }
            }
        }catch (InvalidProtocolBufferException e) {
            // Attaching this lets the caller inspect the fields parsed before the error.
            throw e.setUnfinishedMessage(this);
        }catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs even on failure, so a partial message attached to the exception still carries
            // its unknown fields.
            unknownFields = unknownFields$Builder.build();
            makeExtensionsImmutable();
        }
        }catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The byte only selects this overload; parsing is the same as in the two-argument constructor.
     */
    MobConfigProtobuf$EvilTwin(CodedInputStream stream, ExtensionRegistryLite lite, byte marker)
    {
        this(stream, lite);
    }

    /**
     * Copies the unknown fields from the builder and starts both caches at -1; evilTwinThreshold
     * is not assigned here.
     */
    private MobConfigProtobuf$EvilTwin(GeneratedMessage.Builder<?> builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    MobConfigProtobuf$EvilTwin(GeneratedMessage.Builder builder, byte marker)
    {
        this(builder);
    }

    public static MobConfigProtobuf$EvilTwin getDefaultInstance()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return MobConfigProtobuf.evilTwinDescriptor;
    }

    public static EvilTwinBuilder newBuilder()
    {
        return EvilTwinBuilder.create();
    }

    public static EvilTwinBuilder newBuilder(MobConfigProtobuf$EvilTwin object)
    {
        return newBuilder().mergeFrom(object);
    }

    public static MobConfigProtobuf$EvilTwin parseDelimitedFrom(InputStream stream)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(stream);
    }

    public static MobConfigProtobuf$EvilTwin parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(stream, lite);
    }

    public static MobConfigProtobuf$EvilTwin parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring);
    }

    public static MobConfigProtobuf$EvilTwin parseFrom(ByteString bytestring, ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring, lite);
    }

    public static MobConfigProtobuf$EvilTwin parseFrom(CodedInputStream stream)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(stream);
    }

    public static MobConfigProtobuf$EvilTwin parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(stream, lite);
    }

    public static MobConfigProtobuf$EvilTwin parseFrom(InputStream stream)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(stream);
    }

    public static MobConfigProtobuf$EvilTwin parseFrom(InputStream stream, ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(stream, lite);
    }

    public static MobConfigProtobuf$EvilTwin parseFrom(byte data[])
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$EvilTwin parseFrom(byte data[], ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, lite);
    }

    @Override
    public MessageLite getDefaultInstanceForType_2()
    {
        return getDefaultInstanceForType();
    }

    @Override
    public MobConfigProtobuf$EvilTwin getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public int getEvilTwinThreshold()
    {
        return evilTwinThreshold;
    }

    @Override
    public Parser<MobConfigProtobuf$EvilTwin> getParserForType()
    {
        return PARSER;
    }

    /**
     * Example: with threshold 300 present, 1 tag byte plus 2 varint bytes (300 needs 9 bits at 7
     * bits per byte) gives 3. With bit 0 clear, the field adds nothing and only unknown fields
     * count.
     */
    @Override
    public int getSerializedSize()
    {
        int j = memoizedSerializedSize;
        if(j != -1)
            return j;
        int i = 0;
        j = i;
        if((bitField0 & 1) == 1)
            j = 0 + CodedOutputStream.computeUInt32Size(1, evilTwinThreshold);
        j += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = j;
        return j;
    }

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }

    /**
     * Reads bit 0 of bitField0, so an explicit 0 gives true while an absent field gives false;
     * getEvilTwinThreshold returns 0 in both cases.
     */
    public boolean hasEvilTwinThreshold()
    {
        boolean flag = true;
        if((bitField0 & 1) != 1){
            flag = false;
        } else{
            return flag;
        }
        return flag;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return MobConfigProtobuf.evilTwinAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$EvilTwin.class, EvilTwinBuilder.class);
    }

    /**
     * No field is checked, so this records 1 and always returns true.
     */
    @Override
    public final boolean isInitialized()
    {
        byte byte0 = memoizedIsInitialized;
        if(byte0 != -1)
            return byte0 == 1;
        memoizedIsInitialized = 1;
        return true;
    }

    public MessageLite.Builder newBuilderForType_2()
    {
        return newBuilderForType();
    }

    @Override
    public EvilTwinBuilder newBuilderForType()
    {
        return newBuilder();
    }

    @Override
    protected EvilTwinBuilder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        // The byte argument only picks the builder constructor that attaches the parent.
        return new EvilTwinBuilder(parent, (byte) 0);
    }

    public MessageLite.Builder toBuilder_2()
    {
        return toBuilder();
    }

    @Override
    public EvilTwinBuilder toBuilder()
    {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException
    {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException
    {
        // Called for its side effect of filling the size cache before any bytes are written.
        getSerializedSize();
        // Skipped when the bit is clear, so re-encoding a message that lacked the field does not
        // add a 0 for it.
        if((bitField0 & 1) == 1)
            output.writeUInt32(1, evilTwinThreshold);
        getUnknownFields().writeTo(output);
    }

    // Throws the given exception without declaring it, as the parsing constructor declares none.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    static 
    {
        // Runs after defaultInstance is created, so the default reports a threshold of 0 with its
        // presence bit clear.
        defaultInstance.evilTwinThreshold = 0;
    }

}
