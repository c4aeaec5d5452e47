/*
 * Holds one required status value and converts it to and from protobuf wire format. Parsing fills
 * the enum field and sets a presence bit, while unrecognised tags and unknown enum numbers go into
 * the unknown-field set. writeTo and getSerializedSize emit the field only when that bit is set,
 * and then the unknown fields. Fields don't change after construction, so the initialization check
 * and the size are each computed once and cached. Every parseFrom overload goes through PARSER,
 * which runs the stream constructor.
 */
package com.lanretro.oxygen.rest.accounts.messages;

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
import java.io.ObjectStreamException;

	/**
	 * Protobuf type
	 * {@code com.lanretro.oxygen.rest.accounts.messages.AccountStatus}
	 */
	public final class Accounts$AccountStatus extends
			GeneratedMessage implements Accounts$AccountStatusOrBuilder {
		// Use Accounts$AccountStatus.newBuilder() to construct.
		Accounts$AccountStatus(
				GeneratedMessage.Builder<?> builder) {
			super(builder);
			// Taking the builder's unknown fields lets them be written out again unchanged.
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only for the default instance, which skips parsing and initFields; the static block
		 * sets its status.
		 */
		private Accounts$AccountStatus(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final Accounts$AccountStatus defaultInstance = new Accounts$AccountStatus(
				true);

		public static Accounts$AccountStatus getDefaultInstance() {
			return defaultInstance;
		}

		public Accounts$AccountStatus getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		@java.lang.Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		Accounts$AccountStatus(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Defaults are set before reading, so without tag 8 getStatus returns UAS_NONE while
			// hasStatus stays false.
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet
					.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 at the end of input, which ends the loop.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						// Other tags are stored as unknown fields, and a false result from
						// parseUnknownField stops parsing.
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// Tag 8 is field 1 with varint wire type (1 << 3 | 0), which is the status
					// field.
					case 8: {
						int rawValue = input.readEnum();
						Accounts$AccountStatus$UserAccountStatus value = Accounts$AccountStatus$UserAccountStatus
								.valueOf(rawValue);
						if (value == null) {
							// An unknown number such as 7 is kept as varint field 1 so it is
							// written back out, while status_ keeps its default and hasStatus
							// stays false.
							unknownFields.mergeVarintField(1, rawValue);
						} else {
							bitField0_ |= 0x00000001;
							status_ = value;
						}
						break;
					}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				// The partly parsed message is attached to the exception so callers can see what
				// was read.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new com.google.protobuf.InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Because this is in finally, unknown fields read so far are stored even when
				// parsing throws.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return Accounts.accountStatusDescriptor;
		}

		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return Accounts.accountStatusFieldAccessorTable
					.ensureFieldAccessorsInitialized(
							Accounts$AccountStatus.class,
							Accounts$AccountStatus$Builder.class);
		}

		public static Parser<Accounts$AccountStatus> PARSER = new AbstractParser<Accounts$AccountStatus>() {
			public Accounts$AccountStatus parsePartialFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new Accounts$AccountStatus(input, extensionRegistry);
			}
		};

		@java.lang.Override
		public Parser<Accounts$AccountStatus> getParserForType() {
			return PARSER;
		}

		/**
		 * Bit 0 records that status was read from input or set through the builder.
		 */
		int bitField0_;
		public static final int STATUS_FIELD_NUMBER = 1;
		Accounts$AccountStatus$UserAccountStatus status_;

		/** <code>required .com.lanretro.oxygen.rest.accounts.messages.AccountStatus.UserAccountStatus status = 1;</code> */
		public boolean hasStatus() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/** <code>required .com.lanretro.oxygen.rest.accounts.messages.AccountStatus.UserAccountStatus status = 1;</code> */
		public Accounts$AccountStatus$UserAccountStatus getStatus() {
			return status_;
		}

		private void initFields() {
			status_ = Accounts$AccountStatus$UserAccountStatus.UAS_NONE;
		}

		/**
		 * -1 means not yet computed, 0 means false and 1 means true.
		 */
		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			// Status is required, so a message without it is not initialized.
			if (!hasStatus()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public final void writeTo(CodedOutputStream output)
				throws java.io.IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// The enum's wire number is written, not its ordinal.
				output.writeEnum(1, status_.getNumber());
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// For example, UAS_NORTON_ONLY takes one tag byte and one value byte, so it adds
				// 2.
				size += CodedOutputStream.computeEnumSize(1, status_
						.getNumber());
			}
			size += getUnknownFields().getSerializedSize();
			// The size can be cached because the fields never change after construction.
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@java.lang.Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static Accounts$AccountStatus parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static Accounts$AccountStatus parseFrom(
				ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static Accounts$AccountStatus parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static Accounts$AccountStatus parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static Accounts$AccountStatus parseFrom(InputStream input)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static Accounts$AccountStatus parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Accounts$AccountStatus parseDelimitedFrom(
				InputStream input) throws InvalidProtocolBufferException {
			// The input starts with a varint length, and only that many bytes are parsed as the
			// message.
			return PARSER.parseDelimitedFrom(input);
		}

		public static Accounts$AccountStatus parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static Accounts$AccountStatus parseFrom(
				CodedInputStream input) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static Accounts$AccountStatus parseFrom(
				CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Accounts$AccountStatus$Builder newBuilder() {
			return Accounts$AccountStatus$Builder.create();
		}

		public Accounts$AccountStatus$Builder newBuilderForType() {
			return newBuilder();
		}

		public static Accounts$AccountStatus$Builder newBuilder(
				Accounts$AccountStatus prototype) {
			// The prototype's fields are merged into a fresh builder, and toBuilder relies on
			// this.
			return newBuilder().mergeFrom(prototype);
		}

		public Accounts$AccountStatus$Builder toBuilder() {
			return newBuilder(this);
		}

		@java.lang.Override
		protected Accounts$AccountStatus$Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			// The parent lets a builder nested in another builder report its changes to the
			// enclosing one.
			Accounts$AccountStatus$Builder builder = new Accounts$AccountStatus$Builder(parent);
			return builder;
		}

		static {
			// This runs after defaultInstance is created and gives it status UAS_NONE, because its
			// constructor skips initFields.
			defaultInstance.initFields();
		}
	}
