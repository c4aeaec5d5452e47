/*
 * Contract for a view model that exposes account, entitlement and seat data as non-null LiveData,
 * with addSeat and removeSeat taking a seat index.
 */
package com.lanretro.mynorton;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import java.util.Collection;

public interface EntitlementViewModel {

	@NonNull
	LiveData<AccountBuilder> getAccount();

	@NonNull
	LiveData<EntitlementBuilder> getEntitlement();

	@NonNull
	LiveData<Collection<Integer>> getSeats();

	void addSeat(int index);

	void removeSeat(int index);
}
