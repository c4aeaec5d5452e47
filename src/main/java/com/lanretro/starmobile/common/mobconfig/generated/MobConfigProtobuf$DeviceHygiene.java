/*
 * Holds a device-hygiene message with three fields. Field 1 is a repeated list of DeviceInfo
 * messages, field 2 is a repeated list of Vulnerability messages, and field 3 is an optional
 * latest OS version string. Instances come from the parsing constructor, which reads wire tags
 * until the input ends, or from a DeviceHygieneBuilder. getSerializedSize and writeTo walk the
 * same fields in field-number order, and the size is memoized for writeTo and for any enclosing
 * message. Bit 0 of bitField0 is the only presence flag; the lists show absence by being empty.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobConfigProtobuf$DeviceHygiene extends GeneratedMessage implements DeviceHygieneOrBuilder
{
    public static final int DEVICE_INFOS_FIELD_NUMBER = 1;
    public static final int LATEST_OS_VERSION_FIELD_NUMBER = 3;
    public static final int VULNERABILITIES_FIELD_NUMBER = 2;
    /**
     * Shared parser that every static parseFrom and parseDelimitedFrom overload delegates to;
     * getParserForType returns it too.
     */
    public static Parser<MobConfigProtobuf$DeviceHygiene> PARSER = new DeviceHygieneParser();
    /**
     * Shared empty instance. Its fields stay null until the static block at the end of the class
     * runs initFields, which comes after this declaration in textual order.
     */
    private static final MobConfigProtobuf$DeviceHygiene defaultInstance = new MobConfigProtobuf$DeviceHygiene();
    /**
     * Cache for isInitialized: -1 until it is first computed, then 1.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs; after that, later calls return the stored byte count
     * without walking the lists again.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits; bit 0 (value 1) is set when latestOsVersion is read from the input.
     */
    int bitField0;
    /**
     * Holds either a String or a ByteString for field 3; each getter converts to the form it needs
     * and caches the result here.
     */
    Object latestOsVersion;
    List<MobConfigProtobuf$DeviceHygiene$Vulnerability> vulnerabilities;
    List<MobConfigProtobuf$DeviceHygiene$DeviceInfo> deviceInfos;

    /**
     * Only creates the default instance; it leaves the lists null, so the static block must call
     * initFields before the instance is read.
     */
    private MobConfigProtobuf$DeviceHygiene()
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    MobConfigProtobuf$DeviceHygiene(CodedInputStream stream, ExtensionRegistryLite lite)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        try{
        initFields();
        // Local bits that record which repeated list has been swapped for a growable ArrayList
        // during this parse: 1 for deviceInfos, 2 for vulnerabilities. They are separate from
        // bitField0, which records presence.
        int origin = 0;
        UnknownFieldSet.Builder unknownFields$Builder = UnknownFieldSet.newBuilder();
        try{
            for(int done = 0; done == 0;){
                // A tag is the field number shifted left three bits, ORed with the wire type, and
                // 0 means the input has ended. For field 1 with wire type 2 (length-delimited), 1
                // << 3 | 2 = 10; field 2 gives 18 and field 3 gives 26.
                int tag = stream.readTag();
                if(tag == 0)
                    done = 1;
                else if(tag == 10){
                    // initFields left an immutable empty list here, so the first element forces a
                    // fresh ArrayList; later elements append to it in wire order.
                    if((origin & 1) != 1){
                        deviceInfos = new ArrayList<>();
                        origin |= 1;
                    }
                    deviceInfos.add(stream.readMessage(MobConfigProtobuf$DeviceHygiene$DeviceInfo.PARSER, lite));
                }else if(tag == 18){
                    if((origin & 2) != 2){
                        vulnerabilities = new ArrayList<>();
                        origin |= 2;
                    }
                    vulnerabilities.add(stream.readMessage(MobConfigProtobuf$DeviceHygiene$Vulnerability.PARSER, lite));
                }else if(tag == 26){
                    // A repeated tag 26 overwrites the earlier value, so the last one wins. The
                    // raw bytes are kept and decoded to a String only when getLatestOsVersion
                    // asks.
                    bitField0 |= 1;
                    latestOsVersion = stream.readBytes();
                }else if(!parseUnknownField(stream, unknownFields$Builder, lite, tag))
                    done = 1;
            }
        }catch (InvalidProtocolBufferException e) {
            // Attaching this lets the caller recover the fields parsed before the failure.
            throw e.setUnfinishedMessage(this);
        }catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs even when parsing fails, so a partial message attached to the exception still
            // gets read-only lists and its unknown fields. A list never touched stays the
            // immutable empty one from initFields.
            if((origin & 1) == 1)
                deviceInfos = Collections.unmodifiableList(deviceInfos);
            if((origin & 2) == 2)
                vulnerabilities = Collections.unmodifiableList(vulnerabilities);
            unknownFields = unknownFields$Builder.build();
            makeExtensionsImmutable();
        }
        }catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The extra byte only selects this overload; parsing is the same as in the two-argument
     * constructor.
     */
    MobConfigProtobuf$DeviceHygiene(CodedInputStream stream, ExtensionRegistryLite lite, byte marker)
    {
        this(stream, lite);
    }

    /**
     * Copies the unknown fields from the builder and starts both caches at -1; no other field is
     * assigned here.
     */
    private MobConfigProtobuf$DeviceHygiene(GeneratedMessage.Builder<?> builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    MobConfigProtobuf$DeviceHygiene(GeneratedMessage.Builder builder, byte marker)
    {
        this(builder);
    }

    /**
     * Sets the empty-message values: both lists empty and immutable, and the string "". The
     * parsing constructor calls it first so that absent fields read as empty, not null.
     */
    private void initFields()
    {
        deviceInfos = Collections.emptyList();
        vulnerabilities = Collections.emptyList();
        latestOsVersion = "";
    }

    public static MobConfigProtobuf$DeviceHygiene getDefaultInstance()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return MobConfigProtobuf.deviceHygieneDescriptor;
    }

    public static DeviceHygieneBuilder newBuilder()
    {
        return DeviceHygieneBuilder.create();
    }

    public static DeviceHygieneBuilder newBuilder(MobConfigProtobuf$DeviceHygiene object)
    {
        return newBuilder().mergeFrom(object);
    }

    public static MobConfigProtobuf$DeviceHygiene parseDelimitedFrom(InputStream stream)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(stream);
    }

    public static MobConfigProtobuf$DeviceHygiene parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(stream, lite);
    }

    public static MobConfigProtobuf$DeviceHygiene parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring);
    }

    public static MobConfigProtobuf$DeviceHygiene parseFrom(ByteString bytestring, ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring, lite);
    }

    public static MobConfigProtobuf$DeviceHygiene parseFrom(CodedInputStream stream)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(stream);
    }

    public static MobConfigProtobuf$DeviceHygiene parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(stream, lite);
    }

    public static MobConfigProtobuf$DeviceHygiene parseFrom(InputStream stream)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(stream);
    }

    public static MobConfigProtobuf$DeviceHygiene parseFrom(InputStream stream, ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(stream, lite);
    }

    public static MobConfigProtobuf$DeviceHygiene parseFrom(byte data[])
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static MobConfigProtobuf$DeviceHygiene parseFrom(byte data[], ExtensionRegistryLite lite)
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
    public MobConfigProtobuf$DeviceHygiene getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public MobConfigProtobuf$DeviceHygiene$DeviceInfo getDeviceInfos(int index)
    {
        return deviceInfos.get(index);
    }

    public int getDeviceInfosCount()
    {
        return deviceInfos.size();
    }

    public List<MobConfigProtobuf$DeviceHygiene$DeviceInfo> getDeviceInfosList()
    {
        return deviceInfos;
    }

    public DeviceInfoOrBuilder getDeviceInfosOrBuilder(int index)
    {
        return deviceInfos.get(index);
    }

    public List<? extends DeviceInfoOrBuilder> getDeviceInfosOrBuilderList()
    {
        return deviceInfos;
    }

    /**
     * On the first call, decodes the stored bytes as UTF-8. It replaces them with the String only
     * when the bytes are valid, so invalid input stays stored as bytes and is written back
     * unchanged. Returns "" when the field is absent.
     */
    public String getLatestOsVersion()
    {
        Object obj = latestOsVersion;
        if(obj instanceof String)
            return (String)obj;
        obj = (ByteString)obj;
        String s = ((ByteString) (obj)).toStringUtf8();
        if(((ByteString) (obj)).isValidUtf8())
            latestOsVersion = s;
        return s;
    }

    /**
     * The reverse conversion: encodes a stored String once and caches the ByteString in its place,
     * so later size and write calls reuse it.
     */
    public ByteString getLatestOsVersionBytes()
    {
        Object obj = latestOsVersion;
        if(obj instanceof String){
            obj = ByteString.copyFromUtf8((String)obj);
            latestOsVersion = obj;
            return ((ByteString) (obj));
        } else{
            return (ByteString)obj;
        }
    }

    @Override
    public Parser<MobConfigProtobuf$DeviceHygiene> getParserForType()
    {
        return PARSER;
    }

    /**
     * Sums each list element's encoded size, plus field 3 when bit 0 is set, plus unknown fields.
     * For example, one 5-byte DeviceInfo costs 1 tag byte + 1 length byte + 5 = 7, and "14" costs
     * 1 + 1 + 2 = 4, so the total is 11 before unknown fields.
     */
    @Override
    public int getSerializedSize()
    {
        int i = memoizedSerializedSize;
        if(i != -1)
            return i;
        int k = 0;
        for(i = 0; i < deviceInfos.size(); i++)
            k += CodedOutputStream.computeMessageSize(1, deviceInfos.get(i));

        for(i = 0; i < vulnerabilities.size(); i++)
            k += CodedOutputStream.computeMessageSize(2, vulnerabilities.get(i));

        // Field 3 counts only when bit 0 is set, so a present empty string still adds 2 bytes
        // while an absent one adds none.
        i = k;
        if((bitField0 & 1) == 1)
            i = k + CodedOutputStream.computeBytesSize(3, getLatestOsVersionBytes());
        i += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }

    public MobConfigProtobuf$DeviceHygiene$Vulnerability getVulnerabilities(int index)
    {
        return vulnerabilities.get(index);
    }

    public int getVulnerabilitiesCount()
    {
        return vulnerabilities.size();
    }

    public List<MobConfigProtobuf$DeviceHygiene$Vulnerability> getVulnerabilitiesList()
    {
        return vulnerabilities;
    }

    public VulnerabilityOrBuilder getVulnerabilitiesOrBuilder(int index)
    {
        return vulnerabilities.get(index);
    }

    public List<? extends VulnerabilityOrBuilder> getVulnerabilitiesOrBuilderList()
    {
        return vulnerabilities;
    }

    /**
     * Reads bit 0 of bitField0, so it separates a present empty string from an absent field,
     * though getLatestOsVersion returns "" in both cases.
     */
    public boolean hasLatestOsVersion()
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
        return MobConfigProtobuf.deviceHygieneAccessorTable.ensureFieldAccessorsInitialized(MobConfigProtobuf$DeviceHygiene.class, DeviceHygieneBuilder.class);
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
    public DeviceHygieneBuilder newBuilderForType()
    {
        return newBuilder();
    }

    @Override
    protected DeviceHygieneBuilder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        // The byte argument only picks the builder constructor that attaches the parent.
        return new DeviceHygieneBuilder(parent, (byte) 0);
    }

    public MessageLite.Builder toBuilder_2()
    {
        return toBuilder();
    }

    @Override
    public DeviceHygieneBuilder toBuilder()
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
        // Filling the size cache first, nested messages included, means writeMessage can reuse
        // each nested size for its length prefix.
        getSerializedSize();
        // Writes fields in field-number order 1, 2, 3, the same order getSerializedSize counts
        // them.
        for(int i = 0; i < deviceInfos.size(); i++)
            output.writeMessage(1, deviceInfos.get(i));

        for(int j = 0; j < vulnerabilities.size(); j++)
            output.writeMessage(2, vulnerabilities.get(j));

        if((bitField0 & 1) == 1)
            output.writeBytes(3, getLatestOsVersionBytes());
        getUnknownFields().writeTo(output);
    }

    // Throws the given exception without declaring it, as the parsing constructor declares none.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    static 
    {
        // Runs after defaultInstance is created, so the default's lists become empty and its
        // string becomes "" instead of null.
        defaultInstance.initFields();
    }

}
