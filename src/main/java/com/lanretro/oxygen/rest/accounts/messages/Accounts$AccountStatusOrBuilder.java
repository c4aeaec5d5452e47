/*
 * Read-only view of the status field, shared by the AccountStatus message and its builder.
 */
package com.lanretro.oxygen.rest.accounts.messages;

import com.google.protobuf.MessageOrBuilder;

	public interface Accounts$AccountStatusOrBuilder extends
			MessageOrBuilder {
		boolean hasStatus();

		Accounts$AccountStatus$UserAccountStatus getStatus();
	}
