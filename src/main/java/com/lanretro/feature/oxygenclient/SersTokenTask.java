/*
 * Fetches a SERS token in the background by authenticating as the bound machine and reading a
 * cookie header from the encryption-key response, then notifies every registered listener of
 * success or failure. fetchSersToken snapshots the machine id and key under the client lock.
 * onPostExecute and onCancelled both clear the client's task reference before reporting to
 * listeners.
 */
package com.lanretro.feature.oxygenclient;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanretro.oxygen.RestResult;
import com.lanretro.oxygen.RestClient;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$EncryptionKey;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$Machine;
import com.lanretro.oxygen.util.HexEncoder;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class SersTokenTask extends AsyncTask<Void, Void, String> {
    final OxygenClient client;
    /**
     * A set, so adding the same listener twice notifies it once; notification order is
     * unspecified.
     */
    final Set<SersTokenListener> listeners = new HashSet<SersTokenListener>();

    SersTokenTask(OxygenClient client) {
        this.client = client;
    }

    @Override
    protected final String doInBackground(Void... voids) {
        return fetchSersToken(voids);
    }

    @Override
    protected final void onPostExecute(String token) {
        client.tokenTask = null;
        for (SersTokenListener listener : listeners) {
        	// A null or empty token counts as failure for every listener.
        	if (TextUtils.isEmpty(token)) {
        		SymLogger.debug("OxygenClient", "Failed to get SERS token");
                listener.onTokenFailed();
        	} else {
        		SymLogger.debug("OxygenClient", "Got SERS token");
                listener.onTokenReceived(token);
        	}
        }
    }

    private String fetchSersToken(Void... voids) {
        long machineId;
        String machineKey;
        synchronized (client) {
        	// No bound machine means no credentials, so the task yields null and listeners get
        	// onTokenFailed.
        	if (client.machineWrapper == null) {
        		return null;
        	}
            Accounts$Machine machine = client.machineWrapper.getMachine();
            machineId = machine.getId();
            machineKey = HexEncoder.toHexString(machine.getMachineKey().toByteArray());
        }

        RestClient restClient = OxygenHelper.getInstance().createRestClient();
        // Credentials are the machine id and the hex-encoded machine key joined by a colon, e.g.
        // id 42 gives "42:" followed by the key's hex digits.
        restClient.setCredentials(String.format(Locale.US, "%d:%s", machineId, machineKey));

        RestResult<Accounts$EncryptionKey> encKey = null;
        try {
            encKey = OxygenHelper.getInstance().fetchEncryptionKey(restClient, machineId);
        } catch (IOException e) {
        	SymLogger.error("OxygenClient", "Exception in re-authentication.");
        } 
        
        if (encKey != null && encKey.success) {
            // The token is the first X-Symc-SERS-Cookie header of a successful key request; a
            // failed request, an IOException or a missing header all yield null.
            List<String> entries = restClient.getResponseHeaders("X-Symc-SERS-Cookie");
            if (entries != null && !entries.isEmpty()) {
                return entries.get(0);
            }
        }

        return null;
    }

    @Override
    protected final void onCancelled(String s) {
        // Clears the reference on the singleton client rather than through this task's client
        // field, then reports failure to each listener.
        OxygenClient.getInstance().tokenTask = null;
        for (SersTokenListener listener : listeners) {
        	SymLogger.debug("OxygenClient", "Cancel the SERS token task");
            listener.onTokenFailed();
        }
    }
}
