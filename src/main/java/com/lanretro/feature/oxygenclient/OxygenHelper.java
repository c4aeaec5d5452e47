/*
 * Gathers the construction of Oxygen-facing objects and calls into one eagerly created singleton.
 * The bind, token and recipe code reach the persistent store, REST client, machine entity and
 * account calls through getInstance(). The helper keeps no state beyond that instance.
 */
package com.lanretro.feature.oxygenclient;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.oxygen.MachineEntity;
import com.lanretro.oxygen.OxygenSession;
import com.lanretro.oxygen.PersistentDataStore;
import com.lanretro.oxygen.RestResult;
import com.lanretro.oxygen.RestClient;
import com.lanretro.oxygen.UserWrapper;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$EncryptionKey;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$Machine;
import com.lanretro.util.LocalBroadcaster;

import java.io.IOException;

/**
 * Encapsulate the oxygen API dependency.
 */
final class OxygenHelper {
	private static OxygenHelper instance = new OxygenHelper();

	
	static OxygenHelper getInstance() {
		return instance;
	}
	
	@NonNull
    OxygenSession createBinder(@NonNull Context context) {
        // Each call wipes all persisted data via clearAll, so callers always receive an empty
        // store rather than a previously saved session.
        OxygenSession result = new PersistentDataStore(context);
        result.clearAll();
        return result;
	}
    
	@NonNull
	RecipeCook createRecipeRegistry() {
        return new RecipeCook();
	}
	

	@NonNull
	LocalBroadcaster createEventBus(Context appContext) {
        return new LocalBroadcaster(appContext);
	}
	
	@NonNull
    DeviceUuid getDeviceInfo() {
        return DeviceUuid.getInstance();
    }

	@NonNull
    RestClient createRestClient() {
        return new RestClient();
    }

	@NonNull
    protected MachineEntity createMachineSession(Accounts$Machine machine, OxygenSession session){
		return new MachineEntity(machine, session);
	}

	
	/**
	 * Registration and key lookup delegate to UserWrapper and pass its IOException straight
	 * through to the caller.
	 */
	protected RestResult<Accounts$Machine> registerMachine(RestClient restClient, Accounts$Machine machine) throws IOException{
		return UserWrapper.createMachine(restClient, machine);
	}

	/**
	 * Builds a machine entity from an existing session via MachineEntity.create, whereas
	 * createMachineSession needs a registered machine record.
	 */
	protected  MachineEntity loadSession(OxygenSession sessionManager) {
		return MachineEntity.create(sessionManager);
		
	}
	
	protected RestResult<Accounts$EncryptionKey> fetchEncryptionKey(RestClient restClient, long machineId) throws IOException {
		return UserWrapper.getMachineKey(restClient, machineId);
	}
}
