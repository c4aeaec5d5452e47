/*
 * Maps the status field's wire numbers to enum constants and back, and ties each constant to its
 * entry in the message's enum descriptor. valueOf(int) turns a number read from input into a
 * constant, or null when the number is unknown. valueOf(descriptor) and getValueDescriptor work
 * through the index each constant holds.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

		public enum Accounts$AccountStatus$UserAccountStatus implements ProtocolMessageEnum {
			/**
			 * Each constant keeps its position in the descriptor's value list and its wire number;
			 * serialization uses the number and descriptor lookups use the index.
			 */
			UAS_NONE(0, 0), UAS_NORTON_ONLY(1, 1);

			public static final int UAS_NONE_VALUE = 0;
			public static final int UAS_NORTON_ONLY_VALUE = 1;

			public final int getNumber() {
				return value;
			}

			public static Accounts$AccountStatus$UserAccountStatus valueOf(int value) {
				switch (value) {
				case 0:
					return UAS_NONE;
				case 1:
					return UAS_NORTON_ONLY;
				default:
					// Returning null lets the parser keep an unrecognised number, such as 5, as an
					// unknown field.
					return null;
				}
			}

			public static Internal.EnumLiteMap<Accounts$AccountStatus$UserAccountStatus> internalGetValueMap() {
				return internalValueMap;
			}

			private static Internal.EnumLiteMap<Accounts$AccountStatus$UserAccountStatus> internalValueMap = new UserAccountStatusValueMap();

			public final Descriptors.EnumValueDescriptor getValueDescriptor() {
				return getDescriptor().getValues().get(index);
			}

			public final Descriptors.EnumDescriptor getDescriptorForType() {
				return getDescriptor();
			}

			public static final Descriptors.EnumDescriptor getDescriptor() {
				// This is the first enum type nested in the AccountStatus descriptor.
				return Accounts$AccountStatus.getDescriptor().getEnumTypes().get(0);
			}

			private static final Accounts$AccountStatus$UserAccountStatus[] VALUES = values();

			public static Accounts$AccountStatus$UserAccountStatus valueOf(Descriptors.EnumValueDescriptor desc) {
				// A descriptor from another enum type would index the wrong array, so it is
				// rejected.
				if (desc.getType() != getDescriptor()) {
					throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
				}
				return VALUES[desc.getIndex()];
			}

			private final int index;
			private final int value;

			private Accounts$AccountStatus$UserAccountStatus(int index, int value) {
				this.index = index;
				this.value = value;
			}
		}
