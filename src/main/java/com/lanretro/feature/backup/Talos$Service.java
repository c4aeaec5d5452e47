/*
 * Holds one protocol-buffer message with eleven optional fields: eight unsigned 64-bit numbers and
 * three strings. The private stream constructor is reached through PARSER and through each static
 * parseFrom overload. It reads tagged values into the fields and sets one presence bit per field
 * in bitField0_. The has methods test those bits, and writeTo and getSerializedSize emit only
 * fields whose bit is set, followed by any unknown fields kept from parsing. String fields hold
 * either a String or a ByteString and are converted lazily on access; new values are built through
 * the companion builder.
 */
package com.lanretro.feature.backup;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class Talos$Service extends GeneratedMessage implements Talos$ServiceOrBuilder {
	private static final long serialVersionUID = 0L;
	private static final Talos$Service defaultInstance;
	private final UnknownFieldSet unknownFields;
	/**
	 * Presence mask with one bit per field, in field-number order: bit 0x1 for id (field 1) up to
	 * 0x400 for sharedSpace (field 11). A field whose bit is clear reads as its initFields default
	 * and is never serialized.
	 */
	int bitField0_;
	public static final int ID_FIELD_NUMBER = 1;
	long id_;
	public static final int SERVICE_GUID_FIELD_NUMBER = 2;
	/**
	 * Holds either a String or a ByteString; the getters convert between the two on demand and
	 * cache the result here. The same applies to applicationId_ and accountId_.
	 */
	Object serviceGuid_;
	public static final int USED_SPACE_FIELD_NUMBER = 3;
	long usedSpace_;
	public static final int MAX_SPACE_FIELD_NUMBER = 4;
	long maxSpace_;
	public static final int CREATED_AT_FIELD_NUMBER = 5;
	long createdAt_;
	public static final int UPDATED_AT_FIELD_NUMBER = 6;
	long updatedAt_;
	public static final int APPLICATION_ID_FIELD_NUMBER = 7;
	Object applicationId_;
	public static final int ACCOUNT_ID_FIELD_NUMBER = 8;
	Object accountId_;
	public static final int STORAGEPOOL_ID_FIELD_NUMBER = 9;
	long storagepoolId_;
	public static final int TRASH_SPACE_FIELD_NUMBER = 10;
	long trashSpace_;
	public static final int SHARED_SPACE_FIELD_NUMBER = 11;
	long sharedSpace_;
	/**
	 * Cache of isInitialized: -1 means not yet computed, 1 means true, 0 means false.
	 */
	private byte memoizedIsInitialized;
	/**
	 * Cache of getSerializedSize in bytes, where -1 means not yet computed.
	 */
	private int memoizedSerializedSize;
	/**
	 * Builds each parsed instance through the private stream constructor; every static parseFrom
	 * and parseDelimitedFrom overload delegates here.
	 */
	public static Parser<Talos$Service> PARSER = new AbstractParser<Talos$Service>() {
		@Override
		public Talos$Service parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return new Talos$Service(input, extensionRegistry);
		}
	};

	/**
	 * Used only for the static default instance; it sets no field values, so the static block must
	 * call initFields afterwards.
	 */
	private Talos$Service(boolean noInit) {
		this.memoizedIsInitialized =  -1;
		this.memoizedSerializedSize =  -1;
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Takes only the unknown fields from the builder; field values and bitField0_ are not assigned
	 * in this constructor.
	 */
	Talos$Service(GeneratedMessage.Builder<?> builder) {
		super(builder);
		this.memoizedIsInitialized =  -1;
		this.memoizedSerializedSize =  -1;
		this.unknownFields = builder.getUnknownFields();
	}

	public static Talos$Service getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public final Talos$Service getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Calls initFields first so that fields absent from the input keep their defaults rather than
	 * Java's null for the three Object fields.
	 */
	private Talos$Service(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		this.memoizedIsInitialized =  -1;
		this.memoizedSerializedSize =  -1;
		initFields();
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		boolean done = false;
		try {
			while (!done) {
				// A tag is (field number << 3) | wire type. For example, 8 is field 1 with wire
				// type 0 (varint), and 18 is field 2 with wire type 2 (length-delimited).
				int tag = input.readTag();
				switch (tag) {
				// readTag returns 0 at the end of the input, which ends the message normally.
				case 0:
					done = true;
					break;
				case 8:
					this.bitField0_ |= 1;
					// The unsigned 64-bit varint lands in a signed long, so values above
					// Long.MAX_VALUE read back as negative numbers.
					this.id_ = input.readUInt64();
					break;
				case 18:
					this.bitField0_ |= 2;
					this.serviceGuid_ = input.readBytes();
					break;
				case 24:
					this.bitField0_ |= 4;
					this.usedSpace_ = input.readUInt64();
					break;
				case 32:
					this.bitField0_ |= 8;
					this.maxSpace_ = input.readUInt64();
					break;
				case 40:
					this.bitField0_ |= 16;
					this.createdAt_ = input.readUInt64();
					break;
				case 48:
					this.bitField0_ |= 32;
					this.updatedAt_ = input.readUInt64();
					break;
				case 58:
					this.bitField0_ |= 64;
					this.applicationId_ = input.readBytes();
					break;
				case 66:
					this.bitField0_ |= 128;
					this.accountId_ = input.readBytes();
					break;
				case 72:
					this.bitField0_ |= 256;
					this.storagepoolId_ = input.readUInt64();
					break;
				case 80:
					this.bitField0_ |= 512;
					this.trashSpace_ = input.readUInt64();
					break;
				case 88:
					this.bitField0_ |= 1024;
					this.sharedSpace_ = input.readUInt64();
					break;
				default:
					// Unrecognised tags are kept in unknownFields so they survive
					// re-serialization; a false return ends the loop, as on an end-group tag.
					if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
						done = true;
					break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partly filled message to the exception so callers can inspect what was
			// read before the failure.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		} finally {
			// Runs on success and failure alike, so the unknown fields read so far are always
			// attached to the instance.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return Talos.internal_static_com_lanretro_metro_proto_Service_descriptor;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// Reflection-based field access needs the accessor table bound to this class and its
		// builder; ensureFieldAccessorsInitialized does that binding lazily.
		return Talos.internal_static_com_lanretro_metro_proto_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Talos$Service.class, Talos$Service$Builder.class);
	}

	@Override
	public final Parser<Talos$Service> getParserForType() {
		return PARSER;
	}

	@Override
	public final boolean hasId() {
		// Masking and comparing with the mask value itself tests exactly one presence bit; the
		// other has methods follow the same pattern with their own bits.
		return (this.bitField0_ & 0x1) == 1;
	}

	@Override
	public final long getId() {
		return this.id_;
	}

	@Override
	@Deprecated
	public final boolean hasServiceGuid() {
		return (this.bitField0_ & 0x2) == 2;
	}

	@Override
	@Deprecated
	public final String getServiceGuid() {
		// Returns the cached String directly; otherwise it decodes the ByteString read by the
		// parser.
		Object ref = this.serviceGuid_;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		// Replaces the bytes with the String only when they are valid UTF-8. Invalid bytes stay in
		// raw form, so getServiceGuidBytes and writeTo still return them unchanged.
		if (bs.isValidUtf8()) {
			this.serviceGuid_ = s;
		}
		return s;
	}

	@Override
	@Deprecated
	public final ByteString getServiceGuidBytes() {
		Object ref = this.serviceGuid_;
		if ((ref instanceof String)) {
			// Encodes the String once and caches the ByteString, so later size and write calls
			// skip re-encoding.
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.serviceGuid_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public final boolean hasUsedSpace() {
		return (this.bitField0_ & 0x4) == 4;
	}

	@Override
	public final long getUsedSpace() {
		return this.usedSpace_;
	}

	@Override
	public final boolean hasMaxSpace() {
		return (this.bitField0_ & 0x8) == 8;
	}

	@Override
	public final long getMaxSpace() {
		return this.maxSpace_;
	}

	@Override
	public final boolean hasCreatedAt() {
		return (this.bitField0_ & 0x10) == 16;
	}

	@Override
	public final long getCreatedAt() {
		return this.createdAt_;
	}

	@Override
	public final boolean hasUpdatedAt() {
		return (this.bitField0_ & 0x20) == 32;
	}

	@Override
	public final long getUpdatedAt() {
		return this.updatedAt_;
	}

	@Override
	public final boolean hasApplicationId() {
		return (this.bitField0_ & 0x40) == 64;
	}

	@Override
	public final String getApplicationId() {
		Object ref = this.applicationId_;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (bs.isValidUtf8()) {
			this.applicationId_ = s;
		}
		return s;
	}

	@Override
	public final ByteString getApplicationIdBytes() {
		Object ref = this.applicationId_;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.applicationId_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public final boolean hasAccountId() {
		return (this.bitField0_ & 0x80) == 128;
	}

	@Override
	public final String getAccountId() {
		Object ref = this.accountId_;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		if (bs.isValidUtf8()) {
			this.accountId_ = s;
		}
		return s;
	}

	@Override
	public final ByteString getAccountIdBytes() {
		Object ref = this.accountId_;
		if ((ref instanceof String)) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.accountId_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	@Override
	public final boolean hasStoragepoolId() {
		return (this.bitField0_ & 0x100) == 256;
	}

	@Override
	public final long getStoragepoolId() {
		return this.storagepoolId_;
	}

	@Override
	public final boolean hasTrashSpace() {
		return (this.bitField0_ & 0x200) == 512;
	}

	@Override
	public final long getTrashSpace() {
		return this.trashSpace_;
	}

	@Override
	public final boolean hasSharedSpace() {
		// 0x400 is 1024, the eleventh and highest presence bit used here.
		return (this.bitField0_ & 0x400) == 1024;
	}

	@Override
	public final long getSharedSpace() {
		return this.sharedSpace_;
	}

	/**
	 * Defaults are 0 for the numeric fields and the empty string for the string fields.
	 */
	private void initFields() {
		this.id_ = 0L;
		this.serviceGuid_ = "";
		this.usedSpace_ = 0L;
		this.maxSpace_ = 0L;
		this.createdAt_ = 0L;
		this.updatedAt_ = 0L;
		this.applicationId_ = "";
		this.accountId_ = "";
		this.storagepoolId_ = 0L;
		this.trashSpace_ = 0L;
		this.sharedSpace_ = 0L;
	}

	@Override
	public final boolean isInitialized() {
		// The memo holds 1 after the first call, and no field is checked, so this always returns
		// true.
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(CodedOutputStream output) throws IOException {
		// Computes and memoizes sizes before writing; the bytes-based getters it calls also cache
		// the encoded string fields.
		getSerializedSize();
		// Fields are written in ascending field-number order, and each condition must match the
		// one in getSerializedSize, or the reported size will not match the bytes written.
		if ((this.bitField0_ & 0x1) == 1)
			output.writeUInt64(1, this.id_);
		if ((this.bitField0_ & 0x2) == 2)
			output.writeBytes(2, getServiceGuidBytes());
		if ((this.bitField0_ & 0x4) == 4)
			output.writeUInt64(3, this.usedSpace_);
		if ((this.bitField0_ & 0x8) == 8)
			output.writeUInt64(4, this.maxSpace_);
		if ((this.bitField0_ & 0x10) == 16)
			output.writeUInt64(5, this.createdAt_);
		if ((this.bitField0_ & 0x20) == 32)
			output.writeUInt64(6, this.updatedAt_);
		if ((this.bitField0_ & 0x40) == 64)
			output.writeBytes(7, getApplicationIdBytes());
		if ((this.bitField0_ & 0x80) == 128)
			output.writeBytes(8, getAccountIdBytes());
		if ((this.bitField0_ & 0x100) == 256)
			output.writeUInt64(9, this.storagepoolId_);
		if ((this.bitField0_ & 0x200) == 512)
			output.writeUInt64(10, this.trashSpace_);
		if ((this.bitField0_ & 0x400) == 1024)
			output.writeUInt64(11, this.sharedSpace_);
		// Unknown fields from parsing are appended after the known fields.
		getUnknownFields().writeTo(output);
	}

	@Override
	public final int getSerializedSize() {
		// The memo is never reset in this class, so the cached size assumes the fields do not
		// change after the first call.
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((this.bitField0_ & 0x1) == 1)
			size += CodedOutputStream.computeUInt64Size(1, this.id_);
		if ((this.bitField0_ & 0x2) == 2)
			size +=(CodedOutputStream.computeBytesSize(2, getServiceGuidBytes()));
		if ((this.bitField0_ & 0x4) == 4)
			size += CodedOutputStream.computeUInt64Size(3, this.usedSpace_);
		if ((this.bitField0_ & 0x8) == 8)
			size += CodedOutputStream.computeUInt64Size(4, this.maxSpace_);
		if ((this.bitField0_ & 0x10) == 16)
			size += CodedOutputStream.computeUInt64Size(5, this.createdAt_);
		if ((this.bitField0_ & 0x20) == 32)
			size += CodedOutputStream.computeUInt64Size(6, this.updatedAt_);
		if ((this.bitField0_ & 0x40) == 64)
			size += CodedOutputStream.computeBytesSize(7, getApplicationIdBytes());
		if ((this.bitField0_ & 0x80) == 128)
			size +=(CodedOutputStream.computeBytesSize(8, getAccountIdBytes()));
		if ((this.bitField0_ & 0x100) == 256)
			size += CodedOutputStream.computeUInt64Size(9, this.storagepoolId_);
		if ((this.bitField0_ & 0x200) == 512)
			size += CodedOutputStream.computeUInt64Size(10, this.trashSpace_);
		if ((this.bitField0_ & 0x400) == 1024)
			size += CodedOutputStream.computeUInt64Size(11, this.sharedSpace_);
		// Includes the unknown fields so the size matches what writeTo emits.
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected final Object writeReplace() throws java.io.ObjectStreamException {
		// Java serialization uses whatever replacement object the superclass returns.
		return super.writeReplace();
	}

	public static Talos$Service parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Talos$Service parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Talos$Service parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static Talos$Service parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static Talos$Service parseFrom(InputStream input) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Talos$Service parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Expects a varint length prefix before the message bytes, which lets several messages share
	 * one stream.
	 */
	public static Talos$Service parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static Talos$Service parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static Talos$Service parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static Talos$Service parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static Talos$Service$Builder newBuilder() {
		return Talos$Service$Builder.create();
	}

	@Override
	public final Talos$Service$Builder newBuilderForType() {
		return newBuilder();
	}

	public static Talos$Service$Builder newBuilder(Talos$Service prototype) {
		// Copies the prototype into a fresh builder, so edits to the builder leave the prototype
		// unchanged.
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public final Talos$Service$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected final Talos$Service$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		// Builds a builder tied to a parent builder, for use when this message is nested inside
		// another message being built.
		Talos$Service$Builder builder = new Talos$Service$Builder(parent);
		return builder;
	}

	static
	{
		// The default instance is made with the no-init constructor and then filled with defaults;
		// it has no presence bits set.
		defaultInstance = new Talos$Service(true);
		defaultInstance.initFields();
	}
}
